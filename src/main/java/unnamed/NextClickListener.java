/*
 * Forwards each click to its owner's onSaveClick and does nothing itself, so the owner decides
 * what saving means.
 */
package unnamed;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    NextClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The save button at the bottom of the page.
     */
    @Override
    public void onClick(View v) {
        owner.onSaveClick();
    }
}
