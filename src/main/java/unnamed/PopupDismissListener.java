/*
 * Closes a popup on click and then notifies the callback. Each is null-checked on its own, so
 * either may be absent.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
    final PopupWindow popup;
    final PopupWindowHelper.PopupCallback listener;

    PopupDismissListener(PopupWindow popupWindow, PopupWindowHelper.PopupCallback popupCallback) {
        popup = popupWindow;
        listener = popupCallback;
    }

    @Override
    public void onClick(View view) {
        if (popup != null) {
            popup.dismiss();
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
