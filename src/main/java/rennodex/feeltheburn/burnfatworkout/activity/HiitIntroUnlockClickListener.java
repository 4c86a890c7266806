/*
 * Unlock button on the HIIT intro. It logs an unlock click sales event, then shows the activity's
 * unlock dialog with the iv_unlock view, and HiitIntroUnlockCallback handles the outcome.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;

import rennodex.feeltheburn.burnfatworkout.R;

class HiitIntroUnlockClickListener implements View.OnClickListener {

    final HiitActionIntroActivity activity;

    HiitIntroUnlockClickListener(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SalesEventLogger.logEvent(activity, "激励弹窗展示情况3.15", "unlock点击量");
        activity.unlockDialogHelper.show(activity, activity.findViewById(R.id.iv_unlock), new HiitIntroUnlockCallback(this));
    }
}
