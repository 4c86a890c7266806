/*
 * Collects the five reason boxes of the feedback dialog, reports which of them are checked, moves
 * the rate listener on to its positive step, and closes the dialog in every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * The feedback dialog's submit: reports the checked reasons (their numbers, comma separated) and
 * hands over to the listener's positive step, then closes the dialog.
 */
class FeedbackSubmitListener implements View.OnClickListener {
    final AppRateHelper owner;
    final Dialog dialog;
    final RateEventListener callback;
    final CheckBox[] options;

    FeedbackSubmitListener(AppRateHelper owner, Dialog dialog, RateEventListener callback, CheckBox option1,
                           CheckBox option2, CheckBox option3, CheckBox option4, CheckBox option5) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
        // The array keeps the boxes in parameter order, so option1 is reported as 1 and option5 as
        // 5.
        this.options = new CheckBox[] {option1, option2, option3, option4, option5};
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            StringBuilder reasons = new StringBuilder();
            for (int i = 0; i < options.length; i++) {
                if (options[i].isChecked()) {
                    // The comma goes before every number except the first: with boxes 1 and 3
                    // checked the report is "1,3", and with none checked it is an empty string.
                    reasons.append(reasons.length() == 0 ? "" : ",").append(i + 1);
                }
            }
            callback.onRateEvent("AppRate_new", "DoNotLike", reasons.toString());
            // This runs after the event is logged; without a callback neither step happens, but
            // the dialog below still closes.
            callback.onRatePositive();
        }
        dialog.dismiss();
    }
}
