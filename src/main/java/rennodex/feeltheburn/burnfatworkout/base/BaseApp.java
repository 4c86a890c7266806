/*
 * Application start-up that configures the shared workout library and crash and analytics
 * reporting before any screen opens. It resolves the saved language into a locale, then
 * initialises the ThirtyDayConfig singleton with a locale-applied context and this app's index and
 * result screens. It registers the remaining screen classes and listeners that route reminder,
 * reminder-check and text-to-speech requests to this app's ReminderManager, ReminderChecker and
 * TTSUtils. It then installs a crash handler, starts the crash kit on a worker thread when
 * tracking is allowed, and registers an analytics checker based on the same decision.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.zj.lib.tts.TTSUtils;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ExerciseResultActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderChecker;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

import java.util.Locale;

import unnamed.CrashHandler;
import unnamed.CrashKitLoader;
import unnamed.LanguageUtils;
import unnamed.LogConfig;
import unnamed.LogMode;
import unnamed.RemoteConfigUtils;
import unnamed.SpUtil;

public class BaseApp extends Application {
    public static boolean adsDisabled;
    public static boolean firstRunDone;
    public static boolean crashReportingEnabled;
    public static boolean notificationsEnabled;

    public static boolean ttsReady;

    @Override
    public void onCreate() {
        super.onCreate();


        //配置数据
        Locale locale = LanguageUtils.getLocale(this, SpUtil.getInt(this, "langage_index", -1));
        // A saved langage_index of -1, the default when none is stored, is passed on unchanged for
        // LanguageUtils to resolve.
        Log.e("--language--", locale.getLanguage() + "---" + locale.getCountry());
        // init receives the context returned by applyLocale, so library text follows the chosen
        // language; the reminder, pro plan and intro screens are set as fields afterwards.
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).init(this, LanguageUtils.applyLocale(this,locale), // 国际化
                "UA-00000000-0",
                LWIndexActivity.class, ExerciseResultActivity.class, true);
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).reminderActivity = SettingReminder.class;
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).proPlanActivity = ProPlanActivity.class;
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).actionIntroActivity = LWActionIntroActivity.class;
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).indexActivity = LWIndexActivity.class;
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).appType = 0;

        // Each listener forwards a library request to this app's code; setReminders is called with
        // true.
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).setReminderListener(new com.cylalor.thirtydaylib.ThirtyDayConfig.ReminderListener() {
            @Override
            public void onSetReminder() {
                ReminderManager.getInstance().setReminders(BaseApp.this,true);
            }
        });
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).setReminderCheckListener(new com.cylalor.thirtydaylib.ThirtyDayConfig.ReminderCheckListener() {
            @Override
            public void onCheckReminder() {
                new ReminderChecker(BaseApp.this).check();
            }
        });
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).setTtsListener(new com.cylalor.thirtydaylib.ThirtyDayConfig.TtsListener() {
            @Override
            public void onInitTts() {
                TTSUtils.getInstance(BaseApp.this).init();
            }
        });
        // Both event listener methods are empty, so events the library sends through it are
        // dropped.
        com.cylalor.thirtydaylib.ThirtyDayConfig.getInstance(this).setEventListener(new com.cylalor.thirtydaylib.ThirtyDayConfig.EventListener() {
            @Override
            public void sendEvent(String event, String value) {

            }

            @Override
            public void init() {

            }
        });




        // Replaces the process-wide default handler, so it receives uncaught exceptions from any
        // thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // Catching Error as well as Exception keeps a missing or failing analytics or crash
        // library from stopping start-up.
        try {
            final boolean analyticsEnabled = !com.obrobex.baseadlib.AdLibConfig.isTrackingDisabled(this);

            // Crash reporting needs both tracking allowed and the enable_fabric remote flag, which
            // counts as true when unset.
            if (analyticsEnabled && RemoteConfigUtils.getBoolean(this, "enable_fabric", true)) {

                // Started on a worker thread so onCreate does not wait for the crash kit to load.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CrashKitLoader.start(getApplicationContext(), new Crashlytics(), new CrashlyticsNdk());
                    }
                }).start();
            }

            // The checker always returns the value computed at start-up, so a change to the
            // tracking setting takes effect only after the process restarts.
            com.obrobex.firebase_analytics.AnalyticsConfig.setEnableChecker(new com.obrobex.firebase_analytics.AnalyticsConfig.EnableChecker() {
                @Override
                public boolean isEnabled() {
                    return analyticsEnabled;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, LWIndexActivity.class);
        intent.putExtra("TAG_TAB", 3);

        // Logging is switched to full mode on every start.
        LogConfig.getInstance().setMode(LogMode.FULL);

    }
}
