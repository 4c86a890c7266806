/*
 * Handler that rebuilds the owning fragment's adapter on every message, whatever its content.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ExerciseListFragment owner;

    RefreshHandler(ExerciseListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.setupAdapter();
    }
}
