/*
 * Holds an ordered list of exercise items plus a selected position that starts at -1, meaning
 * nothing is selected.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionInfo implements Serializable {
    public List<ExerciseItem> items = new ArrayList<>();

    public int selectedIndex = -1;

    /**
     * Returns null for a null or empty list; otherwise an out-of-range index still throws from
     * List.get.
     */
    public ExerciseItem getItem(int index) {
        if(items != null && items.size() > 0){
            return items.get(index);
        }
        return null;
    }

    public ActionInfo() {
    }

    public int getSize() {
        return items.size();
    }

    /**
     * True when there is a frame to show.
     */
    public boolean isAvailable() {
        return items != null && items.size() > 0;
    }

    public boolean hasMultiple() {
        return getSize() > 1;
    }

    public ActionInfo(List<ExerciseItem> items) {
        this.items = items;

    }
}
