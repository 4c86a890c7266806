/*
 * A plain serializable holder for one exercise entry, with its id, amount, variant and label.
 */
package unnamed;

import java.io.Serializable;

/**
 * One exercise of a workout that the debug screen hands to the player.
 */
public class ActionItem implements Serializable {
    public int actionId;
    public int amount;
    public int variant;
    public String label;
}
