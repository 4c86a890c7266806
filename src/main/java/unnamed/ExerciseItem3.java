/*
 * Serializable item with a key, selection flag, title, description and position. Position stays -1
 * until it is assigned.
 */
package unnamed;

import java.io.Serializable;

public class ExerciseItem3 implements Serializable {
    public String key;

    public int position=-1;

    public String title;

    public String description;

    public boolean selected;

    public ExerciseItem3(String key, boolean selected) {
        this.key = key;
        this.selected = selected;
    }
}
