/*
 * Asks the hosting activity to refresh its index, and does nothing once the fragment is detached
 * or has no activity.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class RefreshIndexRunnable implements Runnable {
        RefreshIndexRunnable(IndexFragment owner) {
            this.owner=owner;
        }
        final IndexFragment owner;


        @Override
        public void run() {
            if (owner.isAdded() && owner.getActivity() != null) {
                ((LWIndexActivity) owner.getActivity()).refreshIndex();
            }
        }
    }
