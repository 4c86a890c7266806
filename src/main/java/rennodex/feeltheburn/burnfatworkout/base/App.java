/*
 * Application subclass that wires the shared libraries together when the process starts. onCreate
 * installs small helper objects from this package into the thirty-day plan manager, the body-data
 * manager, Google Fit sync and analytics, and sets the crash handler. It then switches ad and
 * debug settings depending on whether coach tips are enabled. The order matters because later
 * steps overwrite earlier ones: the non-pro analytics filter is replaced by an allow-all filter in
 * coach-tip mode.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.fit.FitDataManager;
import com.cylalor.fit.GoogleFitPrefs;
import com.cylalor.fit.GoogleFitWorkout;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.FaqLauncher;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.obrobex.baseadlib.BaseAdSdk;
import com.obrobex.firebase_analytics.AnalyticsTracker;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.BuildConfig;
import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ExerciseResultActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWHistoryActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.AdType;
import unnamed.AdsManager;
import unnamed.CoachTipUtil;
import unnamed.CrashHandler;
import unnamed.PlanHelper;
import unnamed.PrefsHelper;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutRecord;

public class App extends Application {

    public static boolean adsDebugEnabled = false ;
    public static boolean releaseFlag ;

    /**
     * Copies the old Google Fit auth flag, option flag and last update time into GoogleFitPrefs
     * once. The synced flag is written last, so a copy cut short is repeated on the next start.
     * The body-data refresh runs after onCreate has installed WeightDataStore.
     */
    private void migrateGoogleFitPrefs() {
        // Migrate old key
        if (!UserPrefs.getPrefBoolean(this, "google_fit_old_sp_synced", false)) {
            GoogleFitPrefs.setAuthed(this, UserPrefs.getPrefBoolean(this, "google_fit_authed", false));
            GoogleFitPrefs.setOptionEnabled(this, UserPrefs.getPrefBoolean(this, "google_fit_option", false));
            GoogleFitPrefs.setLastUpdateTime(this, UserPrefs.getPrefLong(this, "google_fit_last_update_time", 0L));
            UserPrefs.setPrefBoolean(this, "google_fit_old_sp_synced", true);
        }

        FitDataManager.setDataFetcher(new FitDataSupplier(this));

        BodyDataManager.INSTANCE.refreshAll(this);
    }

    private void initUserProfileStore() {
        BodyDataManager.dataSource = new WeightDataStore(this);
    }

    /**
     * Maps every stored workout to a GoogleFitWorkout with level, times, calories and a day label
     * built from level, day, repeat count and sequence. An empty database gives an empty list.
     */
    public List<GoogleFitWorkout> getFitDataList(boolean includeCustomized) {
        List<WorkoutRecord> workoutList = WorkoutDatabase.getAllWorkouts(this, includeCustomized);
        List<GoogleFitWorkout> fitWorkoutList = new ArrayList<>();
        for (WorkoutRecord workout : workoutList) {
            fitWorkoutList.add(new GoogleFitWorkout(workout.getLevel(), workout.getStartTime(), workout.getEndTime(), workout.getCalories(), PlanHelper.getDayLabel(this, workout.getLevel(), workout.getDay(), workout.getRepeatCount(), workout.getSequence())));
        }
        return fitWorkoutList;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that later startup code can load
        // classes from secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Release builds turn coach tips off, which decides the debug branch near the end of
        // onCreate.
        if(TextUtils.equals(BuildConfig.BUILD_TYPE , "release")){
            CoachTipUtil.setEnabled(this , false);
            AdConfig.debugMode = false;
        }
        //base lib init
        BaseAdSdk.init(this);

        initUserProfileStore();

        // The saved language index, or -1 when none is saved, picks the locale handed to the plan
        // manager, which then receives its activity classes and callbacks.
        Locale locale = LocaleUtil.getLocaleByIndex(this, UserPrefs.getPrefInt(this, "langage_index", -1));
        Log.e("--language--", locale.getLanguage() + "---" + locale.getCountry());
        ThirtyDayManager.getInstance(this).init(this, LocaleUtil.localeToString(this, locale), "YOUR_GA_TRACKING_ID", LWIndexActivity.class, ExerciseResultActivity.class, true);
        ThirtyDayManager.getInstance(this).settingsClass = SettingReminder.class;
        ThirtyDayManager.getInstance(this).resultClass = ProPlanActivity.class;
        ThirtyDayManager.getInstance(this).tipsClass = LWActionIntroActivity.class;
        ThirtyDayManager.getInstance(this).exerciseClass = LWIndexActivity.class;
        ThirtyDayManager.getInstance(this).guideClass = LWHistoryActivity.class;
        ThirtyDayManager.getInstance(this).version = 0;
        ThirtyDayManager.getInstance(this).setDataListener(new ReminderEnabledCallback(this));
        ThirtyDayManager.getInstance(this).setCallback(new ReminderSetupCallback(this));
        ThirtyDayManager.getInstance(this).setReloadListener(new TtsInitCallback(this));
        ThirtyDayManager.getInstance(this).setListener(new NoOpAdsListener(this));

        Thread.setDefaultUncaughtExceptionHandler(
                (new CrashHandler(this)));


        // Both Exception and Error are caught so a failure here does not stop the rest of
        // onCreate. Crashlytics starts on its own thread only for non-pro users whose
        // enable_fabric preference is true, which is the default.
        try {
            boolean noAdsBought = !UserPrefs.isProUser(this);

            if (noAdsBought && PrefsHelper.getBoolean(this, "enable_fabric", true)) {
                new Thread(new CrashlyticsInitTask(this)).start();
            }

            AnalyticsTracker.setFilter(new AnalyticsFlagSupplier(this, noAdsBought));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        migrateGoogleFitPrefs();

        new Intent(this, LWIndexActivity.class).putExtra("TAG_TAB", 3);

        AdsManager.getInstance().show(AdType.FULL);

        SalesEventLogger.logActiveSubscriberCount(this);


        // In coach-tip mode the debug ad config is loaded, every analytics event is let through
        // and echoed to DebugLog, and ads are enabled with a 3000 ms delay. Otherwise ads are
        // disabled with no delay.
        if(CoachTipUtil.isEnabled(this)){
            loadAdsDebugConfig();
            AnalyticsTracker.setFilter(new AlwaysEnabledSupplier(this));
            FirebaseEventLogger.setCallback(new AnalyticsEventLogger(this));
            AdConfig.adsEnabled = true;
            AdConfig.adsDelayMs = 3000;
        }else{
            AdConfig.adsEnabled = false;
            AdConfig.adsDelayMs = 0;
        }

        //把封装的FaqLib的入口地址传进去
        FaqManager.init(FaqLauncher.buildConfig(this));

    }

    /**
     * Builds each AdHelper JSON field from its own preference key and updates the matching
     * loaded-flag array in place.
     */
    private void loadAdsDebugConfig(){
        AdHelper.restAdsJson = buildDebugConfigString("card_ads_debug_config" , AdHelper.restLoaded , AdHelper.restNetworkIds) ;
        AdHelper.bannerAdsJson = buildDebugConfigString("banner_ads_debug_config" , AdHelper.bannerLoaded , AdHelper.bannerNetworkIds) ;
        AdHelper.interstitialAdsJson = buildDebugConfigString("interstitial_ads_debug_config" , AdHelper.interstitialLoaded , AdHelper.interstitialNetworkIds) ;
        AdHelper.nativeAdsJson = buildDebugConfigString("video_ads_debug_config" , AdHelper.nativeLoaded , AdHelper.nativeNetworkIds) ;
    }

    // Reads a comma-separated 0/1 flag list into adLoaded and returns the enabled network ids as "[id,id]"
    private String buildDebugConfigString(String prefs , boolean[] adLoaded , String[] networkIds){
        StringBuilder sbBuilder = new StringBuilder() ;
        sbBuilder.append("[") ;
        try{
            String adsDebugString = PrefsHelper.getString(getApplicationContext() , prefs , "") ;
            String[] adsLoaded = adsDebugString.split(",") ;
            // A saved list longer than the flag array is ignored as a whole. A shorter one sets
            // only its leading flags: "1,0" against three flags sets the first two.
            if(adsDebugString.length() > 0 && adsLoaded.length <= adLoaded.length){
                // Only the saved flags are read; with none saved every network stays as it is.
                for (int i = 0; i < adsLoaded.length; i++) {
                    adLoaded[i] = TextUtils.equals("1" , adsLoaded[i]) ;
                }
            }

            // With flags true,false,true and ids a,b,c this builds "[a,c,". The trailing comma is
            // then dropped and the bracket closes it as "[a,c]"; no enabled network gives "[]".
            for (int i = 0; i < networkIds.length; i++) {
                if(adLoaded[i]){
                    sbBuilder.append(networkIds[i]) ;
                    sbBuilder.append(",") ;
                }
            }
            if(sbBuilder.length() >= 1 && sbBuilder.charAt(sbBuilder.length()-1) == ','){
                sbBuilder.deleteCharAt(sbBuilder.length()-1) ;
            }

        }catch (Exception e){
            e.printStackTrace() ;
        }
        sbBuilder.append("]") ;
        return sbBuilder.toString() ;
    }

}
