/*
 * Reads the FAQ groups synchronously and calls exactly one of the callback's two methods before
 * load returns.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.faqlib.vo.FAQGroup;

import java.util.List;

/**
 * Hands the FAQ's groups, as the config that FaqManager holds gives them, to the FAQ screen and the
 * result page; without a config the load fails.
 */
public class FaqDataLoader {

    public interface Callback {
        void onLoaded(List<FAQGroup> data);

        void error();
    }

    public static void load(Activity activity, Callback callback) {
        List<FAQGroup> groups;
        // Only a RuntimeException here, such as one thrown when no config is held, becomes
        // error(); a null list from getGroups is passed on as it is.
        try {
            groups = FaqManager.getConfig().getGroups();
        } catch (RuntimeException e) {
            callback.error();
            return;
        }
        // This call sits outside the try, so an exception thrown inside onLoaded reaches the
        // caller and does not also trigger error().
        callback.onLoaded(groups);
    }
}
