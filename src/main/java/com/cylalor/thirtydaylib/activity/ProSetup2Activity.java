/*
 * Runs a paged setup flow that ends in a purchase page for users without pro access. initViews
 * picks the page order from the intent's start page and appends a PurchaseFragment from
 * WorkoutFactory for non-pro users. It then installs the pager, pointer dots, click handlers and
 * billing. A monthly or yearly click either grants access at once in test mode or starts a
 * purchase through IabManager. A PurchaseEvent with status 0 on the last page, or the test path,
 * calls grantProAccess, which stores default workout days, logs the purchase and reaches
 * openSuccessActivity through onPermissionResult.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.faqlib.FaqManager;
import com.cylalor.thirtydaylib.utils.GooglePlayChecker;
import com.cylalor.thirtydaylib.utils.IabManager;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.views.SMViewPager;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseSetupFragment;
import unnamed.WorkoutFactory;
import unnamed.CoachTipUtil;
import unnamed.PurchaseEvent;
import unnamed.TroubleZoneFragment;
import unnamed.SetupPage2Fragment;
import unnamed.ProfileHeightWeightFragment;
import unnamed.NetworkUtils;
import unnamed.PlanFragment;
import unnamed.PurchaseFragment;

public class ProSetup2Activity extends ProSetupBaseActivity
    implements View.OnClickListener, PurchaseFragment.Listener {
  /**
   * Pages in display order. The info button and purchase events compare currentPage against the
   * last index of this list.
   */
  final List<Fragment> fragments = new ArrayList<>();
  /**
   * Entry source that is forwarded to analytics, purchases and the success screen. MAX_VALUE holds
   * only until initViews reads the extra, which defaults to 0.
   */
  public int from = Integer.MAX_VALUE;
  int currentPage;
  boolean nextEnabled;
  boolean firstLaunch;
  boolean restored;
  SMViewPager viewPager;
  LinearLayout nextButton;
  TextView nextText;
  ImageView faqButton;
  ImageView infoButton;
  androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
  private int startPage;
  private LinearLayout pointerLayout;
  private ImageView backButton;

  private final int defaultTab = 0;
  private final int secondTab = 1;

  private boolean excludeTroubleZone;
  private IabManager billingHelper;
  private boolean payEnabled;
  private int billingPeriod; // 0表示按月，1表示按年


  public ProSetup2Activity() {
    this.currentPage = 0;
    this.nextEnabled = true;
    this.excludeTroubleZone = false;
    this.firstLaunch = false;
    this.restored = false;
    this.payEnabled = true;
    // The adapter is created at construction time so it already exists when initPager and
    // initViews use it.
    this.pagerAdapter = new ProSetup2PagerAdapter(this, this.getSupportFragmentManager());
  }

  private void initBilling() {
    // Without Google Play, billingHelper stays null; the purchase clicks and onActivityResult both
    // check for that.
    if (GooglePlayChecker.getInstance().isAvailable(this)) {
      billingHelper = new IabManager(this, new ProSetup2AdCloseListener(this));
      billingHelper.initIab();
    }
  }

  private void grantProAccess() {
    // fall back to a default selection when none is stored
    ArrayList<Integer> selected = WorkoutDataCache.getWorkoutDays(this);
    // Only a null or empty list is replaced; any stored selection, even a single day, is kept as
    // it is.
    if (selected == null || selected.size() == 0) {
      ArrayList<Integer> defaults = new ArrayList<>();
      defaults.add(Integer.valueOf(1));
      defaults.add(Integer.valueOf(3));
      defaults.add(Integer.valueOf(5));
      WorkoutDataCache.saveWorkoutDays(this, defaults);
    }
    // Mark the pro setup as complete
    UserPrefs.setPrefBoolean(this, "has_pro_setup_complete", true);
    FirebaseEventLogger.logCustomEvent(this, "IAB", "付费成功");
    FirebaseEventLogger.logCustomEvent(this, "付费成功", from + " " + WorkoutDataCache.getPageName(from));
    // billingPeriod is 0 until a purchase click's network path assigns it, so an unassigned period
    // is logged as monthly.
    if (billingPeriod == 0) {
      // Log monthly purchase
      FirebaseActionLogger.logPaySuccessMonth(this, WorkoutDataCache.getPageName(from));
    } else {
      // Log yearly purchase
      FirebaseActionLogger.logPaySuccessYear(this, WorkoutDataCache.getPageName(from));
    }
    // Continues to the success screen through the permission flow
    onPermissionResult(getString(R.string.sd_card_permission), false);
  }

  private void showProPrompt() {
    // The leave-without-purchase event is logged only while the pay prompt is enabled and the user
    // is not pro; disablePayPrompt turns it off for good.
    if (payEnabled && !UserPrefs.isProUser(this)) {
      SalesEventLogger.logLeavePageWithoutPurchase(this, from);
    }
  }

  @Override
  public void disablePayPrompt() {
    payEnabled = false;
  }

  private void initPager() {
    // 初始化 pager
    viewPager.setAdapter(pagerAdapter);
    // Up to three pages on each side of the current one stay attached instead of being torn down.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new ProSetup2PageChangeListener(this));
    viewPager.setCanSlideLeft(false);
  }

  private void showGooglePlayError() {
    // Any failure while building or showing the dialog is caught and printed, so the click that
    // triggered it does not crash.
    try {
      AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
      builder.setMessage(R.string.no_google_play_tip);
      builder.setPositiveButton(R.string.td_OK, null);
      builder.create().show();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void openSuccessActivity() {
    Intent intent = new Intent(this, ProSetupSuccessActivity.class);
    // from is forwarded so the success screen gets the same entry source, and finish removes this
    // flow from the back stack.
    intent.putExtra("from", this.from);
    this.startActivity(intent);
    this.finish();
  }

  public int getNextButtonHeight() {
    if (this.nextButton != null) {
      this.nextButton.getMeasuredWidth();
      // Adds 32dp to the measured height. It returns 0 before findViews, and the measured height
      // itself is 0 until layout has run.
      return this.nextButton.getMeasuredHeight() + DensityUtils.dpToPx(this, 32.0F);
    } else {
      return 0;
    }
  }

  public void onMonthlyClick() {
    FirebaseEventLogger.logClickMonthSub(this);
    FirebaseEventLogger.logCustomEvent(this, "IAB", "点击包月");
    SalesEventLogger.logMonthlySubscribeClick(this, from);
    // In test mode the pro flags are written and access is granted at once, with no network or
    // billing check.
    if (CoachTipUtil.isTestMode(this)) {
      UserPrefs.setPrefBoolean(this, "has_buy_pro", true);
      UserPrefs.setPrefBoolean(this, "test_iab", true);
      grantProAccess();
    } else if (checkNetwork()) {
      if (GooglePlayChecker.getInstance().isAvailable(this)) {
        if (billingHelper != null) {
          // The purchase starts only when Google Play is present and initBilling created the
          // helper; from is passed along with the product ID.
          billingHelper.startPurchase("rennodex.feeltheburn.burnfatworkout.monthly", from);
        }
      } else {
        showGooglePlayError();
      }
      // Assigned whether or not Google Play was available; grantProAccess reads this value to
      // choose between monthly and yearly logging.
      billingPeriod = 0;
      FirebaseActionLogger.logClickMonthSub(this, WorkoutDataCache.getPageName(from));
    }
  }

  /**
   * Same steps as onMonthlyClick, but with the yearly product and billingPeriod 1.
   */
  public void onYearlyClick() {
    FirebaseEventLogger.logClickYearSub(this);
    FirebaseEventLogger.logCustomEvent(this, "IAB", "点击包年");
    SalesEventLogger.logYearlySubscribeClick(this, from);
    if (CoachTipUtil.isTestMode(this)) {
      UserPrefs.setPrefBoolean(this, "has_buy_pro", true);
      UserPrefs.setPrefBoolean(this, "test_iab", true);
      grantProAccess();
    } else if (checkNetwork()) {
      if (GooglePlayChecker.getInstance().isAvailable(this)) {
        if (billingHelper != null) {
          billingHelper.startPurchase("rennodex.feeltheburn.burnfatworkout.yearly", from);
        }
      } else {
        showGooglePlayError();
      }
      billingPeriod = 1;
      FirebaseActionLogger.logClickYearSub(this, WorkoutDataCache.getPageName(from));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results with request code 104 reach the billing helper, and every result is still
    // passed to super.
    if (requestCode == 104 && this.billingHelper != null) {
      this.billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_back) {
      this.showProPrompt();
      this.finish();
    } else if (id == R.id.iv_info) {
      // The info button acts only on the last page, and only when that page is a PurchaseFragment.
      if (this.currentPage == this.fragments.size() - 1) {
        Fragment fragment = this.pagerAdapter.getItem(this.currentPage);
        if (fragment instanceof PurchaseFragment) {
          ((PurchaseFragment) fragment).showInfo();
        }
      }
    } else if (id == R.id.iv_faq) {
      if (this.pagerAdapter != null) {
        // The FAQ event label depends on which fragment is current; FaqManager is opened
        // afterwards in every case.
        Fragment fragment = this.pagerAdapter.getItem(this.currentPage);
        if (fragment instanceof SetupPage2Fragment) {
          FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " " + "10.2");
        } else if (fragment instanceof ProfileHeightWeightFragment) {
          FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " " + "8.2");
        } else if (fragment instanceof PurchaseFragment && !((PurchaseFragment) fragment).shouldShowInfo()) {
          FirebaseEventLogger.logCustomEvent(this, "faq_enter_click", " " + "7");
        }
      }

      FaqManager.start(this, 2, "pay_setup2");
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // A null bundle means a fresh start rather than a recreation. Both flags become true then and
    // stay false after a restore.
    if (bundle == null) {
      this.firstLaunch = true;
      this.restored = true;
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PurchaseEvent event) {
    try {
      // Access is granted only if the user is now pro and the pager is on the last page showing
      // the PurchaseFragment; other statuses are ignored.
      if (event.status == 0) {
        if (UserPrefs.isProUser(this) && this.currentPage == fragments.size() - 1) {
          Fragment fragment = this.pagerAdapter.getItem(this.currentPage);
          if (fragment instanceof PurchaseFragment) {
            this.grantProAccess();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item != null && item.getItemId() == android.R.id.home) {
      showProPrompt();
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void findViews() {
    viewPager = (SMViewPager) findViewById(R.id.pager);
    pointerLayout = (LinearLayout) findViewById(R.id.ly_pointer);
    nextButton = (LinearLayout) findViewById(R.id.btn_next);
    backButton = (ImageView) findViewById(R.id.iv_back);
    nextText = (TextView) findViewById(R.id.tv_next);
    infoButton = (ImageView) findViewById(R.id.iv_info);
    faqButton = (ImageView) findViewById(R.id.iv_faq);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pro_setup2;
  }

  @Override
  public String getPageName() {
    return "ProSetupActivity";
  }

  @Override
  public void initViews() {
    StatusBarUtils.setupStatusBarFallback(this);
    // The start page selects one of four fixed page orders: 1, 2 and 3 each have their own order,
    // and any other value uses the default.
    startPage = getIntent().getIntExtra("tag_start_page", 0);
    from = getIntent().getIntExtra("from", 0);
    excludeTroubleZone = getIntent().getBooleanExtra("tag_exclude_trouble_zone", false);
    switch (startPage) {
      case 1:
        fragments.add(new PlanFragment());
        fragments.add(new TroubleZoneFragment());
        fragments.add(new SetupPage2Fragment());
        fragments.add(new ProfileHeightWeightFragment());
        break;
      // Example: startExcludingTroubleZone passes start page 2 with the exclude flag, giving
      // SetupPage2Fragment, then ProfileHeightWeightFragment, then the purchase page for non-pro
      // users.
      case 2:
        fragments.add(new SetupPage2Fragment());
        if (!excludeTroubleZone) {
          fragments.add(new TroubleZoneFragment());
        }
        fragments.add(new ProfileHeightWeightFragment());
        break;
      case 3:
        fragments.add(new ProfileHeightWeightFragment());
        fragments.add(new TroubleZoneFragment());
        fragments.add(new SetupPage2Fragment());
        break;
      default:
        fragments.add(new TroubleZoneFragment());
        fragments.add(new SetupPage2Fragment());
        fragments.add(new ProfileHeightWeightFragment());
    }

    faqButton.setOnClickListener(this);

    FirebaseEventLogger.logCustomEvent(this, "IAB",
        "进入说明流程" + from + " " + WorkoutDataCache.getPageName(from));
    FirebaseActionLogger.logShowPayGuideFlow(this, WorkoutDataCache.getPageName(from));

    // Non-pro users get the purchase page appended last and no FAQ button. Pro users keep only the
    // setup pages, so the last index then points at a setup page.
    if (!UserPrefs.isProUser(this)) {
      faqButton.setVisibility(View.GONE);
      PurchaseFragment infoFragment = WorkoutFactory.createWorkout(this, from);
      fragments.add(infoFragment);
      if (!infoFragment.shouldShowInfo()) {
        FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", " " + "7");
      }
    } else {
      if (excludeTroubleZone) {
        FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", " " + "8.2");
        FirebaseEventLogger.logCustomEvent(this, "faq_enter_show", " " + "10.2");
      }
      faqButton.setVisibility(View.VISIBLE);
    }

    initPager();

    // Drawn only after fragments is complete, because one dot is created per page.
    updatePointer(0);

    nextButton.setOnClickListener(new ProSetup2NextClickListener(this));

    backButton.setOnClickListener(this);
    infoButton.setOnClickListener(this);

    initBilling();

    // The current page sets the next button's starting state and visibility. The cast requires the
    // page at currentPage to be a BaseSetupFragment.
    BaseSetupFragment fragment = (BaseSetupFragment) pagerAdapter.getItem(currentPage);
    if (fragment != null) {
      if (fragment.hasNextButton()) {
        boolean ready = fragment.isInputValid(this);
        if (ready) {
          enableNextButton();
        } else {
          disableNextButton();
        }
        nextButton.setVisibility(View.VISIBLE);
      } else {
        nextButton.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onPermissionGranted() {
    openSuccessActivity();
  }

  public boolean checkNetwork() {
    // Returns false after showing the dialog, and also when showing the dialog fails; it returns
    // true only when a network is connected.
    if (!NetworkUtils.isNetworkConnected(this)) {
      try {
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
        builder.setMessage(R.string.toast_network_error);
        builder.setPositiveButton(R.string.td_OK, null);
        builder.create().show();
        return false;
      } catch (Exception exception) {
        exception.printStackTrace();
        return false;
      }
    }

    return true;
  }

  final void updatePointer(int position) {
    rebuildPointers(position);
  }

  @Override
  public void disableNextButton() {
    nextEnabled = false;
    nextButton.setBackgroundResource(R.drawable.bg_pro_btn_fill_disable);
  }

  public static void start(Activity activity, int from, int startPage) {
    // The normal entry keeps the trouble zone page.
    launchProSetup2(activity, from, startPage, false);
  }

  private void rebuildPointers(int selected) {
    pointerLayout.removeAllViews();
    // Draws one 8dp dot per page with a 6dp gap after every dot but the last, and highlights the
    // dot at index selected.
    if (fragments != null && fragments.size() != 0) {
      int pointerSize = DensityUtils.dpToPx(this, 8.0F);
      int pointerMargin = DensityUtils.dpToPx(this, 6.0F);

      for (int index = 0; index < fragments.size(); index++) {
        View view = new View(this);
        LayoutParams params = new LayoutParams(pointerSize, pointerSize);
        if (index != fragments.size() - 1) {
          params.setMargins(0, 0, pointerMargin, 0);
        }
        view.setLayoutParams(params);

        if (index == selected) {
          view.setBackgroundResource(R.drawable.info_pager_pointer_selected);
        } else {
          view.setBackgroundResource(R.drawable.info_pager_pointer_unselected);
        }

        pointerLayout.addView(view);
      }
    }
  }

  /**
   * The extra keys here must match the ones initViews reads.
   */
  private static void launchProSetup2(Activity activity, int from, int startPage, boolean
      excludeTroubleZone) {
    Intent intent = new Intent(activity, ProSetup2Activity.class);
    intent.putExtra("from", from);
    intent.putExtra("tag_start_page", startPage);
    intent.putExtra("tag_exclude_trouble_zone", excludeTroubleZone);
    activity.startActivity(intent);
  }

  public static void startExcludingTroubleZone(Activity activity, int from) {
    launchProSetup2(activity, from, 2, true);
  }

  @Override
  public void setupActionBar() {}

  @Override
  public void enableNextButton() {
    // nextEnabled is kept in step with the button background, and disableNextButton reverses both.
    nextEnabled = true;
    nextButton.setBackgroundResource(R.drawable.bg_btn_round_primary_gradient);
  }
}
