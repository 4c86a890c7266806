/*
 * Binds each Exercise in a list to a row view for AllExerciseActivity, and fills the title text
 * from the exercise's id and name.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.widget.ImageView;

import com.zj.lib.guidetips.Exercise;
import com.cylalor.thirtydaylib.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemViewHolder;

class ActionListAdapter extends BaseListAdapter<Exercise> {

    final AllExerciseActivity activity;

    ActionListAdapter(AllExerciseActivity activity, Context context, List<Exercise> dataList, int resId) {
        super(context, dataList, resId);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder helper, Exercise item, int position) {
        // A null item binds nothing to its row.
        if (item == null) {
            return;
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_action_icon);
        // The title is the id and name joined by an underscore; for example, id 3 and name "Squat"
        // give "3_Squat".
        helper.setText(R.id.tv_title, item.id + "_" + item.name);
    }
}
