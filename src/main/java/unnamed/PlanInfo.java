/*
 * Serializable holder whose days list starts empty instead of null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One plan of the home tab: its level (0 the free plan, 1 the personalized plan) and its days.
 */
public class PlanInfo implements Serializable {
    public int type;
    public ArrayList<WorkoutInfo> days = new ArrayList<>();
}
