/*
 * Being Serializable, the whole workout can be passed on only if every ActionItem in actions is
 * serializable too.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A workout that the debug screen hands to the player.
 */
public class WorkoutData implements Serializable {
    public String workoutKey;
    public ArrayList<ActionItem> actions;
    public int weekIndex;
    public int dayIndex;
    public int duration;
}
