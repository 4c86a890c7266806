/*
 * Exit button on the HIIT intro that logs an exit count as a sales event and then closes the
 * activity.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;

class HiitIntroExitClickListener implements View.OnClickListener {

    final HiitActionIntroActivity activity;

    HiitIntroExitClickListener(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SalesEventLogger.logEvent(activity, "激励弹窗展示情况3.15", "退出量");
        activity.finish();
    }
}
