/*
 * Base for the workout screen's exercise pages, which share the ExerciseState held by the hosting
 * LWDoActionActivity. loadActivityData copies that state reference, and isDataReady gates every
 * pause-panel and timing method on it. showPausePanel sets the state's status, finds the pause
 * panel and calls initPauseView. initPauseView binds the views, builds an ActionPlayer, fills in
 * texts and the remaining time, draws one progress segment per action and loads a banner ad.
 * Remaining time is the subclass's countdown, driven by getElapsedSeconds, plus
 * getFragmentDuration for the rest of the workout. Speech goes through EventTracker and is
 * mirrored as a TipTextEvent on EventBus when coach tips are on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.base.BaseSupportFragment;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends BaseSupportFragment {
    /**
     * Same object the host activity holds, not a copy. It stays null until loadActivityData runs
     * inside an LWDoActionActivity.
     */
    protected LWDoActionActivity.ExerciseState activityData;
    private ScrollView pausePanel;
    private LinearLayout progressBgLayout;
    private ProgressBar progressBar;
    private TextView timeCount;
    private ImageButton backButton;
    private TextView actionName, alternationText;
    private LinearLayout watchVideoLayout;
    private TextView videoText, introduceText;
    private ImageView actionImage;
    /**
     * Recreated on each initPauseView call and released only in onDestroy.
     */
    private ActionPlayer mediaPlayer;
    /**
     * Subclasses return the seconds already spent in their own countdown. The default 0 makes
     * getRemainingTime count the full countdown.
     */
    protected int getElapsedSeconds() { return 0; }
    public interface ExerciseFragmentCallback {
        void onIndexSelected(int index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Callback for index selection. This class only stores it; setListener assigns it.
     */
    public ExerciseFragmentCallback listener;

    FrameLayout nativeAdLayout;



    @Override
    public void loadActivityData() {
        if (getActivity() instanceof LWDoActionActivity) {
            activityData = ((LWDoActionActivity) getActivity()).state;
        }
    }
    protected boolean isDataReady() {
        // Requires the fragment to be added and the state to have an action list, a current action
        // and its metadata.
        return isAdded() && (activityData != null && activityData.actions != null && activityData.getCurrentAction() != null && activityData.getCurrentMeta() != null);
    }
    public boolean isPausePanelShowing() {
        // False until showPausePanel has found the panel view, because pausePanel is only assigned
        // there.
        return pausePanel != null && pausePanel.getVisibility() == View.VISIBLE;
    }

    public void hidePausePanel() {
        if (!isDataReady()) return;

        if (mediaPlayer != null) {
            // Pauses the animation player before the panel is hidden, then the onPauseHidden hook
            // lets subclasses resume their own flow.
            mediaPlayer.setPaused(true);
        }
        pausePanel.setVisibility(View.GONE);
        onPauseHidden();
    }

    /** The pause panel closed: the page goes on. */
    protected void onPauseHidden() {}

    public void onPauseEnd() {}

    public void onPauseStart() {}

    /** The page is on screen with a workout to show. */
    public boolean isActive() {
        return isDataReady() && getActivity() != null;
    }

    public void showPausePanel() {
        if(!isDataReady()) return;

        if (getActivity() != null){
            StatusBarUtils.applyStatusBarColor(getActivity(), 0xFF232F46, false);
            StatusBarUtils.setDarkStatusIcon(false, getActivity());
        }
        // Sets the shared status before the panel is looked up, so the status changes even when
        // the layout has no pause panel.
        activityData.status = 3;
        pausePanel = (ScrollView) findView(R.id.td_sl_pause);
        if (pausePanel != null) {
            // pause
            initPauseView();
            pausePanel.setVisibility(View.VISIBLE);
            // Reps-based actions read like "Squat x 12". Timed actions, or any action while tips
            // are enabled, read like "Squat 30s".
            String actionTime = activityData.getCurrentMeta().name + " x " + activityData.getCurrentAction().time;
            if ((activityData.isCurrentTimed()) || activityData.isTipsEnabled()) {
                actionTime = activityData.getCurrentMeta().name + " " + activityData.getCurrentAction().time + "s";
            }
            ThirtyDayUtils.setTextOrEmpty(actionName, actionTime);

            // scroll to top
            pausePanel.fullScroll(View.FOCUS_UP);
        }
    }
    private void initViews() {
        actionImage = (ImageView) findView(R.id.iv_action_imgs_pause);
        progressBgLayout = (LinearLayout) findView(R.id.td_progress_bg_layout_pause);
        progressBar = (ProgressBar) findView(R.id.td_progress_pause);
        timeCount = (TextView) findView(R.id.td_time_count_pause);
        backButton = (ImageButton) findView(R.id.td_btn_back_pause);
        actionName = (TextView) findView(R.id.tv_action_pause);
        alternationText = (TextView) findView(R.id.tv_alternation_pause);
        watchVideoLayout = (LinearLayout) findView(R.id.btn_watch_info_video_pause);
        videoText = (TextView) findView(R.id.text_video_pause);
        introduceText = (TextView) findView(R.id.tv_introduce_pause);
        nativeAdLayout = (FrameLayout) findView(R.id.native_ad_layout_pause);
    }




    /**
     * Does nothing unless isDataReady holds. Each call rebinds the views and replaces the player
     * without releasing the previous one.
     */
    protected void initPauseView() {
        if (!isDataReady()) return;
        initViews();

        ActionInfo info = PlanHelper.getActionTips(getActivity(), activityData.currentMeta.id);
        // The frame is sized 276 × 242 dp, converted to pixels for the current screen.
        mediaPlayer = new ActionPlayer(getActivity(), actionImage, info, ThirtyDayUtils.dpToPx(getActivity(), 276), ThirtyDayUtils.dpToPx(getActivity(), 242));
        mediaPlayer.setReverse(activityData.isTipsEnabled());
        mediaPlayer.showFirstFrame();
        mediaPlayer.setPaused(false);

        backButton.setOnClickListener(new PauseBackClickListener(this));

        ActionMeta meta = activityData.getCurrentMeta();
        ExerciseItem2 action = activityData.getCurrentAction();
        // Per-side counts are shown only for reps-based alternating moves. The total is halved
        // with integer division, so 12 gives "x 6" and 13 also gives "x 6".
        if (meta.alternation && !activityData.isCurrentTimed() && !activityData.isTipsEnabled()) {
            alternationText.setVisibility(View.VISIBLE);
            String leftRightAnim = getString(R.string.td_each_side) + " x " + action.time / 2;
            // In right-to-left locales the text is right-aligned and the count is placed before
            // the label.
            if (LocaleUtil.isRtl(getActivity())) {
                alternationText.setGravity(Gravity.RIGHT);

                leftRightAnim = (action.time / 2) + " x " + getString(R.string.td_each_side);
            }
            alternationText.setText(leftRightAnim);
        } else {
            alternationText.setVisibility(View.GONE);
        }


        videoText.getPaint().setUnderlineText(true);
        String actionGuideTips = ThirtyDayUtils.getGuideTipText(getActivity(), meta.id);
        ThirtyDayUtils.setTextOrEmpty(introduceText, actionGuideTips);

        // The watch-video button appears only when the state yields a non-empty action name for
        // this context.
        if (TextUtils.isEmpty(activityData.getActionName(getActivity()))) {
            watchVideoLayout.setVisibility(View.GONE);
        } else {
            watchVideoLayout.setVisibility(View.VISIBLE);
        }
        watchVideoLayout.setOnClickListener(new WatchVideoClickListener(this));
        actionImage.setOnClickListener(new PauseImageClickListener(this));
        updateTimeText();

        // add progress bg layout
        int size = activityData.actions.size();
        // Progress is scaled by 100 per action, so 5 actions at index 2 gives 200 of 500.
        progressBar.setMax(size * 100);
        progressBar.setProgress(activityData.currentIndex * 100);
        // Each segment gets the floored screen width divided by the action count. The last segment
        // takes the remainder: 1080 px over 7 actions gives 154 px each and 156 px for the last,
        // filling the width exactly.
        int width = (int) ((getResources().getDisplayMetrics().widthPixels * 1.0f) / size);
        progressBgLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            View progressBg = LayoutInflater.from(getActivity()).inflate(R.layout.td_item_progress_bg, null);
            if (i == 0) {
                progressBg.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                // The first segment hides its divider line, so dividers appear only between
                // segments.
                progressBg.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
            } else if (i == size - 1) {
                progressBg.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels - width * (size - 1), ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                progressBg.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            progressBgLayout.addView(progressBg);
        }
        AdBannerManager.getInstance().loadBanner(getActivity(), nativeAdLayout);
        // The listener is set after loadBanner is called, on the shared AdBannerManager instance.
        AdBannerManager.getInstance().setListener(new PauseAdListener(this));

    }



    protected String toLowerSafe(String text) {
        return (text==null)?"":text.toLowerCase();
    }





    /**
     * Sums the seconds left in the workout from the current index onward. A reps-based action
     * counts 3 s per rep. Rest time is added after every later action except the last. Example:
     * later actions of 30 s timed with 10 s rest, then 10 reps as the last one, give 30 + 10 + 30
     * = 70.
     */
    protected int getFragmentDuration(Fragment fragment) {
        if (!isDataReady() || activityData.actions == null) return 0;
        int currentTime = 0;
        for (int i = activityData.currentIndex; i < activityData.actions.size(); i++) {
            ExerciseItem2 action = activityData.actions.get(i);
            if (i == activityData.currentIndex) {
                // The current action's own time is counted only for the coach and rest-timer
                // pages; other pages cover it in their own countdown. Its rest time is never added
                // here.
                if (fragment instanceof CoachWorkoutFragment || fragment instanceof RestTimerFragment) {
                    currentTime += activityData.isCurrentTimed() ? action.time : action.time * 3;
                }
            } else {
                currentTime += action.isTimeBased() ? action.time : action.time * 3;
                if (i != activityData.actions.size() - 1) {
                    currentTime += action.getRestTime();
                }
            }
        }
        return currentTime;
    }



    /**
     * Picks the page's full countdown: the rest item's rest time for the rest timer, the action
     * time (or 3 s per rep) for an action page, 10 s for the coach page, 0 otherwise. It subtracts
     * elapsed seconds, clamps a negative result to 0, and adds the remaining workout duration.
     */
    private int getRemainingTime() {
        if(!isDataReady()) return 0;

        int fullTime = 0;
        if (this instanceof RestTimerFragment) {
            fullTime = activityData.restItem.getRestTime();
        } else if (this instanceof ActionFragment) {
            if (activityData.isCurrentTimed()) {
                fullTime = activityData.getCurrentAction().time;
            } else {
                fullTime = activityData.getCurrentAction().time * 3;
            }
        } else if (this instanceof CoachWorkoutFragment) {
            fullTime = 10;
        }
        int timeLeft = fullTime - getElapsedSeconds();
        int countdown = 0;
        if (timeLeft >= 0) {
            countdown = timeLeft;
        }
        return countdown + getFragmentDuration(this);
    }


    /**
     * Formats seconds as MM:SS, for example 125 gives "02:05". Minutes are not capped, so 6000 s
     * shows "100:00".
     */
    private void updateTimeText() {
        int totalSeconds = getRemainingTime();
        if (totalSeconds < 0) totalSeconds = 0;
        final String tmpMinutes = String.valueOf(totalSeconds / 60);
        final String tmpSeconds = String.valueOf(totalSeconds % 60);
        this.timeCount.setText(padTwoDigits(tmpMinutes) + ":" + padTwoDigits(tmpSeconds));
    }

    /**
     * Left-pads to two digits. An empty string becomes "00", and longer strings pass through
     * unchanged.
     */
    private String padTwoDigits(String digits) {
        if (digits.length() == 0)
            return "00";
        else if (digits.length() == 1)
            return "0" + digits;
        else
            return digits;
    }
    public void setListener(ExerciseFragmentCallback listener) {
        this.listener = listener;
    }


    /**
     * Stores the requested step on the host activity rather than switching pages here. The cast
     * assumes an LWDoActionActivity host.
     */
    public void setCurrentIndex(int position) {
        if (!isAdded()) return;
        ((LWDoActionActivity) getActivity()).pendingStep = position;
    }

    /** The text as the voice reports it when spoken: EventTracker turns "/" into "_", TtsManager lower-cases. */
    protected String translate(String text) {
        return text == null ? "" : text.replace("/", "_").toLowerCase();
    }

    /**
     * Shows the next animation frame of the current exercise in the view and returns the time until the
     * one after: 1 s, or the exercise's own speed for timed exercises.
     */
    protected int showNextFrame(ImageView view) {
        // Returns 1000 ms without drawing when data is not ready or there is no view.
        if (!isDataReady() || view == null) return 1000;
        java.util.List<ExerciseItem> frames = activityData.getFrames(getActivity());
        if (!frames.isEmpty()) {
            // Wraps the index so the frames loop. This also keeps it in range if the frame list
            // has become shorter since the last call.
            frameIndex = frameIndex % frames.size();
            android.graphics.Bitmap bitmap = activityData.getFrameBitmap(getActivity(), frameIndex);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            frameIndex++;
        }
        return activityData.isCurrentTimed() ? PlanHelper.getRestSeconds(activityData.getCurrentMeta().id, activityData.getCurrentMeta().wmSpeed) : 1000;
    }

    /**
     * Position in the frame loop, kept across calls and advanced only by showNextFrame.
     */
    int frameIndex;

    // speak
    protected void speakText(Context context, String text, boolean queue) {
        // Speaks without a completion callback.
        speakTextWithCallback(context, text, queue, null);
    }

    protected void speakTextWithCallback(Context context, String text, boolean queue, SpeechResultCallback callback) {
        EventTracker.getInstance().speak(context, text, queue, callback);

        // Speech is always requested. When coach tips are enabled, the same text is also posted as
        // a TipTextEvent for on-screen display.
        if (CoachTipUtil.isEnabled(getActivity())) {
            EventBus.getDefault().post(new TipTextEvent(text));
        }
    }
}
