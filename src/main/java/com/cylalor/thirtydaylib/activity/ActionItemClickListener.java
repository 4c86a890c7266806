/*
 * Opens ActionPreviewActivity when a row in the AllExerciseActivity list is tapped, and passes the
 * tapped row's position as the "pos" extra.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActionItemClickListener implements AdapterView.OnItemClickListener {

    final AllExerciseActivity activity;

    ActionItemClickListener(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(activity, ActionPreviewActivity.class);
        // The row's list position is passed, not the exercise id, so the preview relies on list
        // order.
        intent.putExtra("pos", pos);
        activity.startActivity(intent);
    }
}
