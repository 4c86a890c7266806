/*
 * Click listener for one row of HiitActionIntroActivity's action list. It keeps the adapter and
 * the row index and, while the adapter shows players, opens ExerciseInfoDialog over the adapter's
 * items starting at that index.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ExerciseInfoDialog;

class ExerciseInfoClickListener implements View.OnClickListener {
    final int exerciseIndex;
    final HiitActionIntroActivity.ActionAdapter holder;

    ExerciseInfoClickListener(HiitActionIntroActivity.ActionAdapter holder, int i) {
        this.holder = holder;
        this.exerciseIndex = i;
    }

    @Override 
    public void onClick(View view) {
        // Clicks do nothing while the rows are locked (the adapter shows no players).
        if (this.holder.showPlayers) {
            // The adapter's context is cast to AppCompatActivity to reach its fragment manager, so
            // the list must be hosted by one.
            ExerciseInfoDialog.newInstance(2, this.holder.items, this.exerciseIndex, true, 1, false, true).show(
                    ((AppCompatActivity) this.holder.context).getSupportFragmentManager(),
                    "DialogExerciseInfo");
        }
    }
}
