/*
 * Opens a SQLite database at version 1 and creates its single workout table when the file is first
 * created. onUpgrade does nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper {
    private final String createTableSql;

    public WorkoutDbHelper(Context context) {
        // Uses the default cursor factory and schema version 1. SQLiteOpenHelper calls onUpgrade
        // only when this number rises above the stored one.
        super(context, "thirtydayfit.db", null, 1);
        // _id autoincrements, uid defaults to 0 and calories and progress are REAL. The temp
        // columns are three TEXT and three INTEGER.
        this.createTableSql = "CREATE TABLE workout (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,date INTEGER,exerciseTime INTEGER,restTime INTEGER,category INTEGER,level INTEGER,day INTEGER,endTime INTEGER,currExercise INTEGER,totalExercise INTEGER,totalExerciseCount INTEGER,exerciseType INTEGER,troubleZoneType INTEGER,calories REAL,progress REAL,temp1 TEXT,temp2 TEXT,temp3 TEXT,temp4 INTEGER,temp5 INTEGER,temp6 INTEGER)";
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so
        // schema edits here do not reach existing installs.
        database.execSQL(this.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
