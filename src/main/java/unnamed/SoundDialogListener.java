/*
 * Connects the sound dialog to the coach fragment's phase field. A sound change needs no action
 * here, and the dismiss resumes only a countdown the dialog had held.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.SoundDialog;

/**
 * When the sound dialog that paused the ready countdown closes, the countdown goes on.
 */
class SoundDialogListener implements SoundDialog.SoundListener {
    final CoachWorkoutFragment fragment;

    SoundDialogListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSoundChanged() {
    }

    @Override
    public void onDismiss() {
        // Phase 11 marks that the dialog paused a running countdown.
        if (fragment.isActive() && fragment.phase == 11) {
            // The phase goes back to 10 before onPauseEnd restarts the countdown. A dismiss in any
            // other phase, or on an inactive page, changes nothing.
            fragment.phase = 10;
            fragment.onPauseEnd();
        }
    }
}
