/*
 * Click handler for the ADD REMINDER control: it logs the click to analytics and a debug log under
 * the owner's page name, and then lets the owner handle the reminder.
 */
package unnamed;

import android.view.View;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class AddReminderClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    AddReminderClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        FirebaseEventLogger.logCustomEvent(owner.context, owner.getPageName(), "点击ADD REMINDER");
        DebugLog.log(owner.context, owner.getPageName() + "-点击ADD REMINDER");
        // The owner's action runs only after both logs are written.
        owner.onReminderClick();
    }
}
