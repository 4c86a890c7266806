/*
 * Refreshes the index screen of the fragment's activity, but only while the fragment is added and
 * its activity is an LWIndexActivity; otherwise it does nothing.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class IndexRefreshTask2 implements Runnable {
    final ReminderFragment fragment;

    IndexRefreshTask2(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded()) return;
        if (this.fragment.getActivity() == null) return;
        if (this.fragment.getActivity() instanceof LWIndexActivity) {
            ((LWIndexActivity) this.fragment.getActivity()).refreshIndex();
        }

    }
}
