/*
 * Shared by two lists: the constructor fills the progress fields, while name and checked stay null
 * and false until set. Plan setup passes 0, null, null and 0 and then sets only name and checked.
 */
package unnamed;

/**
 * A row of a plan list: the plan's progress and days left (change plan), or a name to check (plan setup).
 */
public class PlanItem {
    public int progress;
    public String progressText;
    public String remainingText;
    public int levelPos;
    public String name;
    public boolean checked;

    public PlanItem(int progress, String progressText, String remainingText, int levelPos) {
        this.progress = progress;
        this.progressText = progressText;
        this.remainingText = remainingText;
        this.levelPos = levelPos;
    }
}
