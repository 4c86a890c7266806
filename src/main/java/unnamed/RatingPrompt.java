/*
 * Decides from a stored counter whether the app-rating dialog is due, and on forced calls also
 * shows the dialog and saves the next counter value. Nothing is done when the rate config says no
 * or the count is already 10 or more.
 */
package unnamed;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.utils.RateCountStore;

public class RatingPrompt {
    public static boolean showIfNeeded(AppCompatActivity activity, boolean force, RateEventListener listener) {
        if (!AdConfigUtils.shouldShowRate(activity)) {
            return false;
        }
        RateCountStore store = new RateCountStore(activity);
        int count = store.getRateCount();
        Log.e("--count", count + "---");
        if (count >= 10) {
            return false;
        }
        boolean shows = false;
        int newCount;
        // Counts 0 to 4 show the dialog and jump to 5, count 7 shows it and jumps to 10, and the
        // other counts step up by one. Forced calls starting at 0 run: dialog and save 5, save 6,
        // save 7, dialog and save 10; after that, calls return false while the count stays at 10
        // or more.
        if (count <= 4) {
            shows = true;
            newCount = 5;
        } else if (count == 7) {
            shows = true;
            newCount = 10;
        } else {
            newCount = count + 1;
        }
        // With force false, the answer is returned without showing anything or saving the count.
        if (!force) {
            return shows;
        }
        if (shows && force) {
            try {
                new AppRateHelper(activity, false).show(activity, listener);
            } catch (Exception e) {
                e.printStackTrace();
                new AppRateHelper(activity, false).show(activity, listener);
            }
        }
        store.saveRateCount(newCount);
        return shows;
    }
}
