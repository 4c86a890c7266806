/*
 * Holds static workout keys: five body parts, six levels forming two runs of beginner,
 * intermediate and advanced, and a mutable global flag that starts true.
 */
package unnamed;

public class WorkoutConfig {

    public static final String[] bodyParts = new String[] {"body", "butt", "abs", "arm", "leg"};

    public static final String[] levels = new String[] {"beginner1",
            "intermediate1", "advanced1", "beginner2", "intermediate2", "advanced2"};

    public static boolean isEnabled = true;
}
