/*
 * Holds one lazily created AppState whose public fields serve as flags, lists and caches that
 * screens read and write directly. getInstance is synchronized, so creation happens only once, but
 * the fields themselves have no locking. All of it is lost when the process ends.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the screens while the process lives; nothing here is saved.
 */
public class AppState {
    /**
     * Stays null until the first getInstance call.
     */
    private static AppState instance;

    /** Set for a user on the first run (onboarding or the "isNewUser" extra); cleared on exit. */
    public boolean isNewUser;
    public boolean skipSplash;
    public boolean resumed;
    public boolean adShowing;
    public boolean tipsShown;
    public boolean dataDirty;
    public boolean exiting;
    public boolean exitDialogShown;
    /** A workout is running: reminders are not shown meanwhile. */
    public boolean isInWorkout;
    public boolean keepPaused;
    public boolean actionPaused;
    public boolean restPaused;
    public boolean userDataChanged;
    public boolean unzipping;
    public boolean dataCopying;
    public boolean removeTestPurchase;
    /** Reminders are scheduled both by AlarmManager and by JobScheduler; the receiver drops repeats. */
    public boolean alarmEnabled = true;
    public boolean jobEnabled = true;
    public List<Object> pendingItems = new ArrayList<>();
    /** Workout groups unlocked in this session, by group type. */
    public Map<Integer, Boolean> unlockedActions = new HashMap<>();
    /**
     * Day progress read from preferences: DayStat values by "level-day-zone"
     * (ThirtyDayUtils.loadExerciseProgress fills and reads it).
     */
    @SuppressWarnings("rawtypes")
    public HashMap progressCache = new HashMap();

    /**
     * Synchronized, so two threads that call it first still receive the same object.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /** The user's gender: 1 male, 2 female (the default). */
    public int getState(Context context) {
        // Read from preferences on every call rather than kept in this object.
        return UserPrefs.getPrefInt(context, "user_gender", 2);
    }

    /** The onboarding guide ran: this session belongs to a new user. */
    public void markOnboardingDone() {
        // This only sets the flag; nothing in this class clears it.
        isNewUser = true;
    }
}
