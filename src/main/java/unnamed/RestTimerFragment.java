/*
 * Rest screen shown between exercises. setUpViews works out the rest length and draws a circular
 * countdown. It then starts handler messages and a one-second timer, and fills in the next
 * exercise's name, amount and position along with the ads. Remaining seconds are kept in
 * pausedSeconds and the total in totalSeconds, and their difference is the elapsed time given to
 * the countdown view and to getElapsedSeconds. Pause callbacks stop the handler messages and the
 * view, and resume restarts the timer. Skipping logs the elapsed time, cancels every tick source
 * and hands control to the listener with index 2.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.VoiceName;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.views.CircleCountdownView;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

public class RestTimerFragment extends BaseFragment {

    CircleCountdownView countdownView;

    private final int modeNone = 0;
    private final int modeActive = 1;

    private TextView nextView;
    private TextView exerciseCountView;
    private TextView addTimeView;
    private TextView exerciseNameView;
    private LinearLayout countdownLayout;
    private Button skipButton;
    private LinearLayout rootLayout;
    CardView nativeAdCard;
    LinearLayout bottomLayout;
    private LinearLayout progressBgLayout;
    private ProgressBar progressBar;
    ImageView exerciseImage;

    private Timer timer;

    String currentName;

    /**
     * Number of seconds left on the timer (counts down).
     */
    int pausedSeconds = 10;

    int elapsed = 0;

    boolean paused = false;
    /**
     * Total seconds allotted for this rest period.
     */
    int totalSeconds = 10;

    private final int defaultSeconds = 10;

    private final int maxSeconds = 11;

    /**
     * Reset to 10 by setUpViews, onPauseHidden and setRestSeconds.
     */
    int countdownSeconds = 10;
    boolean coachSpeaking = false;
    private long lastTick = 0;

    /**
     * Set by setRestSeconds so the next setUpViews keeps the given remaining time instead of
     * resetting it to the full duration.
     */
    private boolean restartPending = false;

    boolean stopped = false;
    boolean started = true;

    /**
     * Handler that receives messages 0 and 1, which startTimer queues and which pause and skip
     * remove.
     */
    Handler handler = new RestTimerHandler(this);

    /**
     * Cancels the current timer if there is one. The field keeps its reference, so startTimer
     * replaces it rather than reusing it.
     */
    final void cancelTimer() {
        Timer t = this.timer;
        if (t != null) {
            t.cancel();
        }
    }

    /**
     * Skipped when detached, because it needs resources and an activity.
     */
    private void addCountdownView() {
        if (!isAdded()) {
            return;
        }

        // Circle diameter scales with the screen width.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen gives 1080 / 3.3 = 327.27, truncated to a 327 px
        // diameter.
        int diameter = (int) (screenWidth / 3.3f);
        countdownView = new CircleCountdownView(getActivity(), diameter, this.getResources().getColor(R.color.td_white));
        countdownView.setProgressDirection(ThirtyDayManager.getInstance(getActivity()).version);

        countdownView.setCountChangeListener(new RestCountChangeListener(this));

        countdownView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        countdownLayout.addView(countdownView);
        // Seeds the view with the total, then with the elapsed part: 30 total and 20 remaining
        // gives 10 elapsed.
        countdownView.setSpeed(totalSeconds);
        countdownView.setElapsedSeconds(totalSeconds - pausedSeconds);
    }

    final void skipRest() {
        if (!isActive()) {
            return;
        }

        stopped = false;

        // Moves startTime later by the rest already spent, in milliseconds. For example, 30 total
        // and 20 remaining adds 10000.
        activityData.startTime = activityData.startTime + (totalSeconds - pausedSeconds) * 1000;

        // Log the user skipping the rest period.
        int dayIndex = ThirtyDayUtils.getDayPos(getActivity());
        String skipEvent = "action_rest_skip";
        // Label is day-index-actionId-elapsed: day 2, index 4, action 17 and 8 s elapsed give
        // "2-4-17-8".
        String skipLabel = dayIndex + "-" + activityData.currentIndex + "-"
                + activityData.currentAction.actionId + "-" + (totalSeconds - pausedSeconds);
        FirebaseEventLogger.logCustomEvent(getActivity(), skipEvent, skipLabel);

        // Stops all tick sources before leaving: queued messages 0 and 1 and the one-second timer.
        paused = true;

        handler.removeMessages(0);
        handler.removeMessages(1);

        cancelTimer();

        if (listener != null) {
            // Hands control back to the listener with index 2, when a listener is set.
            listener.onIndexSelected(2);
        }

        activityData.restored = false;
    }

    private void setupAddTimeButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addTimeView.setBackgroundResource(R.drawable.bg_btn_add_rest_time_ripple);
        } else {
            addTimeView.setBackgroundResource(R.drawable.bg_btn_add_rest_time);
        }

        // The button is visible only while the "has_add_rest_time_curr_exercise" preference is
        // false; INVISIBLE keeps its layout space.
        boolean showAddTime = !UserPrefs.getPrefBoolean(getActivity(), "has_add_rest_time_curr_exercise",
                false);
        if (showAddTime) {
            addTimeView.setVisibility(View.VISIBLE);
        } else {
            addTimeView.setVisibility(View.INVISIBLE);
        }

        // The A/B flag is passed into the click listener, which decides how added time is limited.
        boolean afterTimeout = AbTestConfig.isNoLimitAddRestTime(getContext());
        addTimeView.setOnClickListener(new AddRestTimeClickListener(this, afterTimeout));
    }

    /**
     * Does nothing once stopped is true; otherwise it runs RestBackgroundRunnable on a new thread.
     */
    final void startBackgroundWork() {
        if (stopped) {
            return;
        }
        new Thread(new RestBackgroundRunnable(this)).start();
    }

    private void startPreloadThread() {
        new Thread(new RestPreloadRunnable(this)).start();
    }

    private void startTimer() {
        // Message 0 is sent after 30 ms and message 1 right away.
        handler.sendEmptyMessageDelayed(0, 30);
        handler.sendEmptyMessage(1);

        // Tick once per second.
        if (timer == null) {
            timer = new MainThreadTimer();
        } else {
            timer.cancel();
            timer = new MainThreadTimer();
        }
        // First tick comes one second after starting, then one every second.
        timer.schedule(new RestTickTask(this), 1000, 1000);
    }

    @Override
    public void onPauseStart() {
        this.paused = true;

        handler.removeMessages(0);
        handler.removeMessages(1);
        if (countdownView != null) {
            // Only the view's running flag is cleared here; the one-second timer is cancelled only
            // by the next startTimer or by skipRest.
            countdownView.running = false;
        }
    }


    @Override
    public void onPauseEnd() {
        this.paused = false;
        if (countdownView != null) {
            countdownView.running = true;
            // Syncs the view to the elapsed time before the ticks restart, so it resumes where the
            // countdown stopped.
            countdownView.setElapsedSeconds(totalSeconds - pausedSeconds);
        }
        startTimer();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        // started is set before the isActive check, so it holds even when setup stops early.
        started = true;

        try {
            // Guard against OutOfMemoryError while loading the background.
            rootLayout.setBackgroundResource(R.drawable.bg_exercise_rest);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Reset per-action state.
        paused = false;
        countdownSeconds = 10;

        // State reset above runs even when not ready; the duration and views below need
        // activityData.
        if (!isActive()) {
            return;
        }

        // Resolve the rest duration based on the active workout type.
        if (activityData.isFirstAction()) {
            totalSeconds = 10;
        } else {
            // User-overridden rest takes priority.
            if (UserPrefs.isRestChanged(getContext())) {
                totalSeconds = UserPrefs.getRestTime(getContext());
            }
            else if (activityData.isTipsEnabled()) {
                totalSeconds = activityData.getCoachTipDuration();
            }
            else if (activityData.isPlanPro()) {
                totalSeconds = activityData.getCoachTipDuration();
            }
            else {
                totalSeconds = activityData.getCoachTipDuration();
            }
        }

        // Keep the remaining time set by setRestSeconds().
        if (!restartPending) {
            pausedSeconds = totalSeconds;
            // The preload thread runs only on a fresh rest, not when setRestSeconds supplied the
            // remaining time.
            startPreloadThread();
        }

        // Must follow the pausedSeconds assignment, because the view is seeded with totalSeconds -
        // pausedSeconds.
        addCountdownView();
        startTimer();

        currentName = activityData.getCurrentMeta().name;
        skipButton.setOnClickListener(new SkipRestClickListener(this));

        restartPending = false;

        int totalCount = activityData.actions.size();

        exerciseNameView.setText(activityData.getCurrentMeta().name);
        // Duration text.
        String description = "";
        // Timed actions, or any action when tips are on, show a formatted duration built from time
        // in seconds × 1000 ms; otherwise a reps text such as "x 12" is shown.
        if (activityData.isCurrentTimed() || activityData.isTipsEnabled()) {
            description = ThirtyDayUtils.formatDuration((long) (activityData.getCurrentAction().time * 1000));
        } else {
            // Reps suffix.
            description = "x " + activityData.getCurrentAction().time;
        }
        exerciseCountView.setText(description);

        {
            // Logs the paid-workout start only once, after the first action and when a context is
            // present, by clearing coachEnabled after logging.
            if (activityData.currentIndex > 0 && activityData.coachEnabled) {
                if (getContext() != null) {
                    int dayPos = ThirtyDayUtils.getDayPos(getContext());
                    SalesEventLogger.logPaidWorkoutRealStarters(getContext(), dayPos);
                    activityData.coachEnabled = false;
                }
            }
        }

        // Example: currentIndex 2 with 10 actions shows the td_next text followed by " 3/10".
        nextView.setText(getString(R.string.td_next) + " "
                + (activityData.currentIndex + 1) + "/" + String.valueOf(totalCount));

        // When the native ad is shown, the card is made visible and the bottom ad logic is told
        // about it.
        if (AdBannerManager.getInstance().showNativeAd(getActivity(), nativeAdCard)) {
            nativeAdCard.setVisibility(View.VISIBLE);
            showAdIfNeeded(true);
        }

        AdBannerManager.getInstance().setAdListener(new RestAdListener(this));

        bottomLayout.setOnClickListener(new RestBottomClickListener(this));

        // Called again with false: on small screens this does nothing, and on others it posts the
        // bottom-ad runnable.
        showAdIfNeeded(false);

        setupAddTimeButton();
    }

    @Override
    protected int getElapsedSeconds() {
        return totalSeconds - pausedSeconds;
    }

    @Override
    protected void onPauseHidden() {
        countdownSeconds = 10;
        // Resumes the ticks before the isActive check, so the timer restarts even when the native
        // ad refresh is skipped.
        onPauseEnd();

        if (!isActive()) {
            return;
        }

        AdBannerManager.getInstance().showNativeAd(getActivity(), nativeAdCard);
    }

    /**
     * Only sets the remaining time; the change takes effect on the next setUpViews through
     * restartPending.
     */
    public void setRestSeconds(int restSeconds) {
        this.countdownSeconds = 10;
        this.restartPending = true;

        pausedSeconds = restSeconds;
        // If the countdown view exists, it is redrawn at once with the new elapsed time: total 30
        // and restSeconds 25 give 5.
        if (countdownView != null) {
            countdownView.running = true;
            countdownView.setElapsedSeconds(totalSeconds - pausedSeconds);
        }
    }

    @Override
    public void findViews() {
        countdownLayout = (LinearLayout) findView(R.id.ly_countdown);
        exerciseImage = (ImageView) findView(R.id.iv_exercise);
        skipButton = (Button) findView(R.id.btn_skip);
        rootLayout = (LinearLayout) findView(R.id.ly_root);
        nativeAdCard = (CardView) findView(R.id.ly_native_ad);
        progressBar = (ProgressBar) findView(R.id.td_progress);
        progressBgLayout = (LinearLayout) findView(R.id.td_progress_bg_layout);
        exerciseNameView = (TextView) findView(R.id.tv_exercise);
        bottomLayout = (LinearLayout) findView(R.id.ly_bottom);
        addTimeView = (TextView) findView(R.id.tv_add_time);
        exerciseCountView = (TextView) findView(R.id.tv_exercise_count);
        nextView = (TextView) findView(R.id.tv_next);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_rest;
    }

    /**
     * On small screens it only reports a shown native ad. Otherwise the bottom ad work is posted
     * to bottomLayout's queue, so it runs on the UI thread after the current work.
     */
    private void showAdIfNeeded(boolean shownNative) {
        if (!isAdded()) {
            return;
        }

        boolean noSplitAd = ScreenUtils.isSmallScreen(getActivity());
        if (noSplitAd) {
            if (shownNative) {
                AdBannerManager.getInstance().onNativeAdShown();
            }
        } else {
            bottomLayout.post(new RestBottomAdRunnable(this));
        }
    }

    protected void speakCoachTip(String tip, boolean immediately, boolean flag) {
        if (!isAdded()) {
            return;
        }
        // Empty or null tips are dropped before any flag is set.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        String prefKey = "enable_coach_tip";
        // The "enable_coach_tip" preference defaults to true. Once it passes, coachSpeaking is set
        // even if the tip text event is not posted.
        if (UserPrefs.getPrefBoolean(getActivity(), prefKey, true)) {
            this.coachSpeaking = true;
            if (CoachTipUtil.isEnabled(getActivity())) {
                TipTextEvent event = new TipTextEvent(tip);
                EventBus.getDefault().post(event);
            }
            VoiceName text = new VoiceName(tip, 1);
            // The tip is spoken with a TextFilterListener that is given the same tip text, and
            // immediately is passed through unchanged.
            EventTracker.getInstance().speak(getActivity(), text, immediately, new TextFilterListener(this, tip));
        }
    }

    @Override
    protected String getFragmentName() {
        return "RestFragment";
    }
}
