/*
 * Runs the app's main tabbed screen, which switches four fragments under one bottom tab bar and
 * drives the action bar, the ad entry points and the back-key exit flow around them. The integer
 * currentTab selects the page (9 home, 6 routine, 2 report, 3 settings). setCurrentTab and the
 * back key change it, and showTabFragment then detaches every fragment, attaches or lazily creates
 * the chosen one, restyles toolbar and tabs, posts a TabChangedEvent and invalidates the options
 * menu. On each invalidation, onCreateOptionsMenu rebuilds the bulb and ad action views from
 * currentTab and the cached pro status. onCreate prepares the window, locale, ad manager,
 * reminders and default units before calling super.onCreate.
 */
package rennodex.feeltheburn.burnfatworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.TtsManager;
import com.cylalor.ads.exitcard.ExitCardManager;
import com.cylalor.ads.exitcard.QuitDialog;
import com.cylalor.thirtydaylib.activity.MediaPermissionActivity;
import com.cylalor.thirtydaylib.utils.AbEventLogger;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.baseadlib.AdManager;
import com.obrobex.baseadlib.view.LottieView;
import com.obrobex.config.RemoteConfig;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderNotifier;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigUtils;
import unnamed.AdLoadListenerWrapper;
import unnamed.AdLoader;
import unnamed.AppState;
import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.FinishActivityEvent;
import unnamed.HomeFragment;
import unnamed.InterstitialAdManager;
import unnamed.PlanHelper;
import unnamed.PrefsHelper;
import unnamed.PurchaseEvent;
import unnamed.ReportFragment;
import unnamed.RoutineFragment;
import unnamed.SettingFragment;
import unnamed.TabChangedEvent;
import unnamed.ThirtyDayConfigHelper;

public class LWIndexActivity extends MediaPermissionActivity {

    private ViewGroup contentLayout;
    private View homeTab;
    private View routineTab;
    private View reportTab;
    private View mineTab;
    private View tabBar;
    private ImageView homeIcon;
    private ImageView routineIcon;
    private ImageView reportIcon;
    private ImageView mineIcon;
    private TextView homeLabel;
    private TextView routineLabel;
    private TextView reportLabel;
    private TextView mineLabel;

    /**
     * Intent extra key read in onCreate; a launch without this extra counts as coming from the
     * desktop.
     */
    public static String fromDesktopKey = "tag_from_desktop";

    /**
     * 当前所在 tab
     */
    int currentTab = 0;

    /**
     * Static and shared by every instance: set true in initViews and cleared in onDestroy of
     * whichever instance is destroyed.
     */
    public static boolean isActive = false;

    /**
     * Public so HelpClickListener can ask which page it shows. Dropping this reference makes
     * showTabFragment build a new HomeFragment the next time tab 9 is shown.
     */
    public HomeFragment homeFragment;


    /**
     * Cached pro status, read in onCreate and refreshed by a PurchaseEvent; when true, the ad menu
     * item is hidden.
     */
    private boolean adsRemoved;
    /**
     * Container that showFunAd hands to the AdLoader to show its ad in.
     */
    private FrameLayout adContainer;
    private ImageView logoView;
    /**
     * Set by onMenuOpened and consumed by onPanelClosed, so the menu is rebuilt once per opened
     * panel.
     */
    private boolean menuOpened;
    public boolean fromSplash;

    public boolean statusBarTransparent;

    /**
     * Non-null while a fun ad loader exists; the back key releases it before doing anything else,
     * and onDestroy releases it too.
     */
    AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pro status is read before any view or menu exists; onCreateOptionsMenu relies on this
        // cached value.
        adsRemoved = UserPrefs.isProUser(this);
        // Only a true isNewUser extra sets the shared flag; a false or missing extra leaves any
        // earlier value in place, and exitApp clears it.
        if (getIntent() != null && getIntent().getBooleanExtra("isNewUser", false)) {
            AppState.getInstance().isNewUser = true;
        }

        // Applies the saved language index (-1 when none is stored) before super.onCreate builds
        // the screen.
        LocaleUtil.setLocaleByIndex(this, UserPrefs.getPrefInt(this, "langage_index", -1));

        fromSplash = getIntent().getBooleanExtra("EXTRA_FROM_SPLASH", false);
        fromDesktop = getIntent().getBooleanExtra(fromDesktopKey, true);
        setTransparentStatusBar();
        initApp();
        // fromDesktop defaults to true, so a launch without the tag_from_desktop extra also goes
        // full screen.
        if (fromDesktop) {
            DensityUtils.setFullScreen(this, true);
        }
        super.onCreate(savedInstanceState);

        // When restored from saved state, this instance finishes and starts a fresh
        // LWIndexActivity rather than carrying on with the restored state; the A/B reports are
        // sent only on a non-restored launch.
        if (savedInstanceState != null) {
            finish();
            startActivity(new Intent(this, LWIndexActivity.class));
        } else {
            AbEventLogger.reportRestTimeAb(this);
            AbEventLogger.reportCurrentDayBanner(this);
        }

        // Posted to the main-thread handler so the guide check runs after onCreate has returned
        // rather than inside it.
        new Handler().post(new ShowGuideRunnable(LWIndexActivity.this));

        TtsManager.getInstance(this).checkTtsInstall(this);
        TtsManager.getInstance(this).checkVoiceConfig(this);

        if (getIntent().getBooleanExtra("ARG_SHOW_SPLASH_AD", false)) {
            InterstitialAdManager.getInstance().show(this, null);
        }

        // After returning from an exercise, the exit-exercise ad is shown only if the A/B config
        // also enables it.
        if (getIntent().getBooleanExtra("EXTRA_BACK_FROM_DO_ACTION", false)) {
            if (AbTestConfig.isShowExitExerciseAd(this)) {
                ThirtyDayConfigHelper.getInstance().show(this, null);
            }
        }
    }

    /**
     * App-wide startup work done before the base class builds the screen: unit defaults, ad
     * manager start, notification cleanup, reminder-click logging, default reminder and versioned
     * plan data.
     */
    private void initApp() {
        AppState.getInstance().skipSplash = false;

        // 未设置单位，默认按照 Locale 设置
        initUnitDefaults();

        // 广告参数设置
        {
            // The ad manager is configured with the remote config value and with caching turned
            // off, and is started before the interstitial and exit ads below can be requested.
            AdManager.Builder builder = new AdManager.Builder();
            builder.url ="https://ad.config.example/loseweight2";
            builder.adType = 11;
            builder.configValue = RemoteConfig.getConfig(this);
            builder.cacheEnabled = false;
            AdManager.start(this, builder);
        }

        // 消除通知栏
        {
            // Each creation of this screen clears the app's reminder notifications, whether or not
            // it was opened from one.
            ReminderNotifier notifier = new ReminderNotifier(this);
            notifier.cancelAllNotifications();
        }

        // 是否是点击通知进入
        {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);

            // Only a launch from a reminder notification logs the click, with the device language
            // appended to the action and the last stored reminder tip (empty if none) as the
            // label; any exception is printed and ignored so startup continues.
            if (fromNotification) {
                try {
                    Configuration config = this.getResources().getConfiguration();
                    Locale locale = config.locale;
                    String language = locale.getLanguage();
                    String reminderTip = PrefsHelper.getString(this, "curr_reminder_tip", "");
                    EventLogger.logEvent(this, "新提醒", "点击提醒" + language, reminderTip);
                    FirebaseEventLogger.logReminderClick(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 检测是否需要设置默认或其他提醒
        ReminderManager.setDefaultReminderIfNeeded(this);

        PlanHelper.initVersionedData(this);
    }

    /**
     * Runs only for a user flagged new in onCreate, and only once: HAS_CHANGE_DEFAULT_UNIT is
     * written first, so later launches skip the whole block. It also marks the leg tip as shown.
     */
    private void initUnitDefaults() {
        if (AppState.getInstance().isNewUser) {

            if (!PrefsHelper.getBoolean(this, "HAS_CHANGE_DEFAULT_UNIT", false)) {
                    PrefsHelper.putBoolean(this, "HAS_CHANGE_DEFAULT_UNIT", true);

                    UserPrefs.setPrefBoolean(this, "has_show_tip_leg", true);
                    Locale locale = getResources().getConfiguration().locale;
                    String country = locale.getCountry().toLowerCase();
                    // The same ten country codes decide both units. A locale country of US gives
                    // height unit 3 and weight unit 0, while DE, which is not listed, gives height
                    // 0 and weight 1. Each value is stored through both PrefsHelper and
                    // UnitPreferences.
                    if (country.equals("us")
                            || country.equals("gb")
                            || country.equals("ca")
                            || country.equals("au")
                            || country.equals("nz")
                            || country.equals("ie")
                            || country.equals("in")
                            || country.equals("my")
                            || country.equals("lk")
                            || country.equals("hk")
                    ) {
                        PrefsHelper.putInt(this, "height_unit", 3);
                        UnitPreferences.saveHeightUnit(this, 3);
                    } else {
                        PrefsHelper.putInt(this, "height_unit", 0);
                        UnitPreferences.saveHeightUnit(this, 0);
                    }
                    if (country.equals("us")
                            || country.equals("gb")
                            || country.equals("ca")
                            || country.equals("au")
                            || country.equals("nz")
                            || country.equals("ie")
                            || country.equals("in")
                            || country.equals("my")
                            || country.equals("lk")
                            || country.equals("hk")
                    ) {
                        PrefsHelper.putInt(this, "weight_unit", 0);
                        UnitPreferences.saveWeightUnit(this, 0);
                    } else {
                        PrefsHelper.putInt(this, "weight_unit", 1);
                        UnitPreferences.saveWeightUnit(this, 1);
                    }
                    // first_use_day is recorded as the current epoch milliseconds, and only on
                    // this first new-user pass.
                    PrefsHelper.putLong(this, "first_use_day", Long.valueOf(System.currentTimeMillis()));

            }
        }
    }

    /**
     * On API 21 and above, lets content draw under a transparent status bar by requesting a
     * fullscreen-stable layout and clearing FLAG_TRANSLUCENT_STATUS. On the same API levels,
     * initViews pushes contentLayout down by the status bar height to keep it clear of the bar.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // 设置透明效果
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            LWIndexActivity.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * onPause hides adIconLeft and clears its animation, so resuming shows it again and restarts
     * the endless rotation. The icon stays null until onCreateOptionsMenu has built the ad action
     * view.
     */
    protected void onResume() {
        super.onResume();

        try {
            if (adIconLeft != null) {
                adIconLeft.setVisibility(View.VISIBLE);
                Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotation);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                adIconLeft.startAnimation(rotateAnimation);//开始动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView adIconLeft;
    private ImageView adIconRight;

    /**
     * Rebuilt on every invalidateOptionsMenu call, which showTabFragment, onPanelClosed and the
     * purchase handler trigger, so the items follow currentTab and adsRemoved. Any early return
     * true leaves later items as inflated from the menu resource; a bulb view that fails to
     * inflate therefore also skips the ad item setup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_index, menu);
        MenuItem bulbItem = menu.findItem(R.id.action_bulb);
        if (bulbItem != null) {
            // The bulb shows only on the home (9) and routine (6) tabs, the same two tabs
            // HelpClickListener logs events for.
            if (currentTab != 9 && currentTab != 6) {
                bulbItem.setVisible(false);
            } else {
                bulbItem.setVisible(true);
                View bulbActionView = getLayoutInflater().inflate(R.layout.action_bar_bulb, null);
                if (bulbActionView == null) {
                    return true;
                }

                bulbItem.setActionView(bulbActionView);
                LottieView lottiePlayView = bulbActionView.findViewById(R.id.img_tip);
                final ImageView ivBulb = bulbActionView.findViewById(R.id.iv_bulb);
                if (lottiePlayView == null || ivBulb == null) {
                    return true;
                }
                ivBulb.setOnClickListener(new HelpClickListener(LWIndexActivity.this));

                // While first_bulb is true (its default when unset), the looping animation
                // replaces the static bulb and its click goes to BulbClickListener, which holds
                // both views. Otherwise only the static bulb, wired to HelpClickListener, is
                // shown.
                boolean firstBulb = UserPrefs.getPrefBoolean(this, "first_bulb", true);
                if (firstBulb) {
                    lottiePlayView.setVisibility(View.VISIBLE);
                    lottiePlayView.setLottiePath("tip.json");
                    // A repeat count of -1 loops the animation indefinitely.
                    lottiePlayView.animationView.setRepeatCount(-1);
                    lottiePlayView.setPlaying(false);
                    ivBulb.setVisibility(View.GONE);
                    lottiePlayView.setOnClickListener(new BulbClickListener(LWIndexActivity.this, lottiePlayView, ivBulb));
                } else {
                    lottiePlayView.setVisibility(View.GONE);
                    ivBulb.setVisibility(View.VISIBLE);
                }
            }
        }

        MenuItem adItem = menu.findItem(R.id.action_show_ad);
        // The ad entry is hidden for pro users and whenever AdConfigUtils reports that ad source
        // disabled; adsRemoved is the value cached in onCreate or refreshed by a PurchaseEvent.
        if (adsRemoved || !AdConfigUtils.isMobvistaEnabled(this)) {
            if (adItem != null) {
                adItem.setVisible(false);
            }
        } else {
            if (adItem != null) {
                try {
                    adActionView = getLayoutInflater().inflate(R.layout.action_bar_joke, null);
                    if (adActionView == null) {
                        return true;
                    }

                    adIconLeft = adActionView.findViewById(R.id.iconLeft);
                    adIconRight = adActionView.findViewById(R.id.iconRight);
                    if (adIconLeft == null || adIconRight == null) {
                        return true;
                    }
                    // Tabs 2 and 3 get a white toolbar in setupActionBar, so they use the black
                    // icon drawables; every other tab uses the white ones.
                    if (currentTab == 2
                            || currentTab == 3
                        ) {
                            adIconLeft.setImageResource(R.drawable.home_ad_black);
                            adIconRight.setImageResource(R.drawable.ic_hit_black);
                        } else {
                            adIconLeft.setImageResource(R.drawable.home_ad_white);
                            adIconRight.setImageResource(R.drawable.ic_hit);
                        }
                        adItem.setActionView(adActionView);
                    // Tapping anywhere on the action view calls showFunAd.
                    adActionView.setOnClickListener(v -> {
                        DebugLog.log(this, "首页-点击情趣广告");

                        showFunAd();
                    });
                    // The rotation is started here as well as in onResume, because a new view is
                    // inflated each time the menu is rebuilt.
                    adIconLeft.setVisibility(View.VISIBLE);
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotation);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    adIconLeft.startAnimation(rotateAnimation);//开始动画
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public String getPageName() {
        return "主页面";
    }

    /**
     * initViews, updateTabStyles and bindTabClicks dereference these views without null checks, so
     * they must be looked up first.
     */
    @Override
    public void findViews() {
        contentLayout = findViewById(R.id.rl_main);
        adContainer = findViewById(R.id.fb_ad_container);
        logoView = findViewById(R.id.img_logo);
        homeTab = findViewById(R.id.tabHome);
        routineTab = findViewById(R.id.tabRoutine);
        reportTab = findViewById(R.id.tabReport);
        mineTab = findViewById(R.id.tabMine);
        tabBar = findViewById(R.id.tabBar);
        homeIcon = findViewById(R.id.ivHomeIcon);
        routineIcon = findViewById(R.id.ivRoutineIcon);
        reportIcon = findViewById(R.id.ivReportIcon);
        mineIcon = findViewById(R.id.ivMineIcon);
        homeLabel = findViewById(R.id.tvHomeLabel);
        routineLabel = findViewById(R.id.tvRoutineLabel);
        reportLabel = findViewById(R.id.tvReportLabel);
        mineLabel = findViewById(R.id.tvMineLabel);
    }

    @Override
    public void initViews() {
        // Offsets the content by the status bar height, because setTransparentStatusBar lets the
        // window draw beneath the bar on these API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            contentLayout.setLayoutParams(params);
        }

        // Without a TAG_TAB extra, the screen opens on the home tab (9).
        currentTab = getIntent().getIntExtra("TAG_TAB", 9);
        // The settings tag reaches SettingFragment only when showTabFragment first creates it.
        extraTag = getIntent().getStringExtra(SettingFragment.settingFromTag);

        isActive = true;

        // showHomeFragment commits the home fragment, then showTabFragment arranges the tab. With
        // tab 9, the home fragment is added, then detached, refreshed and reattached. With tab 2,
        // it ends up detached and a ReportFragment is added instead.
        showHomeFragment();
        AbTestConfig.applyAbTestConfig(this);

        updateTabStyles(currentTab);
        bindTabClicks();

        {
            FirebaseActionLogger.logShowIndex(this);
        }

        // The exit card ad is preloaded under the same canShowExitAd rule that tryShowExitAd
        // checks, so a later back press on the home tab can find it loaded.
        if (canShowExitAd()) {
            ExitCardManager exitCardManager = ExitCardManager.getInstance();
            AdLoadListenerWrapper adLoadListenerWrapper = new AdLoadListenerWrapper();
            AdHelper.addLevelAds(this, adLoadListenerWrapper);
            exitCardManager.setLoadListener(adLoadListenerWrapper);
            ExitCardManager.getInstance().loadAd(this);
        }
    }

    /**
     * Called by showTabFragment on every tab switch, and reapplies the saved language before
     * reading the title strings. Tabs 9 and 6 get a colorPrimary toolbar with the primary title
     * style; tabs 2, 3 and 4 get white. Any other value keeps the old title and also gets white.
     * Nothing changes until both the support action bar and the toolbar exist.
     */
    @Override
    public void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if ((supportActionBar != null) && (toolbar != null)) {
            LocaleUtil.setLocaleByIndex(this, UserPrefs.getPrefInt(this, "langage_index", -1));

            toolbar.setVisibility(View.VISIBLE);

            boolean isTranslucent;
            switch (currentTab) {
                case 9:
                    supportActionBar.setTitle(getString(R.string.tab_home));
                    isTranslucent = true;
                    break;
                case 6:
                    supportActionBar.setTitle(getString(R.string.title_exercise_plan));
                    isTranslucent = true;
                    break;
                case 2:
                    supportActionBar.setTitle(getString(R.string.report));
                    isTranslucent = false;
                    break;
                case 3:
                    supportActionBar.setTitle(getString(R.string.setting_title));
                    isTranslucent = false;
                    break;
                case 4:
                    supportActionBar.setTitle(getString(R.string.days_history));
                    isTranslucent = false;
                    break;
                default:
                    isTranslucent = false;
            }
            // The status bar is first reset to no_color with dark icons turned off, then recolored
            // together with the toolbar below.
            StatusBarUtils.applyStatusBarColor(this, getResources().getColor(R.color.no_color), true);
            StatusBarUtils.setDarkStatusIcon(false, this);

            if (isTranslucent) {
                setStatusBarAndToolbarColor(R.color.colorPrimary);
                toolbar.setTitleTextAppearance(this, R.style.toolbarBgPrimary);
                // The status-bar icon mode calls are limited to API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtils.applyDarkStatusBarMode(this);
                }
            } else {
                setStatusBarAndToolbarColor(R.color.white);
                toolbar.setTitleTextAppearance(this, R.style.toolbarBgWhite);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtils.setupStatusBarFallback(this);
                }
            }
        }
    }

    /**
     * When the screen is shown again while on the routine tab, the routine list is refreshed.
     */
    @Override
    protected void onShow() {
        if (currentTab == 6) {
            if (routineFragment != null) {
                routineFragment.refresh();
            }
        }
    }

    private String extraTag = "";

    public int getCurrentTab() {
        return currentTab;
    }

    /** Reloads the home tab's plan page (after a setting or the plan's data changed). */
    public void refreshIndex() {
        if (homeFragment != null) {
            homeFragment.refresh();
        }
    }

    /**
     * Paired with onPanelClosed: the menu is rebuilt once after an opened support-action-bar panel
     * closes, and a close without a matching open does nothing.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        menuOpened = true;
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menu != null) {
            if (menuOpened) {
                invalidateOptionsMenu();
                menuOpened = false;
            }
        }
    }

    /**
     * Public entry for switching tabs. Values other than 9, 6, 2 and 3 detach every fragment and
     * add none, leaving the container empty while still posting the TabChangedEvent.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        showTabFragment();
    }

    /**
     * Creates the home fragment unconditionally and commits it on its own before showTabFragment
     * runs for currentTab; a failed commit is printed, not thrown.
     */
    private void showHomeFragment() {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = HomeFragment.newInstance();
        transaction.add(R.id.fragment_container, homeFragment);
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTabFragment();
    }

    /**
     * Set to true when onActivityResult restarts the screen after a language result.
     */
    public boolean needsRestart;
    /**
     * Request code that onActivityResult matches before checking for the restart result 101.
     */
    private int requestCode = 1000;
    private final int defaultRequestCode = 100;
    // 是否是通知给的打开入口
    private boolean fromNotification = false;
    private boolean fromDesktop = true;

    /**
     * Marks the app as not resumed in AppState and stops the ad icon's rotation; onResume starts
     * it again.
     */
    @Override
    protected void onPause() {
        AppState.getInstance().resumed = false;
        try {
            if (adIconLeft != null) {
                adIconLeft.setVisibility(View.GONE);
                adIconLeft.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    private boolean splashChecked = false;


    /**
     * TtsManager sees every result first. A result of 101 for request code 1000 finishes this
     * screen and starts a new one with the saved language reapplied. The result is then passed to
     * the current tab's fragment for tabs 2, 3 and 9 only. The routine tab (6) gets no callback,
     * and the base class is called last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TtsManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);

        if (requestCode == this.requestCode) {
            if (resultCode == 101) {
                finish();
                needsRestart = true;
                LocaleUtil.setLocaleByIndex(this, UserPrefs.getPrefInt(this, "langage_index", -1));
                startActivity(new Intent(this, LWIndexActivity.class));
            }
        }

        if (currentTab == 2) {
            if (reportFragment != null) {
                reportFragment.handleActivityResult(requestCode, resultCode, data);
            }
        }

        if (currentTab == 3) {
            if (mineFragment != null) {
                mineFragment.handleActivityResult(requestCode, resultCode, data);
            }
        }

        if (currentTab == 9) {
            if (homeFragment != null) {
                homeFragment.handleActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private View adActionView;

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears isActive, releases any open fun ad loader and resets AppState.adShowing before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        isActive = false;
        if (adLoader != null) {
            adLoader.release(this);
            adLoader = null;
        }
        AppState.getInstance().adShowing = false;
        super.onDestroy();
    }

    /**
     * Finishes this screen when a FinishActivityEvent arrives on the main thread; the isFinishing
     * check skips a screen that is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    private boolean exitCardShown = false;
    private int savedTab = -1;

    /**
     * Clears the shared AppState flags and pending items, stops text-to-speech, finishes and
     * unregisters events, then kills the process and calls System.exit(0) after it.
     */
    private void exitApp() {
        AppState.getInstance().isNewUser = false;
        AppState.getInstance().adShowing = false;
        AppState.getInstance().tipsShown = false;
        AppState.getInstance().dataDirty = false;
        AppState.getInstance().pendingItems.clear();
        AppState.getInstance().exiting = true;
        EventTracker.getInstance().stopSpeaking(getApplicationContext());
        finish();
        unregisterEvents();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * No exit ad for new users, pro users, or when the A/B flag for exit card ads is off.
     * initViews uses this to decide on preloading, and tryShowExitAd uses it to decide on showing.
     */
    private boolean canShowExitAd() {
        if (AppState.getInstance().isNewUser) {
            return false;
        }

        if (UserPrefs.isProUser(this)) {
            return false;
        }

        if (!AbTestConfig.isEnableExitCardAd(this)) {
            return false;
        }
        return true;
    }

    /**
     * Shows the quit dialog, whose callback runs exitApp. Returns false if building or showing it
     * throws, so onKeyDown falls back to exiting directly.
     */
    private boolean showExitCard() {
        try {
            QuitDialog quitDialog = new QuitDialog(this, () -> LWIndexActivity.this.exitApp());
            quitDialog.show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the quit dialog was shown. Each attempt that passes canShowExitAd is
     * logged, and an unloaded card is logged separately before returning false.
     */
    private boolean tryShowExitAd() {
        if (!canShowExitAd()) {
            return false;
        }

        FirebaseEventLogger.logCustomEvent(this, "LWIndexActivity", "退出APPCardShow");
        if (!ExitCardManager.getInstance().isLoaded(this)) {
            FirebaseEventLogger.logCustomEvent(this, "LWIndexActivity", "退出APPCardShow-未加载");
            return false;
        }

        return showExitCard();
    }

    /**
     * Back key order: an open fun ad loader is released first; otherwise a non-home tab returns to
     * home; on home the exit card is tried, and if it is not shown the app exits. Example: on the
     * report tab with no ad open, one back press goes to home and the next one shows the card or
     * exits. Every back press is consumed, and other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adLoader != null) {

                // Below API 28, full screen is restored here, since showFunAd turned it off on
                // those versions.
                if (Build.VERSION.SDK_INT < 28) {
                    DensityUtils.setFullScreen(this, true);
                }

                adLoader.release(this);
                adLoader = null;
                return true;
            } else {
                if (currentTab != 9) {
                    currentTab = 9;
                    showTabFragment();
                    return true;
                } else {
                    if (tryShowExitAd()) {
                        return true;
                    }
                    exitApp();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示情趣广告
     */
    public void showFunAd() {
        if (Build.VERSION.SDK_INT < 28) {
            DensityUtils.setFullScreen(this, false);
        } else {
            DensityUtils.setFullScreen(this, true);
        }


        if (adLoader == null) {

            adLoader = new AdLoader(this, new AdCloseCallback(this));

        }

        adLoader.show(this, adContainer);

        EventLogger.logEvent(this, "LWIndexActivity", "点击mobvista", "显示趣味广告");
        FirebaseEventLogger.logClick(this, "主页-点击灯塔");
        EventLogger.logEvent(this, "主页", "点击灯塔", "");

    }

    /**
     * Sets or clears the given bits in the window's flags and writes the attributes back, leaving
     * other flags as they were. Example: bits = FLAG_TRANSLUCENT_STATUS with on = false clears
     * just that bit.
     */
    public static void setWindowFlag(Activity activi, int bits, boolean on) {
        Window win = activi.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Switches the container to the fragment for currentTab in one transaction. The target is
     * created and added on first use, or refreshed and reattached after that; the settings
     * fragment is scrolled to top instead, and the report fragment gets onShow. The
     * TabChangedEvent is posted before the commit, commit errors are printed, and the menu is
     * invalidated at the end so the bulb and ad icons match the new tab.
     */
    private void showTabFragment() {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // detach all
        if (homeFragment != null) {
            // Detaching every existing fragment first leaves only the target attached once the
            // transaction commits.
            transaction.detach(homeFragment);
        }

        if (routineFragment != null) {
            transaction.detach(routineFragment);
        }

        if (reportFragment != null) {
            transaction.detach(reportFragment);
        }

        if (mineFragment != null) {
            transaction.detach(mineFragment);
        }

        switch (currentTab) {
            case 9:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fragment_container, homeFragment);
                } else {
                    homeFragment.refresh();
                    transaction.attach(homeFragment);
                    invalidateOptionsMenu();
                }

                setupActionBar();
                updateTabStyles(9);
                break;
            case 6:
                if (routineFragment == null) {
                    routineFragment = new RoutineFragment();
                    transaction.add(R.id.fragment_container, routineFragment);
                } else {
                    routineFragment.refresh();
                    transaction.attach(routineFragment);
                    invalidateOptionsMenu();
                }
                setupActionBar();
                updateTabStyles(6);
                FirebaseActionLogger.logShowRoutines(this);
                break;
            case 2:
                if (reportFragment == null) {
                    reportFragment = new ReportFragment();
                    transaction.add(R.id.fragment_container, reportFragment);
                } else {
                    reportFragment.onShow();
                    transaction.attach(reportFragment);
                    invalidateOptionsMenu();
                }
                setupActionBar();
                updateTabStyles(2);
                FirebaseActionLogger.logShowReport(this);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = SettingFragment.newInstance(extraTag);
                    transaction.add(R.id.fragment_container, mineFragment);
                } else {
                    mineFragment.scrollToTop();
                    transaction.attach(mineFragment);
                    invalidateOptionsMenu();
                }
                setupActionBar();
                updateTabStyles(3);
                FirebaseActionLogger.logShowSetting(this);
                break;
        }

        EventBus.getDefault().post(new TabChangedEvent(currentTab));

        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidateOptionsMenu();
    }

    /**
     * Created lazily by showTabFragment and kept for the life of the activity, detached while
     * their tabs are hidden.
     */
    private RoutineFragment routineFragment;
    private ReportFragment reportFragment;
    private SettingFragment mineFragment;

    /**
     * Rechecks pro status after a purchase. When the user is pro, the home fragment reference is
     * dropped, so showTabFragment creates and adds a new HomeFragment if tab 9 is current. The
     * menu is then rebuilt so the ad item hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseEvent event) {
        adsRemoved = UserPrefs.isProUser(this);

        if (UserPrefs.isProUser(this)) {
            homeFragment = null;
            showTabFragment();
            invalidateOptionsMenu();

        }
    }

    /**
     * Resets all four tabs to the unselected colour and icon, then highlights one: 9 home, 6
     * routine, 2 report. Any other value lights up the mine tab, so tabs 3 and 4 both do. The tab
     * bar background is colorPrimary for 9 and 6 and white otherwise, matching the toolbar colour
     * set in setupActionBar.
     */
    private void updateTabStyles(int currentTab) {
        homeLabel.setTextColor(-5000269);
        routineLabel.setTextColor(-5000269);
        reportLabel.setTextColor(-5000269);
        mineLabel.setTextColor(-5000269);

        homeIcon.setImageResource(R.drawable.home_bar_home_ic2);
        routineIcon.setImageResource(R.drawable.home_bar_day_ic2);
        reportIcon.setImageResource(R.drawable.home_bar_report_ic2);
        mineIcon.setImageResource(R.drawable.home_bar_mine_ic2);

        switch (currentTab) {
            case 9:
                homeLabel.setTextColor(-26523);
                homeIcon.setImageResource(R.drawable.home_bar_home_ic4);
                tabBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 6:
                routineLabel.setTextColor(-26523);
                routineIcon.setImageResource(R.drawable.home_bar_day_ic4);
                tabBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                reportLabel.setTextColor(-26523);
                reportIcon.setImageResource(R.drawable.home_bar_report_ic4);
                tabBar.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            default:
                mineLabel.setTextColor(-26523);
                mineIcon.setImageResource(R.drawable.home_bar_mine_ic21);
                tabBar.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
        }
    }

    /**
     * Each tab button calls setCurrentTab with its tab number; the home button logs before
     * switching and the others log after.
     */
    private void bindTabClicks() {
        homeTab.setOnClickListener(v -> {
            SalesEventLogger.logEvent(this, "底部tab点击量3.15", "tab1");

            DebugLog.log(this, "首页底部tab-点击-main");
            setCurrentTab(9);
        });

        routineTab.setOnClickListener(v -> {
            setCurrentTab(6);
            SalesEventLogger.logEvent(this, "底部tab点击量3.15", "tab2");

            DebugLog.log(this, "首页底部tab-点击-routine");
        });

        reportTab.setOnClickListener(v -> {
            setCurrentTab(2);
            SalesEventLogger.logEvent(this, "底部tab点击量3.15", "tab3");

            DebugLog.log(this, "首页底部tab-点击-report");
        });

        mineTab.setOnClickListener(v -> {
            setCurrentTab(3);
            SalesEventLogger.logEvent(this, "底部tab点击量3.15", "tab4");

            DebugLog.log(this, "首页底部tab-点击-mine");
        });
    }

    private boolean isFloatPermissionShown;
    /**
     * colorId is a color resource id: the status bar receives it through StatusBarUtils, and the
     * toolbar gets its resolved colour.
     */
    private void setStatusBarAndToolbarColor(int colorId) {
        StatusBarUtils.setStatusBarColorRes(this, colorId);

        toolbar.setBackgroundColor(getResources().getColor(colorId));
    }

}
