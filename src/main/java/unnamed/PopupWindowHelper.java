/*
 * Inflates the delete layout into a wrap-content PopupWindow and shows it below the anchor. The
 * whole layout acts as the button, and PopupDismissListener gets both the popup and the callback
 * so a click can close the popup and notify.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A record's menu: a popup under the anchor with one item, delete; choosing it closes the popup and tells the
 * callback.
 */
class PopupWindowHelper {
    interface PopupCallback {
        void onDismissed();
    }

    static void show(Activity activity, View anchor, PopupCallback callback) {
        // Inflated with no parent, so the popup's wrap-content size decides the window's size.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_history_delete, null);
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is open.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setOnClickListener(new PopupDismissListener(popup, callback));
        popup.showAsDropDown(anchor);
    }
}
