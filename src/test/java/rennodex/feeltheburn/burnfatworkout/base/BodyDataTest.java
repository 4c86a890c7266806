/*
 * Saves and reads body weight records through BodyDataManager's shared instance, one record per
 * day, and checks how a Google Fit weight in kilograms is kept.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cylalor.fit.WeightInfo;
import com.cylalor.workout.userprofile.BodyDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyDataTest {
    private static final long DAY1 = 1_700_000_000_000L;
    private static final long DAY2 = DAY1 + 86_400_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final BodyDataManager body = BodyDataManager.INSTANCE;

    @Test
    public void aSavedWeightReadsBackAndTheLatestDayWins() {
        // Saved out of order, the later day's weight wins, not the last write. Writing DAY2 again
        // replaces its record, so two records remain.
        body.upsertRecord(context, DAY2, 150.0, 170, 2);
        body.upsertRecord(context, DAY1, 160.0, 170, 1);
        assertEquals(150.0, body.getLatestWeight(context), 0);

        body.upsertRecord(context, DAY2, 148.0, 170, 3);
        assertEquals(148.0, body.getLatestWeight(context), 0);
        assertEquals(160.0, body.getWeightAt(context, DAY1), 0);
        assertEquals(2, body.getRecordsBetween(context, DAY1, DAY2).size());
    }

    @Test
    public void googleFitWeightsInKilogramsAreKeptInPounds() {
        // 70 kg comes back as the latest weight in pounds, about 154.3 (70 × 2.2046), while
        // getWeightInfo still gives 70 kg.
        body.saveWeightInfo(context, new WeightInfo(70f, DAY1 + 5000));
        assertEquals(154.3, body.getLatestWeight(context), 0.1);
        assertEquals(70f, body.getWeightInfo(context).getWeight(), 0.01);
    }
}
