/*
 * Clears two in-memory collections on the AppState singleton; nothing stored on disk is touched
 * here.
 */
package unnamed;

/**
 * The reset's last step before the app starts over: drops what this process still holds of the
 * user's data (the day progress read from the prefs, the workouts unlocked this session).
 */
public class UserDataCleaner {
    public static void clearAll() {
        AppState.getInstance().progressCache.clear();
        AppState.getInstance().unlockedActions.clear();
    }
}
