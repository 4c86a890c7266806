/*
 * A serializable record of one exercise's display data: id, name, unit, picture folder,
 * alternation flag, wmSpeed and kaluli. It is sent whole between screens.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the workout screens show of one exercise; ThirtyDayManager.loadGuideTips fills it from the loaded
 * exercise list.
 */
public class ActionMeta implements Serializable {
    public int id;
    public String name;
    public String unit;
    /**
     * The asset folder of the exercise's pictures; its icon is icon.png inside it.
     */
    public String imagePath;
    public boolean alternation;
    public int wmSpeed;
    public double kaluli;
}
