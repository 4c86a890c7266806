/*
 * Value object for one workout session, built by one of two constructors and read through getters.
 * Time is stored as endTime plus work and rest durations. Total time and start time are computed
 * from these, not read from the startTime field. Only date has a setter; every other field is
 * fixed once a constructor has run.
 */
package unnamed;

public class WorkoutRecord extends HistoryItem {
    private long date;
    private double calories;
    private int category;
    private long endTime;
    /**
     * Neither constructor assigns this field; getStartTime derives the start and does not read it.
     */
    private long startTime;
    private int currentExercise;
    private int level;
    private int day;
    /**
     * Stays -1 when the shorter constructor or the no-argument constructor is used, because
     * neither takes a type.
     */
    private int type = -1;
    private int subType;
    private int totalExercise;
    private int completedCount;
    private int repeatCount;
    private int sequence;
    private long workTime;
    private long restTime;
    private double intensity;

    /**
     * Leaves every field at its default, so type is -1 and all others are zero.
     */
    public WorkoutRecord() {
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getCalories() {
        return this.calories;
    }

    public int getCategory() {
        return this.category;
    }

    public int getCurrentExercise() {
        return this.currentExercise;
    }

    public long getDate() {
        return this.date;
    }

    public int getDay() {
        return this.day;
    }

    /**
     * Sum of the two durations; for example, workTime 3000 plus restTime 1000 gives 4000.
     */
    public long getTotalTime() {
        return this.workTime + this.restTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getWorkTime() {
        return this.workTime;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }

    public double getIntensity() {
        return this.intensity;
    }

    public long getRestTime() {
        return this.restTime;
    }

    /**
     * Counts back from the end; for example, endTime 10000 minus a total of 4000 gives 6000.
     */
    public long getStartTime() {
        return this.endTime - this.getTotalTime();
    }

    public int getTotalExercise() {
        return this.totalExercise;
    }

    public int getCompletedCount() {
        return this.completedCount;
    }

    public int getSequence() {
        return this.sequence;
    }

    @Override
    public String toString() {
        // Prints the startTime field rather than getStartTime(), and leaves out type, timing,
        // counts, calories and intensity.
        return "TdWorkout{date=" + this.date + ", category=" + this.category + ", level=" + this.level + ", day=" + this.day + ", endTime=" + this.endTime + ", startTime=" + this.startTime + ", currentExercise=" + this.currentExercise + ", totalExercise=" + this.totalExercise + '}';
    }

    /**
     * Full constructor, and the only one that sets type and subType; date goes through setDate.
     */
    public WorkoutRecord(int type, int subType, long date, long endTime, long workTime, long restTime, int category,
                         int level, int day, int repeatCount,
                         int sequence, int currentExercise, int totalExercise, int completedCount, double calories, double intensity) {
        this.type = type;
        this.subType = subType;
        this.endTime = endTime;
        setDate(date);
        this.category = category;
        this.level = level;
        this.day = day;
        this.currentExercise = currentExercise;
        this.totalExercise = totalExercise;
        this.completedCount = completedCount;
        this.repeatCount = repeatCount;
        this.sequence = sequence;
        this.calories = calories;
        this.workTime = workTime;
        this.restTime = restTime;
        this.intensity = intensity;
    }

    /**
     * Same as the full constructor without type and subType, so type stays -1 and subType stays 0.
     */
    public WorkoutRecord(long date, long endTime, long workTime, long restTime, int category,
                         int level, int day, int repeatCount, int sequence,
                         int currentExercise, int totalExercise, int completedCount, double calories, double intensity
    ) {
        setDate(date);
        this.endTime = endTime;
        this.category = category;
        this.level = level;
        this.day = day;
        this.currentExercise = currentExercise;
        this.totalExercise = totalExercise;
        this.completedCount = completedCount;
        this.repeatCount = repeatCount;
        this.sequence = sequence;
        this.calories = calories;
        this.workTime = workTime;
        this.restTime = restTime;
        this.intensity = intensity;
    }
}
