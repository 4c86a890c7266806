/*
 * Click handler for the feedback dialog's send button. It reads the text box when clicked, not
 * when built, so the text typed last is the text sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cylalor.thirtydaylib.utils.FeedbackUtils;

/** The feedback text dialog's send button: mails what the user wrote, then closes the dialog. */
class RateFeedbackListener implements View.OnClickListener {
    final Activity context;
    final EditText contentView;
    final Dialog dialog;

    RateFeedbackListener(Activity context, EditText contentView, Dialog dialog) {
        this.context = context;
        this.contentView = contentView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Spaces at both ends are trimmed. An empty box is still passed to sendFeedback, because
        // nothing here checks for it.
        FeedbackUtils.sendFeedback(context, contentView.getText().toString().trim());
        dialog.dismiss();
    }
}
