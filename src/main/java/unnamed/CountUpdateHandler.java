/*
 * A Handler that writes an integer carried by a message into the ReportFragment's countText. It
 * acts only for message code 0, and only while the fragment is added and attached to an activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CountUpdateHandler extends Handler {
    final ReportFragment fragment;

    CountUpdateHandler(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        if (message.what == 0 && this.fragment.isAdded() && this.fragment.getActivity() != null) {
            try {
                // obj must be an Integer; any other type throws, and the error is printed instead
                // of crashing the handler.
                int count = (Integer)message.obj;
                this.fragment.countText.setText(String.valueOf(Math.round((float)count)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
