/*
 * Runs the ten-second "ready" or "rest" countdown shown before an exercise step, with pause,
 * quit-dialog and coach-tip voice support. setUpViews resets the state, builds a
 * CircleCountdownView, and calls startTimer, which queues two handler messages and a repeating
 * one-second CountdownTask. Pausing removes those messages and stops the view, and resuming
 * restarts them. finishStep adds the seconds used to activityData.startTime and hands control on
 * through listener.onIndexSelected(0). Helper listeners and tasks are built with this fragment and
 * share its fields, and setUpViews relies on findViews having filled the view fields first.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.VoiceName;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.CenteredImageSpan;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.views.CircleCountdownView;
import com.cylalor.thirtydaylib.views.SoundDialog;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

public class CoachWorkoutFragment extends BaseFragment {
    ImageView nextActionView;
    String stepName;
    private TextView restTypeView;
    private TextView stepNameView;
    private FloatingActionButton restFab;
    FloatingActionButton pauseFab;
    private ImageView skipView;
    private LinearLayout containerLayout;
    CircleCountdownView countdownView;
    Handler handler;
    private ImageView soundView;
    private ImageView infoView;
    private ImageView faqView;
    private ImageView videoView;
    private LinearLayout countdownLayout;

    // handler message ids
    private final int msgTick = 0;
    private final int msgNextStep = 1;

    /**
     * Countdown value. The view is given totalSeconds - progress as elapsed seconds, so 10 means
     * nothing has elapsed and 4 means six seconds have.
     */
    int progress = 10;

    int tickCount = 0;
    private Timer countdownTimer;

    boolean paused = false;

    // total rest time
    int totalSeconds = 10;
    private final int initialSeconds = 10;
    private final int pausedSeconds = 11;
    /**
     * Holds initialSeconds (10) or pausedSeconds (11) as a state marker. Here it only changes to
     * pausedSeconds when the quit dialog opens, and every reset puts it back to initialSeconds.
     */
    int phase = initialSeconds;
    // whether a coach tip has been spoken
    boolean coachTipShown = false;
    long lastTime = 0;
    // whether the announcement or a coach tip is being spoken
    boolean isSpeaking = false;

    // whether initialization should be skipped
    private boolean skipInit = false;

    public CoachWorkoutFragment() {
        handler = new ReadyHandler(this);
    }

    /**
     * The timer is only created lazily in startTimer, so it may still be null here.
     */
    final void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    final void showQuitDialog() {
        if (!isActive()) {
            return;
        }
        // Pauses before the dialog appears so no ticks or step messages run while it is open.
        onPauseStart();
        SoundDialog soundDialog = new SoundDialog(getActivity());
        soundDialog.setListener(new SoundDialogListener(this));
        soundDialog.show();
        // Only moves from the initial state, so a second dialog does not overwrite some other
        // phase value.
        if (phase == initialSeconds) {
            phase = pausedSeconds;
        }
    }

    private void setupCountdownView() {
        if (!isAdded()) {
            return;
        }
        // The countdown circle gets a third of the screen width, e.g. 360 px on a 1080 px screen.
        int ssWidth = getResources().getDisplayMetrics().widthPixels;
        countdownView = new CircleCountdownView(getActivity(),
                (int) (ssWidth / 3f),
                getResources().getColor(R.color.yg_blue));
        countdownView.setProgressDirection(ThirtyDayManager.getInstance(getActivity()).version);
        countdownView.setCountChangeListener(new CountdownChangeListener(this));
        // -2 is WRAP_CONTENT for both width and height.
        countdownView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        countdownLayout.addView(countdownView);
        countdownView.setSpeed(totalSeconds);
        countdownView.setElapsedSeconds(totalSeconds - progress);
    }

    final void finishStep() {
        if (!isActive()) {
            return;
        }
        // Credits the seconds already counted to the start time in milliseconds, e.g. progress 4
        // of 10 adds 6000.
        activityData.startTime += (totalSeconds - progress) * 1000;
        paused = true;
        // Sets paused and clears the messages and timer before handing off, so no late tick
        // touches the next step.
        handler.removeMessages(msgTick);
        handler.removeMessages(msgNextStep);
        cancelTimer();
        if (listener != null) {
            listener.onIndexSelected(0);
        }
        activityData.coachRestored = false;
        activityData.warmUpDone = false;
    }

    private void scheduleLayout() {
        containerLayout.post(new PageHeightAdjuster(this));
    }

    final void startPreloadThread() {
        new Thread(new VoiceFragmentHolder(this)).start();
    }

    private void startPrefetchThread() {
        new Thread(new PreferenceOwner(this)).start();
    }

    private void startTimer() {
        // The tick message is delayed 30 ms, while the step message goes out at once.
        handler.sendEmptyMessageDelayed(msgTick, 30);
        handler.sendEmptyMessage(msgNextStep);
        // A cancelled java.util.Timer cannot take new tasks, so a fresh one is made each time, and
        // the old one is cancelled so only one schedule runs.
        if (null == countdownTimer) {
            countdownTimer = new MainThreadTimer();
        } else {
            countdownTimer.cancel();
            countdownTimer = new MainThreadTimer();
        }
        // First run after one second, then every second.
        countdownTimer.schedule(new CountdownTask(this), 1000L, 1000L);
    }

    @Override
    public void onPauseStart() {
        paused = true;
        handler.removeMessages(msgTick);
        handler.removeMessages(msgNextStep);
        if (countdownView != null) {
            countdownView.running = false;
        }
    }

    @Override
    public void onPauseEnd() {
        paused = false;
        if (countdownView != null) {
            countdownView.running = true;
            // Re-syncs the circle with progress, which may have changed while paused, before the
            // timer restarts.
            countdownView.setElapsedSeconds(totalSeconds - progress);
        }
        startTimer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_ready;
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        paused = false;
        phase = initialSeconds;
        if (!isActive()) {
            return;
        }
        // skipInit is set by setElapsed, so a restored progress value is kept and the prefetch
        // thread is not started again.
        if (!skipInit) {
            if (activityData.isFirstAction()) {
                progress = 10;
            } else {
                progress = 10;
            }
            startPrefetchThread();
        }
        if (activityData.isFirstAction()) {
            totalSeconds = 10;
        } else {
            totalSeconds = 10;
        }
        setupCountdownView();
        startTimer();

        stepName = activityData.getCurrentMeta().name;
        if (activityData.isFirstAction()) {
            ThirtyDayUtils.setTextOrEmpty(restTypeView, getString(R.string.td_ready_to_go));
        } else {
            ThirtyDayUtils.setTextOrEmpty(restTypeView, getString(R.string.td_have_a_rest));
        }
        ThirtyDayUtils.setTextOrEmpty(stepNameView, stepName);

        restFab.setOnClickListener(new RestFabClickListener(this));
        pauseFab.setOnClickListener(new PauseToggleListener(this));
        skipView.setOnClickListener(new SkipClickListener(this));

        // whether to show the video
        if (TextUtils.isEmpty(activityData.getActionName(getActivity()))) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
        }
        videoView.setOnClickListener(new VideoClickListener(this));
        soundView.setOnClickListener(new DoActionClickListener(this));
        infoView.setOnClickListener(new StartExerciseClickListener(this));
        FirebaseEventLogger.logCustomEvent(getActivity(), "faq_enter_show", "2");
        faqView.setOnClickListener(new FaqClickListener(this));
        // Cleared so later setups reset progress again unless setElapsed is called first.
        skipInit = false;
        // Posted to the container so the height adjustment runs later on the UI thread, after this
        // setup returns.
        scheduleLayout();
        findView(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        stepNameView.setOnClickListener(new StartExerciseClickListener(this));

        setStepTextWithIcon(stepNameView, stepName, R.dimen.dp_17);
    }

    @Override
    protected int getElapsedSeconds() {
        // Uses the fixed initialSeconds rather than totalSeconds, e.g. progress 3 gives 7.
        return initialSeconds - progress;
    }

    @Override
    protected void onPauseHidden() {
        if (!isActive()) {
            return;
        }
        phase = initialSeconds;
        if (activityData.isTipsEnabled()) {
            // Removed first so only one step message is queued from here, then onPauseEnd starts
            // the timer again.
            handler.removeMessages(msgNextStep);
            handler.sendEmptyMessage(msgNextStep);
        }
        onPauseEnd();
    }

    public void setElapsed(int elapsed) {
        phase = initialSeconds;
        // May be called before setUpViews, when countdownView is still null. Only the stored
        // progress and the skip flag take effect then.
        skipInit = true;
        progress = elapsed;
        if (countdownView != null) {
            countdownView.running = true;
            countdownView.setElapsedSeconds(totalSeconds - progress);
        }
    }

    @Override
    public void findViews() {
        countdownLayout = (LinearLayout) findView(R.id.ly_countdown);
        nextActionView = (ImageView) findView(R.id.iv_next_action_ready);
        restTypeView = (TextView) findView(R.id.tv_rest_type);
        stepNameView = (TextView) findView(R.id.tv_rest_step_name);
        restFab = (FloatingActionButton) findView(R.id.fab_rest);
        pauseFab = (FloatingActionButton) findView(R.id.fab_pause);
        skipView = (ImageView) findView(R.id.iv_skip);
        containerLayout = (LinearLayout) findView(R.id.ly_container);
        soundView = (ImageView) findView(R.id.iv_sound);
        infoView = (ImageView) findView(R.id.iv_info);
        videoView = (ImageView) findView(R.id.iv_video);
        faqView = (ImageView) findView(R.id.iv_faq);
    }

    private void setStepTextWithIcon(TextView tvName, String stepName, int sizeId) {
        if (!isAdded()) {
            return;
        }
        int fontSize = getResources().getDimensionPixelSize(sizeId);
        Drawable d = getResources().getDrawable(R.drawable.ic_workout_help);
        d.setBounds(0, 0, fontSize, fontSize);
        CenteredImageSpan span = new CenteredImageSpan(d);

        // Two spaces are added, and the icon span covers only the last one, so one space stays as
        // a gap, e.g. "Squat" becomes length 7 with the icon at index 6.
        String stepNameWithIcon = stepName + "  ";
        int stepNameLength = stepNameWithIcon.length();
        SpannableString spannableString = new SpannableString(stepNameWithIcon);
        spannableString.setSpan(span, stepNameLength - 1, stepNameLength, 1);
        tvName.setText(spannableString);
    }

    protected void speakCoachTip(String tip, boolean play, boolean playImmediately) {
        if (!isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        // The coach-tip preference defaults to on. The text event needs CoachTipUtil to be enabled
        // too, but the tip is spoken either way.
        if (UserPrefs.getPrefBoolean(getActivity(), "enable_coach_tip", true)) {
            coachTipShown = true;

            // post the tip text event
            if (CoachTipUtil.isEnabled(getActivity())) {
                EventBus.getDefault().post(new TipTextEvent(tip));
            }

            // speak it
            VoiceName voice = new VoiceName(tip, 1);
            // Voice type 1 wraps the tip, and ResultMatchListener gets the same tip text to check
            // the speech result.
            EventTracker.getInstance().speak(getActivity(), voice, play, new ResultMatchListener(this, tip));
        }
    }

    @Override
    protected String getFragmentName() {
        return "ReadyFragment";
    }
}
