/*
 * A Serializable value holding a frame path and duration, with the file name cut from the path.
 */
package unnamed;

import java.io.Serializable;

/**
 * One frame of an exercise's animation: the picture's path and how long it shows, in milliseconds.
 */
public class ExerciseItem implements Serializable {
    private final String path;
    private final int duration;

    public ExerciseItem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        // Returns the text after the last slash: "a/b/c.png" gives "c.png". With no slash,
        // lastIndexOf gives -1 and the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The same duration either way: the animation's frames show as long played backwards.
     */
    public int getDuration(boolean reverse) {
        return duration;
    }
}
