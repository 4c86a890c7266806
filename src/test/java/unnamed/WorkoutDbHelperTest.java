package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDbHelperTest {
    @Test
    public void createsTheWorkoutTableThatRowsGoInto() {
        SQLiteDatabase db = new WorkoutDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("date", 20261214L);
        row.put("exerciseTime", 600);
        db.insert("workout", null, row);
        try (Cursor c = db.rawQuery("SELECT exerciseTime FROM workout WHERE date = ?", new String[] {"20261214"})) {
            c.moveToFirst();
            assertEquals(600, c.getInt(0));
        }
    }
}
