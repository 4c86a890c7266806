/*
 * Handles the sound dialog that showQuitDialog opens: a sound change clears the fragment's
 * isSpeaking flag, and dismissal may resume the paused exercise.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.SoundDialog;

class ActionDialogListener implements SoundDialog.SoundListener {

    final ActionFragment fgm;

    ActionDialogListener(ActionFragment fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onSoundChanged() {
        try {
            if (!fgm.isActive()) {
                return;
            }
            fgm.isSpeaking = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        // Only the 11 that showQuitDialog leaves triggers the restore to 10 and the resume.
        if (fgm.countdown == 11) {
            fgm.countdown = 10;
            if (fgm.activityData.isTipsEnabled()) {
                fgm.handler.removeMessages(1);
                fgm.handler.sendEmptyMessage(1);
            }
            fgm.onPauseEnd();
        }
    }
}
