/*
 * Reacts to a fragment's card pager. A drag records the page it started from, and when scrolling
 * settles on another page it logs a swipe event at most once per shouldLogSwipe flag and sets
 * checked_personal_plan_by_user. Selecting a page stores its position, saves the level for that
 * page and resizes the pager so the first and last pages sit against their edge. Both callbacks
 * return early once the fragment is no longer added.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.thirtydaylib.utils.AnalyticsLogger;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlanCardsFragment host;

    PagerPageChangeListener(PlanCardsFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (!host.isAdded())
            return;
        // 1: dragging, 0: idle
        if (i == 1) {
            host.lastDraggedItem = host.viewPager.getCurrentItem();
        } else if (i == 0) {
            // The parameter is reused to hold the settled page. Nothing happens when no drag was
            // recorded (-1) or the pager came back to the same page. For example, a drag from page
            // 2 that settles on 3 logs, but settling back on 2 does not. lastDraggedItem is not
            // reset here.
            i = host.viewPager.getCurrentItem();
            if (host.lastDraggedItem == -1 || i == host.lastDraggedItem)
                return;
            // Clearing shouldLogSwipe after the first event keeps later swipes from logging again
            // until the flag is set elsewhere.
            if (host.shouldLogSwipe && host.getContext() != null) {
                AnalyticsLogger.logEvent(host.getContext(), "首页大卡片销售情况3.15", "滑屏展示量");
                host.shouldLogSwipe = false;
            }
            UserPrefs.setPrefBoolean(host.getActivity(), "checked_personal_plan_by_user", true);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (!host.isAdded())
            return;

        host.currentPosition = i;
        if (host.viewPager != null) {
            // The level for the page is saved on every selection, and the pay-card check below
            // reads it back through getLevelPos.
            ThirtyDayUtils.setLevelPos(host.getActivity(), host.getLevelForPosition(i));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(host.cardWidth,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Page 0 is left-aligned with an 8 dp left margin, the last page is right-aligned with
            // an 8 dp right margin, and other pages are centered with no margin. With a single
            // page the index-0 branch wins, so that page is left-aligned.
            if (i == 0) {
                layoutParams.setMargins(DensityUtils.dpToPx(host.getActivity(), 8.0F), 0, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (i == host.cardAdapter.getCount() - 1) {
                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(host.getActivity(), 8.0F), 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            host.viewPager.setLayoutParams(layoutParams);

            // 显示支付广告日志
            if (!host.isPurchased && ThirtyDayUtils.getLevelPos(host.getActivity()) == 1) {
                // This runs on every selection that lands on stored level 1 while isPurchased is
                // false, not just the first one.
                FirebaseActionLogger.logShowPayCard(host.getActivity());
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
}
