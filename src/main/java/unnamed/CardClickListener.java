/*
 * Handles a click on a card in an index fragment. It logs one of two sales events, chosen by
 * whether the clicked view carries a tag. It then either stores level position 1 and posts a
 * LevelChangeEvent, or switches the hosting activity's tab.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import org.greenrobot.eventbus.EventBus;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class CardClickListener
implements View.OnClickListener {

    final IndexFragment fragment;

    CardClickListener(IndexFragment tipsFragment) {
        fragment = tipsFragment;
    }

    @Override
    public void onClick(View view) {
        // Stops before any call that needs the fragment's context or activity, since a fragment
        // that is not added may have neither.
        if (!fragment.isAdded()) {
            return;
        }
        // Both branches log the same event category with different labels, so clicks on tagged and
        // untagged views are counted separately.
        if (view.getTag() != null) {
            SalesEventLogger.logEvent(fragment.getContext(), "\u9996\u9875\u5927\u5361\u7247\u9500\u552e\u60c5\u51b53.15", "day7\u63d2\u5361\u70b9\u51fb\u91cf");
        } else {
            SalesEventLogger.logEvent(fragment.getContext(), "\u9996\u9875\u5927\u5361\u7247\u9500\u552e\u60c5\u51b53.15", "plan\u5e95\u90e8\u5361\u7247\u70b9\u51fb\u91cf");
        }
        Fragment host = fragment;
        // The plan pages set level position 1 (the personalized plan) and broadcast the change. Any
        // other host switches its host's tab to 9, and only when hosted by LWIndexActivity.
        if (!(host instanceof PrimaryIndexFragment) && !(host instanceof SecondaryIndexFragment)) {
            if (host.getActivity() instanceof LWIndexActivity) {
                ((LWIndexActivity)fragment.getActivity()).setCurrentTab(9);
            }
        } else {
            ThirtyDayUtils.setLevelPos(fragment.getActivity(), 1);
            EventBus.getDefault().post(new LevelChangeEvent(1));
        }
    }
}
