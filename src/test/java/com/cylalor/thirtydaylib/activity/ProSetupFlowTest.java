/*
 * Drives the pro setup and purchase screens from a plain caller activity through startPage, start
 * and startExcludingTroubleZone. Each started intent is opened with Robolectric, its pages are
 * tapped through, and the answers are read back from UserPrefs, WorkoutDataCache and the profile
 * helpers. The PlayServicesOnDevice shadow reports Google Play services as available. Billing
 * answers from IabHelper's recorded test purchases, which tearDown clears. Every controller that
 * is opened is kept, so tearDown can end them all. The idle helper advances a second of looper
 * time so that debounced taps and billing setup finish before each assertion.
 */
package com.cylalor.thirtydaylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.iab.IabHelper;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import unnamed.PrefsHelper;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import unnamed.ExerciseFragment;
import unnamed.PayInfoFragment;
import unnamed.ProfileHeightWeightFragment;
import unnamed.PurchaseEvent;
import unnamed.PurchaseFragment;
import unnamed.SetupPage2Fragment;

/**
 * The setup flows, opened as the app opens them (the mine tab's rows, the home tab's setup button, the HIIT
 * intro's free trial, the result screen), through their pages; the plan reads the answers back. Billing is the
 * stand-in, which answers unpaid unless the test records a purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProSetupFlowTest.PlayServicesOnDevice.class,
        instrumentedPackages = "com.google.android.gms.common.GooglePlayServicesUtilLight")
public class ProSetupFlowTest {
    /**
     * Product ids passed to recordTestPurchase, which make billing answer paid for that plan.
     */
    static final String MONTHLY = "rennodex.feeltheburn.burnfatworkout.monthly";
    static final String YEARLY = "rennodex.feeltheburn.burnfatworkout.yearly";

    /** The device has Google Play services. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class PlayServicesOnDevice {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Each controller that open builds, in order of opening, so tearDown can pause, stop and
     * destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity caller;

    @Before
    public void setUp() {
        // The start helpers take this plain activity, and its shadow records the intents they
        // start.
        caller = open(Activity.class, null);
        // Clearing the cache keeps a test from seeing plan data cached by an earlier one.
        WorkoutDataCache.clearCache();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Purchases recorded by one test would otherwise make the next test's user pro.
        IabHelper.clearTestPurchases();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity up to resumed, and idle then lets its posted and billing work
        // finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The activity the caller started, opened with the caller's intent. */
    private <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Lets a second go by on the main looper (a quick second tap is dropped), also while billing sets itself up on its own thread. */
    private static void idle() {
        // Ten rounds of 100 ms make one second of looper time. The 5 ms real sleeps give billing's
        // own thread time to post back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The exception is rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** The dialog last shown says the text. */
    private static void assertShown(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message is read from android.R.id.message, so the dialog must use a layout with that
        // view.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(text), message.getText().toString());
    }

    private static Fragment page(ProSetup2Activity activity) {
        // The shown page is read from the activity's fragments list at currentPage, not from the
        // fragment manager.
        return activity.fragments.get(activity.currentPage);
    }

    @Test
    public void resultScreenPurchasePageStaysUnpaidUntilTheTestRecordsAPurchaseWhichOpensTheProPaths() {
        EventBus.getDefault().register(this);
        try {
            // The first number is the page extra, and 4 opens PurchaseFragment, as checked below.
            ProSetupCommonActivity.startPage(caller, 4, 3);   // ExerciseResultActivity's call
            ProSetupCommonActivity pay = openStarted(caller, ProSetupCommonActivity.class);
            assertTrue(content(pay) instanceof PurchaseFragment);

            // No purchase is recorded yet, so billing refuses: the failure dialog shows, the user
            // stays non-pro and no PurchaseEvent arrives.
            click(pay, R.id.ly_complete);   // billing refuses
            assertShown(R.string.purchased_failed);
            assertFalse(UserPrefs.isProUser(pay));
            assertTrue(purchaseEvents.isEmpty());
            ProSetupCommonActivity.startPage(caller, 0, 4);   // a pro page: the purchase page instead
            // For a non-pro user, a request for page 0 starts page 4 instead.
            assertEquals(4, shadowOf(caller).getNextStartedActivity().getIntExtra("page", -1));

            // Recording YEARLY before the second tap lets billing answer paid for the plan that is
            // selected by default.
            IabHelper.recordTestPurchase(YEARLY);
            click(pay, R.id.ly_complete);   // the yearly plan, selected at first
            assertTrue(UserPrefs.isProUser(pay));
            assertEquals(1, purchaseEvents.size());
            // the result screen's purchase: back to it, on the pro plan, with the default training days
            assertTrue(pay.isFinishing());
            // The purchase sets the level position to 1 and the training days to the default 1, 3
            // and 5.
            assertEquals(1, ThirtyDayUtils.getLevelPos(pay));
            assertEquals(Arrays.asList(1, 3, 5), WorkoutDataCache.getWorkoutDays(pay));
            // the pro pages open now
            ProSetupCommonActivity.startPage(caller, 0, 4);
            // Once the user is pro, page 0 starts as asked.
            assertEquals(0, shadowOf(caller).getNextStartedActivity().getIntExtra("page", -1));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Filled by onEventMainThread. Only the first test registers, so in the other tests it stays
     * empty.
     */
    private final List<PurchaseEvent> purchaseEvents = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseEvent event) {
        purchaseEvents.add(event);
    }

    @Test
    public void hiitTrialPurchasePageRestoresAPurchaseTheStoreHolds() {
        // The purchase is recorded before the page opens, so the page restores it and finishes
        // without any tap.
        IabHelper.recordTestPurchase(MONTHLY);
        ProSetupCommonActivity.startPage(caller, 4, 27);   // HiitActionIntroActivity's free trial (a cardio day)
        ProSetupCommonActivity pay = openStarted(caller, ProSetupCommonActivity.class);
        assertTrue(UserPrefs.isProUser(pay));
        assertTrue(pay.isFinishing());
        assertEquals(1, ThirtyDayUtils.getLevelPos(pay));
    }

    @Test
    public void aMonthlyPlanSelectedOnEitherPurchasePageBuysTheMonthlySubscription() {
        // the default page: the plans are the first of its pages
        ProSetupCommonActivity pay = openPurchasePage();
        // This purchase is recorded after the page opened, so opening did not restore it and the
        // pay tap must buy it.
        IabHelper.recordTestPurchase(MONTHLY);
        assertTrue(content(pay) instanceof PayInfoFragment);
        RecyclerView pages = content(pay).getView().findViewById(R.id.recycler_view);
        // Position 0 of the recycler holds the plan cards. Tapping the month card and then the pay
        // button buys the monthly plan.
        View plans = pages.getLayoutManager().findViewByPosition(0);
        plans.findViewById(R.id.view_month_bg).performClick();
        plans.findViewById(R.id.bg_pay_btn).performClick();
        idle();
        assertTrue(UserPrefs.isProUser(pay));

        // the new pay page (its A/B group forced by the debug setting)
        UserPrefs.setPrefBoolean(caller, "has_buy_pro", false);
        UserPrefs.setPrefBoolean(caller, "ab_test_debug", true);
        UserPrefs.setIntPref(caller, "ab_test_debug_type", 0);
        IabHelper.clearTestPurchases();
        pay = openPurchasePage();
        IabHelper.recordTestPurchase(MONTHLY);
        assertTrue(content(pay) instanceof ExerciseFragment);
        click(pay, R.id.view_bg_month_btn);
        click(pay, R.id.bg_pay_btn);
        assertTrue(UserPrefs.isProUser(pay));
    }

    /** The mine tab's "go premium" row. */
    private ProSetupCommonActivity openPurchasePage() {
        ProSetupCommonActivity.startPage(caller, 4, 34);
        ProSetupCommonActivity pay = openStarted(caller, ProSetupCommonActivity.class);
        assertFalse(UserPrefs.isProUser(pay));
        return pay;
    }

    /** A pro user: the store holds the subscription, which an earlier start restored. */
    private void proUser() {
        // Both the store purchase and the has_buy_pro flag are set, so a check of either one sees
        // a pro user.
        IabHelper.recordTestPurchase(YEARLY);
        UserPrefs.setPrefBoolean(caller, "has_buy_pro", true);
    }

    private static Fragment content(ProSetupCommonActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ly_content);
    }

    @Test
    public void mineTabFitnessLevelForAProUserSavesTheLevelOnItsOwnPage() {
        proUser();
        // Page 2 is the fitness level page. For a pro user its button reads rp_save, and
        // completing it finishes the activity.
        ProSetupCommonActivity.startPage(caller, 2, 6);
        ProSetupCommonActivity level = openStarted(caller, ProSetupCommonActivity.class);
        assertTrue(content(level) instanceof SetupPage2Fragment);
        assertEquals(level.getString(R.string.rp_save), ((TextView) level.findViewById(R.id.tv_next)).getText().toString());
        content(level).getView().findViewById(R.id.tv_beginner).performClick();
        click(level, R.id.ly_complete);
        assertTrue(level.isFinishing());
        // Beginner saves 30 reps; the other tests get 40 for intermediate and 50 for advanced.
        assertEquals(30, WorkoutDataCache.getInstance().getExerciseReps(level));
    }

    @Test
    public void homeTabSetupButtonForAProUserEndsOnTheSuccessPageWhichOpensTheMainScreen() {
        proUser();
        ProSetup2Activity.startExcludingTroubleZone(caller, 0);   // IndexFragment's setup button
        ProSetup2Activity setup = openStarted(caller, ProSetup2Activity.class);
        // Leaving out the trouble zone keeps two pages: the level page, then the profile page.
        assertEquals(2, setup.fragments.size());
        assertTrue(page(setup) instanceof SetupPage2Fragment);
        click(setup, R.id.btn_next);
        assertTrue(page(setup) instanceof ProfileHeightWeightFragment);
        click(setup, R.id.btn_next);

        ProSetupSuccessActivity success = openStarted(setup, ProSetupSuccessActivity.class);
        assertTrue(UserPrefs.getPrefBoolean(success, "has_pro_setup_complete", false));
        View pencil = success.findViewById(R.id.iv_pencil);
        View lines = success.findViewById(R.id.ly_line_container);
        // Ten seconds of looper time let the success page's pencil animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // the pencil has drawn the three lines and is back at the first one's start (4 dp in, a third of the way down)
        assertEquals(View.VISIBLE, success.findViewById(R.id.iv_check).getVisibility());
        int margin = DensityUtils.dpToPx(success, 4.0F);
        assertEquals(lines.getX() + margin, pencil.getX(), 0.5f);
        // Example: a container 90 px high with a 4 px margin puts the pencil at (90/3 - 4)/2 = 13
        // px below the container's top. All the steps use integer division.
        assertEquals(lines.getY() + (lines.getLayoutParams().height / 3 - margin) / 2, pencil.getY(), 0.5f);
        Intent main = shadowOf(success).getNextStartedActivity();
        assertEquals(LWIndexActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with TAG_TAB 9.
        assertEquals(9, main.getIntExtra("TAG_TAB", -1));   // the tab LWIndexActivity reads
        assertEquals(1, ThirtyDayUtils.getLevelPos(success));
    }

    @Test
    public void nextOnTheSuccessPageBeforeItsAnimationEndsOpensTheMainScreenOnce() {
        proUser();
        // No intent is given, so the success page opens with its defaults.
        ActivityController<ProSetupSuccessActivity> controller = Robolectric.buildActivity(ProSetupSuccessActivity.class).setup();
        opened.add(controller);
        // click taps btn_next and then idles a second, so the animation ends after the tap. The
        // null that follows shows the main screen was started only once.
        click(controller.get(), R.id.btn_next);   // tapped before the animation ends; click then lets it end
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void profileSetupRunsItsSevenPagesAndStoresTheProfile() {
        // nothing in the app opens this older flow; it is started as the others are
        ProSetupActivity setup = open(ProSetupActivity.class, new Intent(caller, ProSetupActivity.class));
        TextView index = setup.findViewById(R.id.tv_index);
        // The index shows the current page over seven.
        assertEquals("1/7", index.getText().toString());
        setup.fragments.get(0).getView().findViewById(R.id.iv_male).performClick();
        click(setup, R.id.btn_next);
        // Tapping next without touching the picker keeps the offered year, 1990.
        click(setup, R.id.btn_next);   // year of birth: 1990 as offered
        assertEquals("3/7", index.getText().toString());

        View height = setup.fragments.get(2).getView();
        // Height is entered in centimetres after the unit is switched to cm.
        height.findViewById(R.id.height_unit_cm_layout).performClick();
        ((TextView) height.findViewById(R.id.height)).setText("170");
        click(setup, R.id.btn_next);

        ((TextView) setup.fragments.get(3).getView().findViewById(R.id.et_weight)).setText("154");
        click(setup, R.id.btn_next);
        ((TextView) setup.fragments.get(4).getView().findViewById(R.id.et_weight)).setText("140");
        click(setup, R.id.btn_next);
        setup.fragments.get(5).getView().findViewById(R.id.tv_intermediate).performClick();
        click(setup, R.id.btn_next);
        ListView days = setup.fragments.get(6).getView().findViewById(R.id.listView);
        // The row at position 6 adds day 7 to the checked 1, 3 and 5.
        days.performItemClick(days.getChildAt(6), 6, 6);
        click(setup, R.id.btn_next);
        assertEquals("7/7", index.getText().toString());

        // The male choice saves gender 1.
        assertEquals(1, UserPrefs.getPrefInt(setup, "user_gender", 0));
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(UserPrefs.getPrefLong(setup, "user_birth_date", 0L));
        assertEquals(1990, birth.get(Calendar.YEAR));
        assertEquals(170f, PrefsHelper.getLastHeight(setup), 0.5f);
        assertEquals(154, BodyDataManager.INSTANCE.getLatestWeight(setup), 0.01);   // pounds, the user's unit
        assertEquals(140f, UserPrefs.getTargetWeight(setup), 0.01f);
        assertEquals(40, WorkoutDataCache.getInstance().getExerciseReps(setup));
        assertEquals(Arrays.asList(1, 3, 5, 7), WorkoutDataCache.getWorkoutDays(setup));
    }

    @Test
    public void trainingDaysWithNoDayLeftKeepThePageAndSayWhy() {
        proUser();
        ProSetupCommonActivity.startPage(caller, 1, 5);   // the mine tab's training days row
        ProSetupCommonActivity days = openStarted(caller, ProSetupCommonActivity.class);
        ListView list = content(days).getView().findViewById(R.id.listView);
        // Rows 0, 2 and 4 are the checked days 1, 3 and 5, so these taps uncheck every day.
        for (int day : new int[]{0, 2, 4}) {
            list.performItemClick(list.getChildAt(day), day, day);
        }
        click(days, R.id.ly_complete);
        // With no day left, the page stays open, shows select_workout_day_tip and keeps the saved
        // days.
        assertFalse(days.isFinishing());
        assertEquals(days.getString(R.string.select_workout_day_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1, 3, 5), WorkoutDataCache.getWorkoutDays(days));
    }

    @Test
    public void thePurchasePagesExtendUnderTheButtonAndItsMargin() {
        ProSetupCommonActivity pay = openPurchasePage();
        View button = pay.findViewById(R.id.ly_complete);
        // The margin is 32 dp in pixels, rounded; at density 1 it is 32 px.
        int margin = Math.round(32 * pay.getResources().getDisplayMetrics().density);
        assertEquals(button.getMeasuredHeight() + margin, pay.getCompleteHeight());
        RecyclerView pages = content(pay).getView().findViewById(R.id.recycler_view);
        // The first recycler item is taller than the recycler by getCompleteHeight, so its content
        // reaches under the button and its margin.
        assertEquals(pages.getHeight() + pay.getCompleteHeight(), pages.getLayoutManager().findViewByPosition(0).getHeight());
        // the info button turns to the info page and back
        click(pay, R.id.iv_info);
        // The first tap on iv_info scrolls to position 1, and the second scrolls back to 0.
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        click(pay, R.id.iv_info);
        assertEquals(0, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void mineTabTrainingDaysForANonProUserRunsThePagesAndEndsUnpaidOnThePurchasePage() {
        // For a non-pro user there are five pages: training days, trouble zone, fitness level,
        // profile and purchase.
        ProSetup2Activity.start(caller, 5, 1);   // SettingFragment's training days row, not pro
        ProSetup2Activity setup = openStarted(caller, ProSetup2Activity.class);
        assertEquals(5, setup.fragments.size());

        // training days: Monday, Wednesday and Friday are checked; Friday off, Saturday on
        ListView days = page(setup).getView().findViewById(R.id.listView);
        // Rows 4 and 5 turn Friday off and Saturday on, which leaves days 1, 3 and 6.
        days.performItemClick(days.getChildAt(4), 4, 4);
        days.performItemClick(days.getChildAt(5), 5, 5);
        click(setup, R.id.btn_next);
        assertEquals(1, setup.currentPage);

        // trouble zone: the belly, as the label the woman taps says
        TextView belly = page(setup).getView().findViewById(R.id.tv_left1);
        assertEquals(setup.getString(R.string.belly), belly.getText().toString());
        belly.performClick();
        idle();
        click(setup, R.id.btn_next);
        assertEquals(2, setup.currentPage);

        // fitness level: advanced
        page(setup).getView().findViewById(R.id.tv_advanced).performClick();
        click(setup, R.id.btn_next);

        // my profile: metric units
        page(setup).getView().findViewById(R.id.tv_cm_kg).performClick();
        click(setup, R.id.btn_next);

        // the purchase page, last; Start buys the selected (yearly) plan, which billing refuses
        assertTrue(page(setup) instanceof PayInfoFragment);
        // On the last page the next button reads td_start.
        assertEquals(setup.getString(R.string.td_start), setup.nextText.getText().toString());
        click(setup, R.id.btn_next);
        assertShown(R.string.purchased_failed);
        assertFalse(UserPrefs.isProUser(setup));
        // The refused purchase starts no activity, so the flow ends on the purchase page.
        assertNull(shadowOf(setup).getNextStartedActivity());

        // the plan reads the answers
        assertEquals(Arrays.asList(1, 3, 6), WorkoutDataCache.getWorkoutDays(setup));
        // The belly label saves trouble zone 3, and advanced saves 50 reps.
        assertEquals(3, WorkoutDataCache.getTroubleZone(setup));
        assertEquals(50, WorkoutDataCache.getInstance().getExerciseReps(setup));
        // Choosing cm and kg saves weight unit 1 and height unit 0.
        assertEquals(1, UserPrefs.getWeightUnit(setup));
        assertEquals(0, UserPrefs.getHeightUnit(setup));
    }
}
