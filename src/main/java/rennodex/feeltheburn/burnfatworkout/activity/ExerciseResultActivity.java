/*
 * Result screen shown after a workout. initViews bumps a completion counter that may open the
 * paywall, reads the WorkoutInfo from the "data" extra, places the header and result fragments,
 * creates a wake lock, reschedules reminders, logs completion and may show a rating or config
 * dialog. Flags shared between initViews and onResume decide whether the congratulation speech
 * plays: it plays once, and is held back while the paywall launches, after an ad, or when a
 * reminder dialog is due. Back and the home arrow open LWHistoryActivity, and EventBus events
 * refresh pro state or close the screen.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.zj.lib.tts.EventTracker;
import com.cylalor.fit.FitDataManager;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AbEventLogger;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.SoundPlayer;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdBannerManager;
import unnamed.AppState;
import unnamed.BaseResultFragment;
import unnamed.BaseResultHeaderFragment;
import unnamed.CloseResultEvent;
import unnamed.PrefsHelper;
import unnamed.PurchaseEvent;
import unnamed.RatingPrompt;
import unnamed.ReminderDialogHelper;
import unnamed.ResultCallbacks;
import unnamed.ResultInputFragment;
import unnamed.ThirtyDayConfigHelper;
import unnamed.WorkoutInfo;

public class ExerciseResultActivity extends BaseActivity implements ResultCallbacks.Listener {
    private static Handler handler = new Handler();
    /**
     * Created in initViews, acquired in onResume and released in onPause; it stays null if
     * initViews returned early for missing data.
     */
    private PowerManager.WakeLock wakeLock;
    protected BaseResultHeaderFragment headerFragment;
    protected BaseResultFragment resultFragment;

    /**
     * Without this workout the screen goes straight to history.
     */
    public WorkoutInfo resultData;
    /**
     * Set when initViews opens the paywall and cleared on the next onResume. While set, it holds
     * back the speech and the config dialog in showRatingPrompt.
     */
    private boolean launchingPaywall = false;

    /**
     * Read from the KEY_FROM extra and passed to the header fragment.
     */
    private int sourceType = LWDoActionActivity.FROM_DEFAULT;
    /**
     * One-shot guard for speakResultTts.
     */
    private boolean ttsPlayed = false;
    /**
     * Package-private; when set, the next onResume skips the speech and clears it.
     */
    boolean returningFromAd = false;
    /**
     * Set when a reminder dialog is due; unlike the ad and paywall flags, onResume does not clear
     * it.
     */
    private boolean suppressTts = false;

    /**
     * Shows at most one prompt: the RatingPrompt dialog if it appears, otherwise the
     * ThirtyDayConfigHelper dialog, which is skipped while the paywall is launching.
     */
    private void showRatingPrompt() {
        boolean ratingDialogShown = RatingPrompt.showIfNeeded(this, true,
                new ExerciseResultCallback(this));
        if (ratingDialogShown) {
            return;
        }

        // Don't show rating prompt if we're launching the paywall.
        if (launchingPaywall) {
            return;
        }

        ThirtyDayConfigHelper.getInstance().show(this, new ExerciseResultCloseListener(this));
    }

    /**
     * ttsPlayed is set before speaking, so a failed call is not retried on a later resume; speech
     * errors are only logged.
     */
    private void speakResultTts() {
        if (!ttsPlayed) {
            ttsPlayed = true;
            try {
                EventTracker.getInstance().speak(this, this.getString(R.string.congratulations), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ImageView scrollDownTip;
    AppBarLayout appBarLayout;

    /**
     * The tip and its offset listener appear only while "has_click_scroll_down_tip" is false, but
     * the click listener is attached either way.
     */
    private void setupScrollDownTip() {
        if (!PrefsHelper.getBoolean(this, "has_click_scroll_down_tip", false)) {
            scrollDownTip.setVisibility(View.VISIBLE);
            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(new ExerciseResultScrollListener(this));
            }
        }

        // 监听点击向下滚动
        scrollDownTip.setOnClickListener(new ExerciseResultScrollDownClickListener(this));
    }

    /**
     * Asks for user info when no birth date is stored (getLong falls back to 0) or the last weight
     * is not positive.
     */
    @Override
    public void onCheckUserInfo() {
        float weight = PrefsHelper.getLastWeight(this);
        // 尝试获取用户设置的年龄
        long birthday = PrefsHelper.getLong(this, "user_birth_date", Long.valueOf(0L));
        if (birthday <= 0L || weight <= 0) {
            this.resultFragment.showUserInfoPrompt();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a RESULT_OK reply to request code 3 is forwarded, to the fragment found by the tag
        // set in initViews. super runs for every result.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            try {
                BaseResultFragment fragment = (BaseResultFragment) this.getSupportFragmentManager().findFragmentByTag("BaseResultFragment");
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start rather than a recreation, so keepPaused is reset only
        // then.
        if (bundle == null) {
            AppState.getInstance().keepPaused = false;
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and sound player and clears the global pause flags before super.
        AdBannerManager.getInstance().release(this);
        SoundPlayer.getInstance(this).release();
        AppState.getInstance().actionPaused = false;
        AppState.getInstance().restPaused = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseEvent event) {
        // Acts only once the user is pro: the options menu is rebuilt and the result fragment, if
        // it was created, is told of the purchase.
        if (UserPrefs.isProUser(this)) {
            this.invalidateOptionsMenu();
            if (this.resultFragment != null) {
                this.resultFragment.onProPurchased();
            }
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed and routed to returnToHistory instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.returnToHistory();
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.returnToHistory();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    protected void onPause() {
        try {
            // Failures, such as a null lock after an early return in initViews, are only logged.
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    protected void onResume() {
        try {
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Speech plays only on a resume that is not a return from an ad, not held for a reminder
        // dialog and not during the paywall launch. The ad and paywall flags are then cleared so
        // each affects one resume.
        if (!this.returningFromAd && !suppressTts && !launchingPaywall) {
            this.speakResultTts();
        }


        if (returningFromAd) {
            returningFromAd = false;
        }

        if (launchingPaywall) {
            launchingPaywall = false;
        }

        super.onResume();
    }

    @Override
    public void findViews() {
        scrollDownTip = findViewById(R.id.btn_scroll_down);
        appBarLayout = findViewById(R.id.app_bar);
    }

    @Override
    @SuppressLint({"InvalidWakeLockTag"})
    public void initViews() {
        ScreenUtils.init(this);
        boolean sunny = false;
        StatusBarUtils.applyStatusBarColor(this, this.getResources().getColor(R.color.result_status_bar), sunny);
        StatusBarUtils.setDarkStatusIcon(sunny, this);
        // Every completion increments "exercise_count". On an even count, a non-pro user for whom
        // AbTestConfig.isShowProSetupAtStart is false is sent to the paywall: a stored 3 becomes 4
        // and opens it.
        int ec = UserPrefs.getPrefInt(this, "exercise_count", 0) + 1;
        UserPrefs.setIntPref(this, "exercise_count", ec);
        if (ec % 2 == 0 && (!UserPrefs.isProUser(this)) && !AbTestConfig.isShowProSetupAtStart(this)) {
            launchingPaywall = true;
            ProSetupCommonActivity.startPage(this, 4, 3);
        }

        this.resultData = (WorkoutInfo) this.getIntent().getSerializableExtra("data");
        // Count completions of users who skipped the warm-up.
        if (this.getIntent().getBooleanExtra(LWDoActionActivity.KEY_SKIPPED_WARM_UP, false)) {
            SalesEventLogger.logEvent(this, "\u6574\u4f53\u8df3\u8fc7warn up\u60c5\u51b5", "\u8fd0\u52a8\u5b8c\u6210\u6570\uff08\u4ec5\u7edf\u8ba1\u8df3\u8fc7\u7684\u7528\u6237\uff09");
        }
        // 从Intent中获取来源类型
        this.sourceType = this.getIntent().getIntExtra(LWDoActionActivity.KEY_FROM, LWDoActionActivity.FROM_DEFAULT);

        if (this.resultData == null) {
            // We can't show a result without workout data, return to history page.
            this.returnToHistory();
            return;
        }

        // The fragments are put into the header and result containers under fixed tags, and
        // onActivityResult finds the result fragment by its tag.
        this.headerFragment = BaseResultHeaderFragment.newInstance(this.resultData, this.sourceType);
        this.resultFragment = ResultInputFragment.newInstance(this.resultData);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_header, this.headerFragment, "BaseResultHeaderFragment");
        fragmentTransaction.replace(R.id.ly_result, this.resultFragment, "BaseResultFragment");
        fragmentTransaction.commit();

        ThirtyDayManager.getInstance(this).markAllReady();

        PowerManager powerManager = (PowerManager) this.getSystemService("power");
        this.wakeLock = powerManager.newWakeLock(10, "Result");
        ReminderManager.getInstance().rescheduleAlarms(this, true);

        // Completion is logged to several analytics sinks, each using the current level and day
        // positions from ThirtyDayUtils.
        FirebaseEventLogger.logCustomEvent(this, "action_complete", "" + ThirtyDayUtils.getDayPos(this));
        FirebaseEventLogger.logLevelEnd(this, 0, ThirtyDayUtils.getLevelPos(this), ThirtyDayUtils.getDayPos(this));

        {
            FirebaseActionLogger.logExerciseComplete(this, WorkoutNameUtils.buildWorkoutName(this, ThirtyDayUtils.getLevelPos(this),
                    ThirtyDayUtils.getDayPos(this), this.resultData.level, this.resultData.restInterval));
        }

        AbEventLogger.reportFinishAllAb(this);
        SalesEventLogger.logWorkoutCompleted(this, ThirtyDayUtils.getLevelPos(this), ThirtyDayUtils.getDayPos(this));
        SalesEventLogger.logPaidWorkoutCompleted(this, ThirtyDayUtils.getDayPos(this));
        showRatingPrompt();
        // TTS之前如果需要显示弹窗不需要立刻播放
        if (ReminderDialogHelper.shouldShowReminder(this)) {
            // onResume checks this flag before speaking, so it must be set before the first resume
            // to hold the speech back.
            suppressTts = true;
        }

        setupScrollDownTip();
        FitDataManager.startFitService(this);
    }

    @Override
    public void setupActionBar() {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On API 21 and above the toolbar is pushed down by the status bar height, found by name.
        // getIdentifier returns 0 when that dimension is absent, and then nothing changes.
        if (this.toolbar != null && Build.VERSION.SDK_INT >= 21) {
            int statusBarResId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarResId > 0) {
                int topInset = this.getResources().getDimensionPixelSize(statusBarResId);
                StatusBarUtils.applyTopMarginOffset(this.toolbar, topInset);
            }
        }

    }

    // Navigate back to the Exercise History page and close this activity.
    protected void returnToHistory() {
        // keepPaused is cleared before leaving, the same reset onCreate does on a fresh start.
        if (AppState.getInstance().keepPaused) {
            AppState.getInstance().keepPaused = false;
        }

        // History is started and this screen finished, so going back from history does not land
        // here.
        Intent historyIntent = new Intent(this, LWHistoryActivity.class);
        this.startActivity(historyIntent);
        this.finish();
    }


    /**
     * On CloseResultEvent the screen simply finishes, without opening history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseResultEvent event) {
        this.finish();
    }

    @Override // BaseActivity
    public int getLayoutId() {
        return R.layout.activity_exercise_result;
    }

    @Override // BaseActivity
    public String getPageName() {
        return "ExerciseResultActivity";
    }
}
