package unnamed;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ExerciseFragment host;

    ToggleClickListener(ExerciseFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // State 0 starts playback and state 1 pauses; any other state is ignored.
        if (this.host.playState == 0) {
            this.host.play();
        } else if (this.host.playState == 1) {
            this.host.pause();
        }
    }
}
