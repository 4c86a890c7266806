/*
 * Reads and writes the workout table. Each call opens its own WorkoutDbHelper database and closes
 * it before returning. Every read goes through query, which builds WorkoutRecords from the columns
 * in COLUMNS order. Deletion matches rows by date and end time, and the day column separates plan
 * days from other workouts.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout history in WorkoutDbHelper's table "workout", one row per finished workout.
 */
public class WorkoutDatabase {
    private static final String TABLE = "workout";
    /**
     * query reads the columns by index in this order and passes them to the WorkoutRecord
     * constructor in the same order. A new column must therefore be added here, to the index reads
     * in query and to saveWorkout together.
     */
    private static final String COLUMNS = "date, endTime, exerciseTime, restTime, category, level, day, exerciseType, "
            + "troubleZoneType, currExercise, totalExercise, totalExerciseCount, calories, progress";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static void saveWorkout(Context context, WorkoutRecord workout) {
        ContentValues values = new ContentValues();
        values.put("date", workout.getDate());
        values.put("endTime", workout.getEndTime());
        values.put("exerciseTime", workout.getWorkTime());
        values.put("restTime", workout.getRestTime());
        values.put("category", workout.getCategory());
        values.put("level", workout.getLevel());
        values.put("day", workout.getDay());
        // For exerciseType, troubleZoneType and progress the column names differ from the getters.
        // These columns store the repeat count, the sequence and the intensity, and query reads
        // them back into the same constructor slots.
        values.put("exerciseType", workout.getRepeatCount());
        values.put("troubleZoneType", workout.getSequence());
        values.put("currExercise", workout.getCurrentExercise());
        values.put("totalExercise", workout.getTotalExercise());
        values.put("totalExerciseCount", workout.getCompletedCount());
        values.put("calories", workout.getCalories());
        values.put("progress", workout.getIntensity());
        SQLiteDatabase db = new WorkoutDbHelper(context).getWritableDatabase();
        try {
            db.insert(TABLE, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Oldest first. Without the customized workouts, only the days of the plans are listed, not the
     * separate workouts (days below -1).
     */
    public static List<WorkoutRecord> getAllWorkouts(Context context, boolean includeCustomized) {
        // With customized workouts included there is no filter, so every row is returned.
        String where = includeCustomized ? null : "day >= ?";
        String[] args = includeCustomized ? null : new String[] {"-1"};
        return query(context, where, args, "endTime", null);
    }

    /**
     * The last finished workout, or null when there is none.
     */
    public static WorkoutRecord getLatestWorkout(Context context) {
        List<WorkoutRecord> records = query(context, null, null, "endTime DESC", "1");
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The last workout on the day that starts at dayStart, or null when that day has none.
     */
    public static WorkoutRecord getWorkoutForDate(Context context, long dayStart) {
        // The window is half-open: with dayStart at 0 it takes dates from 0 up to 86,399,999, and
        // the next midnight belongs to the next day.
        List<WorkoutRecord> records = query(context, "date >= ? AND date < ?",
                new String[] {String.valueOf(dayStart), String.valueOf(dayStart + DAY_MILLIS)}, "endTime DESC", "1");
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Deletes the stored workout that has the record's day and end time.
     */
    public static void deleteWorkout(Context context, WorkoutRecord workout) {
        SQLiteDatabase db = new WorkoutDbHelper(context).getWritableDatabase();
        try {
            // Every row with both the same date and the same end time is removed, so duplicates of
            // a saved workout go together.
            db.delete(TABLE, "date = ? AND endTime = ?",
                    new String[] {String.valueOf(workout.getDate()), String.valueOf(workout.getEndTime())});
        } finally {
            db.close();
        }
    }

    private static List<WorkoutRecord> query(Context context, String where, String[] args, String orderBy, String limit) {
        List<WorkoutRecord> records = new ArrayList<>();
        SQLiteDatabase db = new WorkoutDbHelper(context).getReadableDatabase();
        // The cursor is opened in try-with-resources, so it closes before the finally block closes
        // the database.
        try (Cursor c = db.query(TABLE, COLUMNS.split(", "), where, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                records.add(new WorkoutRecord(c.getLong(0), c.getLong(1), c.getLong(2), c.getLong(3), c.getInt(4),
                        c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getInt(11),
                        c.getDouble(12), c.getDouble(13)));
            }
        } finally {
            db.close();
        }
        return records;
    }
}
