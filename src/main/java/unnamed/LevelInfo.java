/*
 * Plain holder for one level. The constructor sets only the name and the locked flag, so both
 * short names stay null until the code that fills the lists assigns them.
 */
package unnamed;

/**
 * One level of an exercise category, with the short names the level and plan lists show.
 */
public class LevelInfo {
    public String name;
    public boolean locked;
    public String shortName;
    public String shortPlanName;

    public LevelInfo(String name, boolean locked) {
        this.name = name;
        this.locked = locked;
    }
}
