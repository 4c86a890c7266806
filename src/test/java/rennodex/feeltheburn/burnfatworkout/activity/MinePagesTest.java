/*
 * Opens the mine tab's units page and health data page with plain intents. It edits their values
 * through the choice dialogs and the date picker they show, then checks what UserPrefs stores and
 * what the rows display. The units test also registers a subscriber on the default EventBus to see
 * that each unit change is posted. Dialog rows are chosen from the latest dialog Robolectric
 * tracks, so each pick must directly follow the click that opened its dialog.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.views.TimeSelectView;
import unnamed.HealthDataItem;
import unnamed.UnitChangeEvent;

/** The mine tab's units and health data pages, started with the intents its rows build. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Subscriber kept on the default EventBus during the units test. It keeps only the most recent
     * UnitChangeEvent, so the test clears it between the two changes.
     */
    public static class UnitEvents {
        UnitChangeEvent last;

        @Subscribe
        public void onEvent(UnitChangeEvent event) {
            last = event;
        }
    }

    private static void pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the row at index through the list's item click listener. No row view is passed,
        // so this works only for listeners that go by position or id.
        list.performItemClick(null, index, index);
    }

    private static DatePicker find(View view) {
        // A TimeSelectView is taken to hold its DatePicker as first child. Other view groups are
        // searched depth first, returning the first picker found, and null comes back when there
        // is none.
        if (view instanceof TimeSelectView) {
            return (DatePicker) ((TimeSelectView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unitsPickedOnTheUnitsPageAreStoredShownAndAnnounced() {
        UnitEvents events = new UnitEvents();
        EventBus.getDefault().register(events);
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class,
                new Intent(context, UnitActivity.class)).setup().get();
        TextView weight = activity.findViewById(R.id.tv_weight_unit);
        TextView height = activity.findViewById(R.id.tv_height_unit);
        // With nothing saved, the page shows pounds and feet plus inches.
        assertEquals("lbs", weight.getText().toString());
        assertEquals("ft + in", height.getText().toString());

        activity.findViewById(R.id.ly_weight_unit).performClick();
        // Index 1 in the weight dialog stores unit 1, shown as kg, and posts a UnitChangeEvent.
        pick(1);
        assertEquals(1, UserPrefs.getWeightUnit(context));
        assertEquals("kg", weight.getText().toString());
        assertNotNull(events.last);

        // Cleared so the next check proves the height change posts its own event.
        events.last = null;
        activity.findViewById(R.id.ly_height_unit).performClick();
        pick(0);
        assertEquals(0, UserPrefs.getHeightUnit(context));
        assertEquals("cm", height.getText().toString());
        assertNotNull(events.last);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void genderAndBirthDateEditedOnTheHealthDataPageAreStoredAndListed() {
        FitActivity activity = Robolectric.buildActivity(FitActivity.class,
                new Intent(context, FitActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.list_health_data);
        // With no saved gender the first row reads Female. Picking index 0 stores 1 under
        // user_gender, which is read with 2 as default, and the row then reads Male.
        assertEquals("Female", ((HealthDataItem) list.getAdapter().getItem(0)).getSubtitle());

        list.performItemClick(null, 0, 0);
        pick(0);
        assertEquals(1, UserPrefs.getPrefInt(context, "user_gender", 2));
        assertEquals("Male", ((HealthDataItem) list.getAdapter().getItem(0)).getSubtitle());

        list.performItemClick(null, 1, 1);
        DatePicker datePicker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // No dialog button is pressed: changing the picker's date alone stores it as that date's
        // local midnight, and lists it in the default locale's medium date format.
        datePicker.updateDate(1985, Calendar.MARCH, 4);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(1985, Calendar.MARCH, 4);
        assertEquals(day.getTimeInMillis(), UserPrefs.getPrefLong(context, "user_birth_date", 0L).longValue());
        assertEquals(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(day.getTime()),
                ((HealthDataItem) list.getAdapter().getItem(1)).getSubtitle());
    }
}
