/*
 * Fills each row of the change-plan list from a PlanItem, with the plan name looked up by its
 * level position.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.BaseListAdapter;
import unnamed.ItemViewHolder;
import unnamed.PlanHelper;
import unnamed.PlanItem;

/**
 * A plan row of the change-plan list: the plan's name, its progress and days left, and a check on
 * the plan the home tab shows now.
 */
class ChangePlanAdapter extends BaseListAdapter<PlanItem> {

    final ChangePlanActivity activity;

    ChangePlanAdapter(ChangePlanActivity activity, Context context, List<PlanItem> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, PlanItem item, int position) {
        // A null item leaves the row as it is.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_plan_name, PlanHelper.getPlanName(context, item.levelPos));
        holder.setText(R.id.tv_plan_progress, item.progressText);
        holder.setText(R.id.tv_plan_left, item.remainingText);
        ((ProgressBar) holder.getView(R.id.pb_plan)).setProgress(item.progress);
        // The check follows the level position stored in ThirtyDayUtils, so the row whose levelPos
        // matches it is marked; INVISIBLE rather than GONE keeps every row's layout the same.
        boolean current = ThirtyDayUtils.getLevelPos(context) == item.levelPos;
        holder.getView(R.id.iv_plan_check).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }
}
