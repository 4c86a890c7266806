/*
 * Fills in the ready and skip texts of a pre-stage prompt and wires the skip button. One second
 * after setup, it posts a TtsPromptRunnable on the fragment's handler, and that runnable's
 * TtsPromptCallback later clears isSpeaking. Subclasses supply the skip label through
 * getSkipTextRes.
 */
package unnamed;

import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.AbTestConfig;

/**
 * The prompt before a workout stage (3 the warm-up): its "ready" text is shown and spoken with the
 * first exercise announced, and a skip button goes straight to the exercise.
 */
public abstract class TtsPromptFragment extends TtsFragment {
    /** The host, where a skipped warm-up is recorded. */
    LWDoActionActivity session;
    boolean ttsStarted;
    int announcedTime;

    protected abstract int getSkipTextRes();

    /** The workout stage the page opens: 3 the warm-up. */
    int getStage() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_tts_prompt;
    }

    @Override
    public void loadActivityData() {
        super.loadActivityData();
        // session stays null when the host is another activity, so anything that reads it has to
        // allow for that.
        if (getActivity() instanceof LWDoActionActivity) {
            session = (LWDoActionActivity) getActivity();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // When the fragment is not active, none of the texts, the skip listener or the delayed
        // prompt are set up.
        if (!isActive()) {
            return;
        }
        ((TextView) findView(R.id.tv_ready)).setText(getReadyTextRes());
        TextView skip = (TextView) findView(R.id.tv_skip);
        skip.setText(getSkipTextRes());
        // The skip button shows where remote config allows skipping the warm-up.
        skip.setVisibility(AbTestConfig.canSkipWarmUp(getActivity()) ? android.view.View.VISIBLE : android.view.View.GONE);
        skip.setOnClickListener(new WarmupSkipClickListener(this));
        // The prompt starts one second after this method returns, once for each setUpViews call
        // that gets this far.
        handler.postDelayed(new TtsPromptRunnable(this), 1000);
    }

    /** Skipped: the countdown no longer runs. */
    void onSkipped() {
        onPauseStart();
    }
}
