package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.AbTestConfig;

public class WorkoutFactory {
    /**
     * The purchase page: the AB flag chooses between the new pay page and the default one.
     */
    public static PurchaseFragment createWorkout(Context context, int type) {
        if (AbTestConfig.isEnableNewPayUi(context)) {
            return ExerciseFragment.newInstance(type);
        } else {
            return new PayInfoFragment();
        }
    }
}
