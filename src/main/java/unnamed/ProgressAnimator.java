/*
 * Animation whose progress value restarts the inherited animation when set.
 */
package unnamed;

public class ProgressAnimator extends AnimationBase {

    float progress = 0;

    public void setProgress(int progress) {
        // The same progress with a non-zero state is a no-op; state 1 is stopped before
        // restarting.
        if (state != 0 && this.progress == progress) {
            return;
        }
        this.progress = progress;
        if (state == 1) {
            stop();
        }
        start();
    }

    @Override
    public void reset() {
        super.reset();
        progress = 0;
    }

    public void markFinished() {
        state = 2;
    }
}
