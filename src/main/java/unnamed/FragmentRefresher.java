/*
 * Runnable that finds the results header fragment in the host's activity and asks it to refresh
 * its calendar.
 */
package unnamed;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

class FragmentRefresher implements Runnable {
    final ScrollLayoutHolder host;

    FragmentRefresher(ScrollLayoutHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            // Does nothing unless the context is an AppCompatActivity holding an added fragment of
            // that type under the tag; any exception is printed, not rethrown.
            if (host.context != null && host.context instanceof AppCompatActivity) {
                Fragment calFragment = ((AppCompatActivity) host.context).getSupportFragmentManager().findFragmentByTag("BaseResultHeaderFragment");
                if (calFragment != null && calFragment.isAdded() && calFragment instanceof BaseResultHeaderFragment) {
                    Log.e("-refreshCal-", "refreshCal");
                    ((BaseResultHeaderFragment) calFragment).refreshCalendar("From ProfileDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
