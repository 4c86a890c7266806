/*
 * Subclasses supply the prompt, the length and whether the ring shows. setUpViews builds a
 * CircleCountdownView that reads countdown through CountProvider, posts the spoken prompt and
 * starts the loops through onPauseEnd. Two clocks run: the SlideshowHandler messages 0 and 1, and
 * a one-second MainThreadTimer that lowers countdown. onPauseStart stops both and onPauseEnd
 * restarts both. They must alternate, since onPauseEnd makes a new timer without cancelling the
 * old one.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.views.CircleCountdownView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A spoken countdown page before the exercises: it says its prompt, plays the first exercise's
 * frames and counts down its seconds, then hands on to the host (onCountdownFinished).
 */
public abstract class TtsFragment extends BaseFragment {
    /**
     * Messages 0 and 1 are handled by SlideshowHandler, and both are removed on pause.
     */
    Handler handler = new SlideshowHandler(this);
    ImageView imageView;
    View progressView;
    boolean paused;
    boolean isSpeaking;
    /** 11 while the page's own pause holds the countdown. */
    int mode = 10;
    /**
     * Seconds left, lowered once a second by the timer and read by the ring; remainingRestTime
     * mirrors it.
     */
    int countdown;
    int remainingRestTime;
    private Timer timer;

    /** The text the page speaks as it opens. */
    protected abstract int getReadyTextRes();

    /** The seconds the page counts down. */
    protected abstract int getCountdownSeconds();

    /** Whether the countdown ring is shown; the countdown runs either way. */
    protected abstract boolean showCountdown();

    @Override
    public void findViews() {
        imageView = (ImageView) findView(R.id.iv_exercise);
    }

    @Override
    public void setUpViews() {
        if (!isActive()) {
            return;
        }
        // Both counts start at the full length; for example, 10 seconds gives countdown 10 and
        // elapsed 0.
        countdown = remainingRestTime = getCountdownSeconds();
        LinearLayout countdownLayout = (LinearLayout) findView(R.id.ly_countdown);
        // The ring is a third of the screen width across.
        CircleCountdownView ring = new CircleCountdownView(getActivity(), getResources().getDisplayMetrics().widthPixels / 3,
                getResources().getColor(R.color.yg_blue));
        ring.setProgressDirection(ThirtyDayManager.getInstance(getActivity()).version);
        ring.setCountChangeListener(new CountProvider(this));
        ring.setSpeed(countdown);
        ring.setElapsedSeconds(0);
        countdownLayout.addView(ring);
        // Hidden with GONE but still built and counting, so getElapsedSeconds stays right.
        countdownLayout.setVisibility(showCountdown() ? View.VISIBLE : View.GONE);
        progressView = ring;
        // Posted rather than spoken at once, so the prompt runs after setUpViews returns.
        handler.post(new SpeakRunnable(this));
        onPauseEnd();
    }

    @Override
    public void onPauseStart() {
        paused = true;
        // Removing both messages stops the ring and frame loops, and the timer is cancelled too,
        // so neither clock advances while paused.
        handler.removeMessages(0);
        handler.removeMessages(1);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPauseEnd() {
        paused = false;
        // The redraw loop starts after 30 ms and the frame loop at once.
        handler.sendEmptyMessageDelayed(0, 30);
        handler.sendEmptyMessage(1);
        // A new timer each time, since a cancelled Timer cannot be scheduled again.
        timer = new MainThreadTimer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick stops at 0, so countdown never goes negative. Reaching 0 does not end
                // the page from here.
                if (!paused && mode != 11 && countdown > 0) {
                    countdown--;
                    remainingRestTime = countdown;
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onPauseHidden() {
        // When the pause is hidden, the loops restart just as in onPauseEnd.
        onPauseEnd();
    }

    @Override
    protected int getElapsedSeconds() {
        // For example, 10 seconds with 7 left gives 3 elapsed.
        return getCountdownSeconds() - countdown;
    }

    /** Skipped: the countdown ends now. */
    void skipRest() {
        // Zeroed first so the ring and elapsed time show the end.
        countdown = 0;
        onCountdownFinished();
    }

    /** The countdown is over: the host goes on to the exercise. */
    void onCountdownFinished() {
        // A paused or inactive page does not move on. onPauseStart then sets paused, so a second
        // call returns here and the host is told once.
        if (paused || !isActive()) {
            return;
        }
        onPauseStart();
        // Only an LWDoActionActivity host is told; inside another activity the page just stops.
        if (getActivity() instanceof LWDoActionActivity) {
            ((LWDoActionActivity) getActivity()).onActionCompleted();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the handler and timer before the views go, so no tick or redraw touches them
        // afterwards.
        onPauseStart();
        super.onDestroyView();
    }

    /**
     * Static and holding the fragment explicitly; the ring pulls countdown from it each time it
     * asks.
     */
    static class CountProvider implements CircleCountdownView.CountProvider {
        final TtsFragment fragment;

        CountProvider(TtsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.countdown;
        }
    }
}
