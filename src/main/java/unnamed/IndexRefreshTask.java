/*
 * Asks the host LWIndexActivity to refresh its index, but only while the SettingFragment is added
 * and still has an activity.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class IndexRefreshTask implements Runnable {

    final SettingFragment fgm;

    IndexRefreshTask(SettingFragment fgm) {
        this.fgm = fgm;
    }

    @Override
    public void run() {
        if (fgm.isAdded() && fgm.getActivity() != null) {
            ((LWIndexActivity) fgm.getActivity()).refreshIndex();
        }
    }
}
