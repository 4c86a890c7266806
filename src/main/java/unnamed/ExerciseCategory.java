/*
 * Plain data for one exercise category: its name, image resource, index, and a list of LevelInfo
 * that starts empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One category of the exercise library with its levels; ThirtyDayManager.loadCategories builds them.
 */
public class ExerciseCategory {
    public String name;
    public int imageRes;
    public int index;
    public ArrayList<LevelInfo> levels = new ArrayList<>();
}
