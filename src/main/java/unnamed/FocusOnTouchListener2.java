/*
 * Moves input focus to the fragment's focusView on any touch while the fragment is attached.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener2 implements View.OnTouchListener {
    final FocusFragment owner;

    FocusOnTouchListener2(FocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(!owner.isAdded()){
            return false;
        }
        owner.focusView.requestFocus();
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
