package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.AbTestConfig;

public class WorkoutFactory {
    /**
     * The AB flag chooses between the fragment-based workout and DefaultWorkout.
     */
    public static Workout createWorkout(Context context, int type) {
        if (AbTestConfig.isEnableNewPayUi(context)) {
            return ExerciseFragment.newInstance(type);
        } else {
            return new DefaultWorkout();
        }
    }
}
