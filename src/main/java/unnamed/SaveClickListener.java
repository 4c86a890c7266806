/*
 * The profile dialog's positive button: it reads the owner's date picker and genderIndex and
 * passes them to the owner's listener as a gender index and a millisecond time.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Calendar;

class SaveClickListener implements DialogInterface.OnClickListener {
    final ProfileDialogFragment owner;

    SaveClickListener(ProfileDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Hands on the chosen gender and the birth date that the picker shows, at the start of its day.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        // Without clear(), the current time of day would stay in the result. The picker's month is
        // 0-based, as Calendar expects.
        calendar.clear();
        calendar.set(owner.datePicker.getYear(), owner.datePicker.getMonth(), owner.datePicker.getDayOfMonth());
        // With no listener set, the choice is dropped.
        if (owner.listener != null) {
            owner.listener.onDateSelected(owner.genderIndex, calendar.getTimeInMillis());
        }
    }
}
