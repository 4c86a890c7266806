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
        // Stops when the page is inactive, the data is invalid or the content is empty. Any
        // exception is printed rather than thrown out of run.
        try {
            if (!owner.isPageActive()) {
                return;
            } else if (!owner.actionData.isValid()) {
                return;
            }

            if (!TextUtils.isEmpty(owner.actionData.content)) {
                ActionFragment.access$5600(owner, owner.actionData.content, forceFlag, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
