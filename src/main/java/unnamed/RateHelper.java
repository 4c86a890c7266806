/*
 * Builds and shows a themed feedback dialog from the dialog_rate layout, with a text field, a
 * feedback button and a cancel button. Both button captions are upper-cased string resources.
 * RateFeedbackListener, given the context, the text field and the dialog, handles the feedback
 * button; RateDialogCancelListener handles cancel.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;

import rennodex.feeltheburn.burnfatworkout.R;

public class RateHelper {

    public static void showRateDialog(Activity context) {
        // Any failure while building or showing, such as a missing view, is printed and swallowed,
        // so the caller gets neither a dialog nor an error.
        try {
            // The show event is logged before the dialog is built, so it is counted even when
            // showing fails.
            EventLogger.logEvent(context, "AppRate", "Show", "");
            AlertDialog dialog =
                    (new ThemedAlertDialog.Builder(context)).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
            EditText etContent = view.findViewById(R.id.et_content);
            TextView btnFeedback = view.findViewById(R.id.btn_send);
            TextView btnCancel = view.findViewById(R.id.btn_cancel);
            // toUpperCase with no argument uses the device's default locale.
            btnFeedback.setText(context.getString(R.string.feedback).toUpperCase());
            btnCancel.setText(context.getString(R.string.cancel).toUpperCase());
            btnFeedback.setOnClickListener(new RateFeedbackListener(context, etContent, dialog));
            btnCancel.setOnClickListener(new RateDialogCancelListener(dialog, context));
            dialog.setView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
