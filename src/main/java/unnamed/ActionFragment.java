/*
 * Runs one exercise screen. setUpViews binds the views. updateUi then reads the current action
 * from activityData, resets the per-exercise counters and resumes: a countdown timer when
 * activityData.warmUpDone is set, otherwise the exercise timer. The counters (currentIndex,
 * roundIndex, progressValue, countdown) and the flags isStopped and isSpeaking are package fields
 * that the handler, the timer tasks and the click and dialog listeners read and write. Pausing
 * only sets isStopped and drops queued handler messages 0 and 1; onPauseEnd clears the flag and
 * restarts the matching timer. Next and previous first go through the host activity, then
 * stopAction cancels both timers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.VoiceName;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.CenteredImageSpan;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.views.SoundDialog;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;

public class ActionFragment extends BaseFragment {
    private TextView timeText;
    private ImageView infoButton;
    private ImageView videoButton;
    private ImageView soundButton;
    private ImageView pauseButton;
    private ImageView faqButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private RelativeLayout timeLayout;
    private RelativeLayout fabLayout;
    private View finishButton;
    private ImageView nextFabButton;
    private ImageView prevFabButton;
    ImageView exerciseImage;
    TextView infoText;
    ProgressBar progressBar;
    LinearLayout countdownLayout;
    TextView countdownText;
    /**
     * Returned by getElapsedSeconds; resetState zeroes it and jumpToIndex sets it directly.
     */
    public int currentIndex;

    /**
     * Count shown before the slash in refreshCountText and used as the progress bar value;
     * resetState zeroes it.
     */
    int progressValue;
    /**
     * speak sets this true before the voice request; the sound dialog listener clears it.
     */
    boolean isSpeaking;
    boolean isTimed;
    /**
     * Set true when resumeExercise starts the exercise timer; resetState clears it.
     */
    boolean isWaiting;
    private Runnable pendingSpeech;
    final private int stateInit = 0;
    final private int stateRunning = 1;
    final private int statePaused = 2;
    final private int stateDone = 3;
    ArrayList<String> exerciseNames = new ArrayList<>();
    private Timer exerciseTimer;
    Timer countdownTimer;
    final private int defaultCountdown = 10;
    /**
     * Marker value: showQuitDialog raises countdown from 10 to 11 so the dialog's dismiss callback
     * knows to restore it and resume.
     */
    final private int defaultCountdownDone = 11;
    int countdown = defaultCountdown;
    /**
     * stopAction and onPauseStart set this; onPauseEnd and setUpViews clear it.
     */
    boolean isStopped = false;
    int roundIndex = 0;
    private int savedIndex;
    boolean isPremium = false;
    private long lastTime = 0;
    /**
     * jumpToIndex sets this so the next resetState keeps the jumped counters; resetState clears
     * it, so it protects exactly one reset.
     */
    private boolean skipNext = false;
    /**
     * Passed to the activity's advanceStep when finishing; resetState puts it back to false.
     */
    boolean isRest = false;

    /**
     * Pause and stop remove queued messages 0 and 1; several callers remove message 1 before
     * sending it again so that copies do not pile up.
     */
    Handler handler = new ActionHandler(this);

    int countdownTotal = defaultCountdown;
    int tickCount = 0;

    /**
     * The elapsed count is the same counter that jumpToIndex sets, so a jump also moves it.
     */
    @Override
    protected int getElapsedSeconds() {
        return currentIndex;
    }


    /**
     * Compresses a step count: 14 and above give 7, 3 to 13 give step / 3 (9 gives 3, 13 gives 4),
     * and values below 3 pass through unchanged.
     */
    final int scaleStep(int step) {
        if (step >= 14) {
            return 7;
        } else if (step >= 3) {
            return step / 3;
        } else {
            return step;
        }
    }


    /**
     * Cancelling leaves both fields set; the start methods build a fresh MainThreadTimer each time
     * rather than reuse a cancelled one.
     */
    final void cancelTimers() {
        if (exerciseTimer != null) {
            exerciseTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Tears down the running exercise: resets the progress bars, cancels both timers, drops
     * handler messages 0 and 1 and reports index 1 to the listener. Failures are only printed.
     */
    private void stopAction() {
        try {
            if (!isActive()) {
                return;
            }
            progressBar.setProgress(0);
            if (getActivity() instanceof LWDoActionActivity) {
                ((LWDoActionActivity) getActivity()).resetSecondaryProgress();
            }
            cancelTimers();
            handler.removeMessages(0);
            handler.removeMessages(1);
            if (listener != null) {
                listener.onIndexSelected(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two writes sit outside the try, so they happen even when the fragment is inactive
        // or a step above threw.
        isStopped = true;
        activityData.warmUpDone = false;
    }

    /**
     * Clears the per-exercise counters before a new exercise starts, unless jumpToIndex has just
     * set them; in that case only the skip flag is consumed.
     */
    private void resetState() {
        if (skipNext) {
            skipNext = false;
            return;
        }
        currentIndex = 0;
        roundIndex = 0;
        progressValue = 0;
        isRest = false;
        activityData.lastTickTime = 0L;
        isWaiting = false;
        countdownTotal = defaultCountdown;
    }

    final void showQuitDialog() {
        if (!isActive()) {
            return;
        }
        SoundDialog soundDialog = new SoundDialog(getActivity());
        soundDialog.setListener(new ActionDialogListener(this));
        soundDialog.show();
        // Only the default value is marked, so a countdown already in progress keeps its number
        // and the dismiss callback leaves it alone.
        if (countdown == defaultCountdown) {
            countdown = defaultCountdownDone;
        }
    }

    /**
     * Logs the click, then finishWorkout advances the activity and stops this exercise; exceptions
     * are printed rather than thrown.
     */
    final void onNextClick() {
        if (!isActive()) {
            return;
        }
        EventLogger.logEvent(getActivity(), "运动页面", "点击next", "");
        FirebaseEventLogger.logClick(getActivity(), "运动页面-点击next");
        try {
            finishWorkout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onPreviousClick() {
        if (!isActive()) {
            return;
        }
        EventLogger.logEvent(getActivity(), "运动页面", "点击previous", "");
        FirebaseEventLogger.logClick(getActivity(), "运动页面-点击previous");
        try {
            ((LWDoActionActivity) getActivity()).changeAction(false, false);
            restartExercise();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUi() {
        if (!isActive()) {
            return;
        }
        isPremium = ThirtyDayManager.getInstance(getActivity()).hasGuideTips();

        // Chooses between the timed display (elapsed/total) and the repetition display (x count)
        // in refreshCountText.
        isTimed = activityData.isCurrentTimed();

        // The video button shows only when the current action has a name.
        if (TextUtils.isEmpty(activityData.getActionName(getActivity()))) {
            videoButton.setVisibility(View.GONE);
        } else {
            videoButton.setVisibility(View.VISIBLE);
        }
        exerciseImage.setImageResource(android.R.color.transparent);
        exerciseNames = activityData.loadTipsFor(getActivity());

        ActionMeta meta = activityData.getCurrentMeta();
        ExerciseItem2 action = activityData.getCurrentAction();
        ThirtyDayUtils.getWeekText(getActivity(), "" + meta.id);

        // Must run before message 1 and resumeExercise, so the timers start from the reset
        // counters or from the ones jumpToIndex set.
        resetState();


        handler.sendEmptyMessage(1);
        resumeExercise();
        setInfoText(activityData.getCurrentMeta().name, "" + action.time);
        refreshCountText();

        // Right-to-left locales get right-aligned info text; other locales keep the layout
        // gravity.
        if (LocaleUtil.isRtl(getActivity())) {
            infoText.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Shows all four step buttons, then on the first action hides the previous control of the mode
     * in use: prevButton for timed actions, prevFabButton for counted ones.
     */
    private void setupFabButtons() {
        if (!isActive()) {
            return;
        }
        prevFabButton.setVisibility(View.VISIBLE);
        nextFabButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);

        if (activityData.currentIndex == 0) {
            if (activityData.isCurrentTimed()) {
                prevButton.setVisibility(View.GONE);
            } else {
                prevFabButton.setVisibility(View.GONE);
            }
        } else {
            activityData.actions.size();
        }

        nextButton.setOnClickListener(new NextActionClickListener(this));

        prevButton.setOnClickListener(new PreviousActionClickListener(this));

        nextFabButton.setOnClickListener(new NextActionClickListener(this));

        prevFabButton.setOnClickListener(new PreviousActionClickListener(this));

        // The finish button gets the same listener type as the next arrows.
        finishButton.setOnClickListener(new NextActionClickListener(this));

    }


    /**
     * Timed actions show progress over total. For example, progressValue 5 and time 30 give
     * 5"/30", and pivot is the length of 5" (2), so those two characters get the accent colour at
     * 40dp and the rest is blue at 24dp.
     */
    final void refreshCountText() {
        if (isTimed) {
            try {
                int timeSize = DensityUtils.dpToPx(getActivity(), 40.0F);
                int bigSize = DensityUtils.dpToPx(getActivity(), 24.0F);
                SpannableString spanStr = new SpannableString(
                        progressValue + "\"" + "/" + activityData.getCurrentAction().time + "\"");
                int pivot = (progressValue + "\"").length();
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0,
                        pivot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yg_blue)), pivot,
                        spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(timeSize), 0, pivot,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(bigSize), pivot, spanStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                timeText.setText(spanStr);
            } catch (Exception e) {
                // If building the spans fails, the same text is rebuilt as HTML with fixed
                // colours, with the total in a small font.
                e.printStackTrace();
                String htmlText = "<font color= '#FF9B63'> " + progressValue + "\""
                        + "</font>" + "<font color= '#282E59'><small>/" + activityData.getCurrentAction().time
                        + "\"" + "</small></font>";
                timeText.setText(Html.fromHtml(htmlText));
            }
        } else {
            // Counted actions show only the repetition count, e.g. x12.
            timeText.setTextColor(getResources().getColor(R.color.colorAccent));
            timeText.setText("x" + activityData.getCurrentAction().time);
        }
    }

    /**
     * Each call starts a new thread for BackgroundRunnable; nothing here keeps or joins it.
     */
    final void runInBackground() {
        new Thread(new BackgroundRunnable(this)).start();
    }

    /**
     * Runs CountdownTimerTask immediately and then every 1000 ms; does nothing unless the fragment
     * is added.
     */
    private void startCountdownTimer() {
        if (!isAdded()) return;

        if (this.countdownTimer == null) {
            this.countdownTimer = new MainThreadTimer();
        } else {
            countdownTimer.cancel();
            countdownTimer = new MainThreadTimer();
        }
        countdownTimer.schedule(new CountdownTimerTask(this), 0L, 1000L);
    }

    private void resumeExercise() {
        // warmUpDone selects the countdown; otherwise the exercise timer starts and isWaiting is
        // raised.
        if (activityData.warmUpDone) {
            startCountdownTimer();
        } else {
            startExerciseTimer();
            isWaiting = true;
        }
    }

    /**
     * Only the stop flag and the queued handler messages change; the timers are not cancelled
     * here.
     */
    @Override
    public void onPauseStart() {
        try {
            isStopped = true;
            handler.removeMessages(0);
            handler.removeMessages(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts whichever timer resumeExercise picks; each start replaces the previous timer of
     * that kind.
     */
    @Override
    public void onPauseEnd() {
        isStopped = false;
        resumeExercise();
    }

    /**
     * Lets the activity advance past the current step, passing whether it was a rest, then stops
     * this exercise; the stop runs even when the fragment has no activity.
     */
    public void finishWorkout() {
        if (getActivity() != null) {
            ((LWDoActionActivity) getActivity()).advanceStep(isRest);
        }
        restartExercise();
    }

    public void restartExercise() {
        countdown = defaultCountdown;
        stopAction();
    }

    /**
     * Places the exercise at jumpValue so the next resetState does not undo it. roundIndex is
     * jumpValue / 2 rounded up and wrapped by the number of cached tips: 5 gives 3, and with 3
     * tips that becomes 0. progressValue is jumpValue itself for timed or tips-enabled actions,
     * otherwise jumpValue / 4 rounded up (5 gives 2).
     */
    public void jumpToIndex(int jumpValue) {
        countdown = 10;
        skipNext = true;
        currentIndex = jumpValue;

        roundIndex = jumpValue / 2;
        if (jumpValue % 2 >= 1) {
            roundIndex++;
        }
        // An empty cachedTips list makes this a modulo by zero, which throws ArithmeticException.
        roundIndex %= activityData.cachedTips.size();

        if (activityData.isCurrentTimed() || activityData.isTipsEnabled()) {
            progressValue = jumpValue;
        } else {
            progressValue = jumpValue / 4;
            if (jumpValue % 4 >= 1) {
                progressValue++;
            }
        }
    }

    public void startExerciseTimer() {
        if (!isActive()) {
            return;
        }
        // Message 0 is sent only for timed or tips-enabled actions.
        if (isTimed || activityData.isTipsEnabled()) {
            handler.sendEmptyMessage(0);
        }

        // The bar is scaled to the action's time and starts at progressValue, so after a jump it
        // shows the jumped position.
        progressBar.setMax(activityData.getCurrentAction().time);
        progressBar.setProgress(progressValue);

        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        if (exerciseTimer == null) {
            exerciseTimer = new MainThreadTimer();
        } else {
            exerciseTimer.cancel();
            exerciseTimer = new MainThreadTimer();
        }
        // The first ExerciseTimerTask tick comes after 1000 ms, then one every 1000 ms.
        exerciseTimer.schedule(new ExerciseTimerTask(this), 1000L, 1000L);
    }

    /**
     * Both branches end the text in two spaces. The plain text is set now, and
     * InfoTextLayoutRunnable gets the same text through the view's message queue.
     */
    private void setInfoText(String cat, String name) {
        String text;
        if (activityData.isCurrentTimed()){
            text = cat + "  ";
        } else {
            text = cat + "  ";
        }
        SpannableString spanStr = new SpannableString(text);
        infoText.setText(spanStr);
        infoText.post(new InfoTextLayoutRunnable(this, text));
    }

    /**
     * Replaces the last character of buttonText with a square help icon whose side is the given
     * dimension in pixels. An empty buttonText gives a start index of -1, which SpannableString
     * rejects.
     */
    void appendHelpIcon(TextView infoTv, String buttonText, int id) {
        if (!isAdded()) {
            return;
        }
        // show help icon
        int helpImgWidth = getResources().getDimensionPixelSize(id);
        int helpImgResId = R.drawable.ic_workout_help;
        Drawable d = getResources().getDrawable(helpImgResId);
        d.setBounds(0, 0, helpImgWidth, helpImgWidth);
        CenteredImageSpan span = new CenteredImageSpan(d);
        int lastIndex = buttonText.length();
        SpannableString spanStr = new SpannableString(buttonText);
        spanStr.setSpan(span, lastIndex - 1, lastIndex, 1);
        infoTv.setText(spanStr);
    }

    /**
     * Posts ProfileSyncRunnable to the handler only when guide tips are on; savedIndex records
     * currentIndex at scheduling time.
     */
    void scheduleSpeech(boolean isSkip) {
        if (!isActive()) {
            return;
        }
        if (!ThirtyDayManager.getInstance(getActivity()).hasGuideTips()) return;

        savedIndex = currentIndex;

        pendingSpeech = new ProfileSyncRunnable(this, isSkip);
        handler.post(pendingSpeech);
    }

    /**
     * Resets the countdown to 10, requeues message 1 and resumes, like the dialog's dismiss
     * callback but without its countdown and tips checks.
     */
    @Override
    protected void onPauseHidden() {
        if (!isActive()) {
            return;
        }
        countdown = defaultCountdown;
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        onPauseEnd();
    }

    /**
     * Returns early on empty text, on an inactive fragment, or when coach tips are off in either
     * the user prefs or activityData. isSpeaking is raised before the voice request starts, and
     * TextMatchListener receives the same text.
     */
    void speak(String text, boolean higherVoice, boolean isSkip) {
        if (TextUtils.isEmpty(text)) return;
        if (!isActive()) {
            return;
        }

        if (!UserPrefs.isCoachTipEnabled(getActivity())) return;
        if (!activityData.isCoachTipEnabled()) return;

        isSpeaking = true;
        // The tip text event goes out only when CoachTipUtil reports it enabled; speech is
        // requested either way.
        if (CoachTipUtil.isEnabled(getActivity())){
            EventBus.getDefault().post(new TipTextEvent(text));
        }

        EventTracker.getInstance().speakInternal(getActivity(), new VoiceName(text, 1),
                higherVoice, new TextMatchListener(this, text), true);
    }

    @Override
    protected String getFragmentName() {
        return "ActionFragment";
    }


    /**
     * Binds every view field; the other methods use these fields without null checks.
     */
    @Override
    public void findViews() {
        exerciseImage = (ImageView) findView(R.id.iv_exercise);
        infoText = (TextView) findView(R.id.tv_info);
        progressBar = (ProgressBar) findView(R.id.progress_action);
        timeText = (TextView) findView(R.id.tv_time);
        soundButton = (ImageView) findView(R.id.iv_sound);
        infoButton = (ImageView) findView(R.id.iv_info);
        videoButton = (ImageView) findView(R.id.iv_video);
        pauseButton = (ImageView) findView(R.id.iv_pause);
        prevButton = (ImageView) findView(R.id.iv_pre);
        nextButton = (ImageView) findView(R.id.iv_next);
        fabLayout = (RelativeLayout) findView(R.id.ly_fab);
        timeLayout = (RelativeLayout) findView(R.id.ly_time_exercise);
        finishButton = findView(R.id.fab_finish);
        nextFabButton = (ImageView) findView(R.id.iv_next_fab);
        prevFabButton = (ImageView) findView(R.id.iv_pre_fab);
        countdownLayout = (LinearLayout) findView(R.id.ly_countdown);
        countdownText = (TextView) findView(R.id.tv_countdown);
        faqButton = (ImageView) findView(R.id.iv_faq);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_action;
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // Cleared before the active check, so the flag is reset even when setup returns early.
        isStopped = false;
        if (!isActive()) {
            return;
        }
        updateUi();

        nextButton.setOnClickListener(new NextActionClickListener(this));
        videoButton.setOnClickListener(new ActionVideoClickListener(this));

        soundButton.setOnClickListener(new DoActionClickListener2(this));

        infoButton.setOnClickListener(new BottomBarClickListener(this));

        pauseButton.setOnClickListener(new PauseClickListener(this));

        // Runs after the next listener above and sets it again, along with the other step buttons.
        setupFabButtons();

        findView(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        // Timed actions use the time layout; counted ones use the fab layout with its own step
        // buttons.
        if (activityData.isCurrentTimed()){
            timeLayout.setVisibility(View.VISIBLE);
            fabLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.GONE);
            fabLayout.setVisibility(View.VISIBLE);
        }

        // Logged once: coachEnabled is cleared after logging, which happens only past the first
        // action and only with a context.
        if (activityData.currentIndex > 0 && activityData.coachEnabled) {
            if (getContext() != null){
                SalesEventLogger.logPaidWorkoutRealStarters(getContext(), ThirtyDayUtils.getDayPos(getContext()));
                activityData.coachEnabled = false;
            }
        }

        infoText.setOnClickListener(new BottomBarClickListener(this));

        FirebaseEventLogger.logCustomEvent(getActivity(),"faq_enter_show", "2");
        faqButton.setOnClickListener(new FaqClickListener(this));
    }


}
