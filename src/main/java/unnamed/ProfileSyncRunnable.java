/*
 * Speaks the owner fragment's next exercise text when run, as long as the fragment is active and
 * has texts, passing forceFlag through to speak().
 */
package unnamed;

import android.text.TextUtils;

class ProfileSyncRunnable implements Runnable {
    final ActionFragment owner;
    final boolean forceFlag;

    ProfileSyncRunnable(ActionFragment fragment, boolean force) {
        this.owner = fragment;
        this.forceFlag = force;
    }

    @Override
    public void run() {
        try {
            if (!owner.isActive()) {
                return;
            } else if (owner.exerciseNames.isEmpty()) {
                return;
            }

            // The exercise's tips are spoken in turn, one each time.
            String content = owner.exerciseNames.get(owner.roundIndex++ % owner.exerciseNames.size());
            // roundIndex was post-incremented above, so runs cycle through the list; for example,
            // 3 texts and roundIndex 4 read index 1 and leave roundIndex at 5. An empty text is
            // not spoken but still uses up its turn.
            if (!TextUtils.isEmpty(content)) {
                owner.speak(content, forceFlag, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
