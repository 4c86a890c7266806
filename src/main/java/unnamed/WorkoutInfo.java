package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkoutInfo implements Serializable {
    public String title;
    public String description;
    public ArrayList<ExerciseItem2> exercises;
    public int level;
    public int count;
    public int index;
    public int position;
    public int type;
    public int restInterval;

    public boolean isLocked;
    public boolean isDone;
    /**
     * Day rows of the week list: the day's progress in percent; week headers: how many of its days are done.
     */
    public int progress;
    public int completedCount;

    /**
     * position -1 means no position is set; restInterval starts at 1000.
     */
    public WorkoutInfo() {
        position = -1;
        restInterval = 1000;
        isLocked = false;
        isDone = false;
    }
}
