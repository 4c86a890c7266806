/*
 * Hosts one setup step per launch. The "page" extra picks a fragment for the content area, and the
 * activity owns the shared bottom button and the back, info and FAQ icons around it. On setup
 * pages the bottom button finishes the activity once the fragment allows it. On the purchase page
 * (4) it starts a monthly or yearly purchase through IabManager. A finished purchase arrives as a
 * PurchaseEvent and goes through the base class's onPermissionResult. The onPermissionGranted hook
 * then runs onPurchaseSuccess, which saves defaults and routes the user according to the "from"
 * code.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.faqlib.FaqManager;
import com.cylalor.thirtydaylib.utils.GooglePlayChecker;
import com.cylalor.thirtydaylib.utils.IabManager;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseSetupFragment;
import unnamed.WorkoutFactory;
import unnamed.CoachTipUtil;
import unnamed.DownloadController;
import unnamed.PurchaseEvent;
import unnamed.TroubleZoneFragment;
import unnamed.SetupPage2Fragment;
import unnamed.ProfileHeightWeightFragment;
import unnamed.NetworkUtils;
import unnamed.PlanFragment;
import unnamed.PurchaseFragment;
import unnamed.PlanHelper;

public class ProSetupCommonActivity extends ProSetupBaseActivity
        implements View.OnClickListener, PurchaseFragment.Listener {

    /**
     * Selects the fragment in createFragment: 0 TroubleZoneFragment, 1 PlanFragment, 2
     * SetupPage2Fragment, 3 ProfileHeightWeightFragment, 4 the purchase fragment from
     * WorkoutFactory.
     */
    private int page;
    /**
     * Null when page falls outside 0–4, which leaves the content area empty and the complete
     * button enabled.
     */
    private BaseSetupFragment currentFragment;

    private LinearLayout completeLayout;
    private TextView nextText;
    private ImageView backButton;
    private ImageView infoButton;
    private ImageView faqButton;
    /**
     * The real gate for finishing a setup page; the button background only mirrors it.
     */
    private boolean completeEnabled = true;

    /**
     * Stays null unless page is 4 and Google Play is available, so purchase clicks check it before
     * use.
     */
    private IabManager billingManager;

    /**
     * Code of the screen that launched this page. It is read from the intent in initViews (default
     * 0) and drives logging and the routing after a purchase.
     */
    private int from = Integer.MAX_VALUE;
    /**
     * Read only by onPurchaseSuccess to choose the monthly or yearly success log; the debug
     * purchase path leaves it unchanged.
     */
    private int selectedPeriod; // 0: month, 1: year

    private final int defaultPage = 0;

    private final int alternatePage = 1;

    // ===== 数据统计 =====
    private boolean allowExitReport = true;

    public static void startPage(Activity activity, int page, int from) {
        launchPage(activity, page, from, false, -1);
    }

    public static void startPageForResult(Activity activity, int page, int from, int requestCode) {
        launchPage(activity, page, from, true, requestCode);
    }

    /**
     * Shared by both start methods. requestCode is used only when forResult is true.
     */
    private static void launchPage(Activity activity, int page, int from, boolean forResult, int requestCode) {
        int finalPage = page;
        // Only pages 3 and 4 are open to non-pro users. For example, a non-pro user asking for
        // page 0 lands on page 4, while page 3 is kept.
        if (!UserPrefs.isProUser(activity) && page != 3 && page != 4) {
            // non-pro users are sent to the purchase page
            finalPage = 4;
        }
        Intent intent = new Intent(activity, ProSetupCommonActivity.class);
        intent.putExtra("page", finalPage);
        intent.putExtra("from", from);
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_common;
    }

    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        completeLayout = (LinearLayout) findViewById(R.id.ly_complete);
        nextText = (TextView) findViewById(R.id.tv_next);
        infoButton = (ImageView) findViewById(R.id.iv_info);
        faqButton = (ImageView) findViewById(R.id.iv_faq);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setupStatusBarFallback(this);
        // Replaces the MAX_VALUE placeholder; an intent without the extra yields 0.
        from = getIntent().getIntExtra("from", 0);
        page = getIntent().getIntExtra("page", defaultPage);

        // The sales impression and the billing setup happen only on the purchase page, and before
        // the fragment exists, so billingManager is ready by the time a plan is tapped.
        if (page == 4) {
            SalesEventLogger.logSalesPageImpression(this, from);
        }

        if (page == 4) {
            initBilling();
        }

        // 创建对应的 Fragment
        currentFragment = createFragment();

        // A page the switch does not know gives no fragment; then no transaction is made and the
        // button keeps its default enabled, visible state.
        if (currentFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.ly_content, currentFragment, currentFragment.getClass().getSimpleName());
            ft.commit();
        }

        completeLayout.setOnClickListener(this);

        // Pages without a complete button hide it; the rest start enabled or disabled as the
        // fragment's isInputValid decides.
        if (currentFragment != null) {
            // Pages that report no next button hide the bar entirely. The others get an initial
            // enabled or disabled look from isInputValid.
            if (currentFragment.hasNextButton()) {
                boolean canEnable = currentFragment.isInputValid(this);
                if (canEnable) {
                    enableNextButton();
                } else {
                    disableNextButton();
                }
            } else {
                completeLayout.setVisibility(View.GONE);
            }
        }

        backButton.setOnClickListener(this);

        // The purchase page labels the button as start and every other page as save.
        if (page == 4) {
            nextText.setText(R.string.td_start);
        } else {
            nextText.setText(R.string.rp_save);
        }

        infoButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);
        // On the purchase page the FAQ icon is hidden, except when a PurchaseFragment declines to
        // show info; then FAQ replaces the info icon.
        if (page == 4) {
            faqButton.setVisibility(View.GONE);
            if (currentFragment != null && currentFragment instanceof PurchaseFragment) {
                boolean fwdSwitch = ((PurchaseFragment) currentFragment).shouldShowInfo();
                infoButton.setVisibility(fwdSwitch ? View.VISIBLE : View.GONE);
                if (!fwdSwitch) {
                    faqButton.setVisibility(View.VISIBLE);
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", "7");
                }
            } else {
                infoButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Setup pages never show the info icon, and show FAQ only to pro users. A non-pro user
            // on page 3 therefore sees neither icon.
            if (UserPrefs.isProUser(this)) {
                if (page == 0) {
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", "9");
                } else if (page == 1) {
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", "11");
                } else if (page == 2) {
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", "10.1");
                } else if (page == 3) {
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", "8.1");
                }
                faqButton.setVisibility(View.VISIBLE);
            }
            infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * Builds the fragment for page and logs which screen was shown, tagged with the page name of
     * from. For page 4 the concrete type comes from WorkoutFactory, so the code elsewhere tests it
     * with instanceof PurchaseFragment.
     */
    private BaseSetupFragment createFragment() {
        BaseSetupFragment fragment = null;
        switch (page) {
            case 0:
                fragment = new TroubleZoneFragment();
                com.obrobex.firebase_analytics.FirebaseActionLogger.logShowTroubleZone(
                        this,
                        WorkoutDataCache.getPageName(from));
                break;
            case 1:
                fragment = new PlanFragment();
                com.obrobex.firebase_analytics.FirebaseActionLogger.logShowTrainingDay(
                        this,
                        WorkoutDataCache.getPageName(from));
                break;
            case 2:
                fragment = new SetupPage2Fragment();
                com.obrobex.firebase_analytics.FirebaseActionLogger.logShowExerciseLevel(
                        this,
                        WorkoutDataCache.getPageName(from));
                break;
            case 3:
                fragment = new ProfileHeightWeightFragment();
                com.obrobex.firebase_analytics.FirebaseActionLogger.logShowPersonalData(
                        this,
                        WorkoutDataCache.getPageName(from));
                break;
            case 4:
                fragment = WorkoutFactory.createWorkout(this, from);
                com.obrobex.firebase_analytics.FirebaseActionLogger.logShowPayPage(this, WorkoutDataCache.getPageName(from));
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "进入付费页面" + from + " " + WorkoutDataCache.getPageName(from));
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "进入新付费页面" + from + " " + WorkoutDataCache.getPageName(from));
                break;
        }
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_complete) {
            // The purchase page never finishes here. A selected plan of 0 buys monthly and any
            // other value buys yearly; a fragment that is not a PurchaseFragment makes the tap do
            // nothing.
            if (page == 4) {
                if (currentFragment != null && currentFragment instanceof PurchaseFragment) {
                    int period = ((PurchaseFragment) currentFragment).getSelectedPlan();
                    if (period == 0) {
                        onMonthlyClick();
                    } else {
                        onYearlyClick();
                    }
                }
                return;
            }

            BaseSetupFragment fg = currentFragment;
            // Without a fragment nothing blocks completion, so the page finishes as long as the
            // button is enabled.
            boolean canComplete = true;
            String msg = "";
            if (fg != null) {
                // canGoNext runs even while the button is disabled, so the fragment can react
                // before the disabled message is shown.
                canComplete = fg.canGoNext();
                String f = fg.getWarning();
                if (f != null) {
                    msg = f;
                }
            }
            // A disabled button explains itself with the fragment's warning, or with an empty
            // toast when getWarning returns null.
            if (!completeEnabled) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }
            if (canComplete && completeEnabled) {
                finish();
            }
        } else if (id == R.id.iv_back) {
            reportExitIfNeeded();
            finish();
        } else if (id == R.id.iv_info) {
            if (page == 4 && currentFragment != null && currentFragment instanceof PurchaseFragment) {
                ((PurchaseFragment) currentFragment).showInfo();
            }
        } else if (id == R.id.iv_faq) {
            // The click is logged with a code for the current fragment type, and the FAQ screen
            // opens in every case, logged or not.
            if (currentFragment instanceof TroubleZoneFragment) {
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " 9");
            } else if (currentFragment instanceof SetupPage2Fragment) {
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " 10.1");
            } else if (currentFragment instanceof ProfileHeightWeightFragment) {
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " 8.1");
            } else if (currentFragment instanceof PlanFragment) {
                com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " 11");
            } else if (currentFragment instanceof PurchaseFragment) {
                boolean fwdSwitch = ((PurchaseFragment) currentFragment).shouldShowInfo();
                if (!fwdSwitch) {
                    com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " 7");
                }
            }
            FaqManager.start(this, 2, "pay_common");
        }
    }

    /**
     * Logging happens before any check. The debug purchase setting skips billing: it marks the
     * user as pro and posts a PurchaseEvent itself, so onEventMainThread completes the flow
     * locally.
     */
    public void onMonthlyClick() {
        com.obrobex.firebase_analytics.FirebaseEventLogger.logClickMonthSub(this);
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "点击包月");
        SalesEventLogger.logMonthlySubscribeClick(this, from);
        if (CoachTipUtil.isDebugPurchase(this)) {
            UserPrefs.setPrefBoolean(this, "has_buy_pro", true);
            UserPrefs.setPrefBoolean(this, "test_iab", true);
            EventBus.getDefault().post(new PurchaseEvent());
        } else {
            // With no connection the user sees a dialog, and selectedPeriod keeps its earlier
            // value.
            if (!isNetworkAvailable()) {
                return;
            }
            if (GooglePlayChecker.getInstance().isAvailable(this)) {
                if (billingManager != null) {
                    billingManager.startPurchase("rennodex.feeltheburn.burnfatworkout.monthly", from);
                }
            } else {
                showNoGooglePlayDialog();
            }
            // Set even when Google Play is missing, which only shows the dialog above.
            selectedPeriod = 0; // month
            com.obrobex.firebase_analytics.FirebaseActionLogger.logClickMonthSub(this, WorkoutDataCache.getPageName(from));
        }
    }

    /**
     * Mirrors onMonthlyClick, with the yearly product and selectedPeriod 1.
     */
    public void onYearlyClick() {
        com.obrobex.firebase_analytics.FirebaseEventLogger.logClickYearSub(this);
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "点击包年");
        SalesEventLogger.logYearlySubscribeClick(this, from);
        if (CoachTipUtil.isDebugPurchase(this)) {
            UserPrefs.setPrefBoolean(this, "has_buy_pro", true);
            UserPrefs.setPrefBoolean(this, "test_iab", true);
            EventBus.getDefault().post(new PurchaseEvent());
        } else {
            if (!isNetworkAvailable()) {
                return;
            }
            if (GooglePlayChecker.getInstance().isAvailable(this)) {
                if (billingManager != null) {
                    billingManager.startPurchase("rennodex.feeltheburn.burnfatworkout.yearly", from);
                }
            } else {
                showNoGooglePlayDialog();
            }

            selectedPeriod = 1; // year
            com.obrobex.firebase_analytics.FirebaseActionLogger.logClickYearSub(this, WorkoutDataCache.getPageName(from));
        }
    }

    /**
     * Only the flag and the background change; clicks still reach onClick, which then shows the
     * warning toast instead of finishing.
     */
    @Override
    public void disableNextButton() {
        completeEnabled = false;
        completeLayout.setBackgroundResource(R.drawable.bg_pro_btn_fill_disable);
    }

    @Override
    public void enableNextButton() {
        completeEnabled = true;
        completeLayout.setBackgroundResource(R.drawable.bg_btn_round_primary_gradient);
    }

    /**
     * Turns off the leave-without-purchase report that reportExitIfNeeded sends when the user
     * backs out.
     */
    @Override
    public void disablePayPrompt() {
        allowExitReport = false;
    }

    /**
     * If Google Play is missing, billingManager stays null and purchase clicks fall back to the
     * no-Google-Play dialog.
     */
    private void initBilling() {
        if (GooglePlayChecker.getInstance().isAvailable(this)) {
            billingManager = new IabManager(this, new ProSetupCommonAdListener(this));
            billingManager.initIab();
        }
    }

    /**
     * Starts the download, then gives users without saved workout days the default days 1, 3 and
     * 5, and logs the success. It then picks one of three exits based on from.
     */
    private void onPurchaseSuccess() {
        DownloadController.getInstance(this).download(this);
        ArrayList<Integer> arrayList = WorkoutDataCache.getWorkoutDays(this);
        if (arrayList == null || arrayList.size() == 0) {
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            arrayList2.add(1);
            arrayList2.add(3);
            arrayList2.add(5);
            WorkoutDataCache.saveWorkoutDays(this, arrayList2);
        }
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "付费成功");
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "付费成功", from + " " + WorkoutDataCache.getPageName(from));
        if (selectedPeriod == 0) {
            com.obrobex.firebase_analytics.FirebaseActionLogger.logPaySuccessMonth(this, WorkoutDataCache.getPageName(from));
        } else {
            com.obrobex.firebase_analytics.FirebaseActionLogger.logPaySuccessYear(this, WorkoutDataCache.getPageName(from));
        }
        // from 28 just closes. from 3 or a cardio id sets level position 1 and closes. Any other
        // value opens the level screen without finishing this one.
        if (from == 28) {
            finish();
            return;
        }

        if (from == 3 || PlanHelper.isCardioId(from)) {
            ThirtyDayUtils.setLevelPos(this, 1);
            finish();
            return;
        }

        beforeOpenMainPage();
        Intent intent = new Intent(this, ThirtyDayManager.getInstance(this).levelClass);
        // The level screen opens on tab 9, or on tab 6 when from is 1; the exercise tab is always
        // 0.
        int tabId = 9;
        if (from == 1) {
            tabId = 6;
        }
        ThirtyDayUtils.setLevelPos(this, 1);
        intent.putExtra("TAG_TAB", tabId);
        intent.putExtra("TAG_EXERCISE_TAB", 0);
        startActivity(intent);
    }

    private void reportExitIfNeeded() {
        // Exit is reported only from the purchase page, and not after disablePayPrompt was
        // called.
        if (page == 4 && allowExitReport) {
            SalesEventLogger.logLeavePageWithoutPurchase(this, from);
        }
    }

    /**
     * Runs on the main thread for each PurchaseEvent posted to this subscriber. Non-pro users are
     * ignored; pro users go through the storage permission step before onPurchaseSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseEvent event) {
        if (UserPrefs.isProUser(this)) {
            onPermissionResult(getString(R.string.sd_card_permission), false);
        }
    }

    /**
     * Hook the base class calls when the permission is granted; it finishes the purchase flow.
     */
    @Override
    protected void onPermissionGranted() {
        onPurchaseSuccess();
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the click
     * handler carries on.
     */
    private void showNoGooglePlayDialog() {
        try {
            AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
            builder.setMessage(R.string.no_google_play_tip);
            builder.setPositiveButton(R.string.td_OK, null);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back icon: it reports a purchase-page exit,
        // then finishes, and the item is still passed to super.
        if (item != null && item.getItemId() == android.R.id.home) {
            reportExitIfNeeded();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return "ProSetupCommonActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 104 is forwarded to the billing manager; every result also reaches
        // super.
        if (requestCode == 104) {
            if (billingManager != null) {
                billingManager.handleActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The user is told about a missing connection here. The method returns false even when showing
     * the dialog throws.
     */
    public boolean isNetworkAvailable() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            try {
                AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
                builder.setMessage(R.string.toast_network_error);
                builder.setPositiveButton(R.string.td_OK, null);
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
        return true;
    }

    /**
     * The measured height plus a 32dp margin, as ProSetup2Activity's getNextButtonHeight gives it;
     * 0 when the view is not bound.
     */
    public int getCompleteHeight() {
        if (completeLayout != null) {
            completeLayout.getMeasuredWidth();
            int height = completeLayout.getMeasuredHeight();
            int dp32 = DensityUtils.dpToPx(this, 32f);
            // For example, a measured height of 96px on a screen where 32dp is 64px returns 160.
            return height + dp32;
        }
        return 0;
    }
}
