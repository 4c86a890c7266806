/*
 * Handles a click on the home tip bulb. It opens the FAQ page for the "home_tip" entry and records
 * that the bulb has been used. One second later it posts BulbSwapRunnable, which receives this
 * listener and so can reach both views.
 */
package rennodex.feeltheburn.burnfatworkout;

import android.view.View;
import android.widget.ImageView;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.baseadlib.view.LottieView;

class BulbClickListener implements View.OnClickListener {
    final LWIndexActivity activity;
    final LottieView lottieView;
    final ImageView tipImage;

    BulbClickListener(LWIndexActivity activity, LottieView lottieView, ImageView tipImage) {
        this.activity = activity;
        this.lottieView = lottieView;
        this.tipImage = tipImage;
    }

    @Override
    public void onClick(View view) {
        FaqManager.start(activity, "home_tip");
        // Storing false under "first_bulb" marks the first-use state as consumed.
        UserPrefs.setPrefBoolean(activity, "first_bulb", false);
        lottieView.postDelayed(new BulbSwapRunnable(this), 1000L);
    }
}
