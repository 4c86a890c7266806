/*
 * Binds one row of the completion dialog's plan list for each DialogItem, reading and writing
 * fields on the owning CompleteDialogFragment. A checked row that is not the current day (taken
 * from ThirtyDayUtils.getZonePos) shows a check mark and a background chosen by whether it is
 * first, last or in between. The current day's checked row instead records its root view and
 * background in the dialog, slides that background in, and hands the animation end to
 * ExerciseHost. The divider is hidden under the last row and above a checked row.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemViewHolder;

class CompletePlanAdapter extends BaseListAdapter<CompleteDialogFragment.DialogItem> {
    final CompleteDialogFragment dialog;

    CompletePlanAdapter(CompleteDialogFragment dialog, Context context, List dat, int res) {
        super(context, dat, res);
        this.dialog = dialog;
    }

    @Override
    public void convert(ItemViewHolder holder, CompleteDialogFragment.DialogItem item, int position) {
        if (!dialog.isAdded()) {
            return;
        }

        int curDay = ThirtyDayUtils.getZonePos(dialog.getActivity());
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        View viewBg = holder.getView(R.id.view_bg);
        View viewDivider = holder.getView(R.id.view_divider);
        tvName.setText(item.title);
        int resCheckId = R.drawable.ic_plan_complete_uncheck;
        // The current day is left out here; its row keeps the unchecked icon and gets its
        // background from the animation below.
        if (item.checked && position != curDay) {
            resCheckId = R.drawable.ic_plan_complete_check;
            if (position == 0) {
                viewBg.setBackgroundResource(R.drawable.bg_complete_dialog_checked_top);
            } else if (position == dialog.items.size() - 1) {
                viewBg.setBackgroundResource(R.drawable.bg_complete_dialog_checked_bottom);
            } else {
                viewBg.setBackgroundResource(R.drawable.bg_complete_dialog_checked_center);
            }
        } else {
            if (position == 0) {
                viewBg.setBackgroundResource(R.drawable.bg_tran);
            } else if (position == dialog.items.size() - 1) {
                viewBg.setBackgroundResource(R.drawable.bg_tran);
            } else {
                viewBg.setBackgroundResource(R.drawable.bg_tran);
            }
        }
        ivCheck.setImageResource(resCheckId);
        // extraHeight receives a drawable resource id, picked by the same first/last/middle rule
        // as above.
        if (item.checked && position == curDay) {
            dialog.contentView = holder.getView(R.id.ly_root);

            if (position == 0) {
                dialog.extraHeight = R.drawable.bg_complete_dialog_checked_top;
            } else if (position == dialog.items.size() - 1) {
                dialog.extraHeight = R.drawable.bg_complete_dialog_checked_bottom;
            } else {
                dialog.extraHeight = R.drawable.bg_complete_dialog_checked_center;
            }

            View view = dialog.contentView.findViewById(R.id.view_bg);
            // The background starts one dialog width to the left and slides to 0 over 200 ms,
            // after a 200 ms delay.
            view.setX(-dialog.dialogWidth);
            view.setBackgroundResource(dialog.extraHeight);
            view.animate().translationX(0)
                    .setDuration(200)
                    .setStartDelay(200)
                    .setListener(new ExerciseHost(this))
                    .start();
        }

        if (position == dialog.items.size() - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            int nextIndex = position + 1;
            // When the next item is null, the divider keeps whatever visibility the reused row
            // view already had.
            if (nextIndex <= dialog.items.size() - 1) {
                CompleteDialogFragment.DialogItem nextItem = (CompleteDialogFragment.DialogItem) dialog.items.get(nextIndex);
                if (nextItem != null) {
                    if (nextItem.checked) {
                        viewDivider.setVisibility(View.GONE);
                    } else {
                        viewDivider.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }
}
