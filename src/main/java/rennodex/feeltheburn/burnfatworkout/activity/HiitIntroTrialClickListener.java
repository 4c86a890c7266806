/*
 * Free-trial button on the HIIT intro that logs a click sales event and then asks the activity to
 * open its pro setup.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;

class HiitIntroTrialClickListener implements View.OnClickListener {

    final HiitActionIntroActivity activity;

    HiitIntroTrialClickListener(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SalesEventLogger.logEvent(activity, "激励弹窗展示情况3.15", "free trial 点击量");
        activity.openProSetup();
    }
}
