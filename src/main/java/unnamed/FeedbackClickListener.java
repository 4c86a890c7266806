/*
 * Passes a tap on the feedback button to ScrollLayoutHolder.onFeedbackClick, which does all the
 * work.
 */
package unnamed;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    FeedbackClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The feedback button.
     */
    @Override
    public void onClick(View v) {
        owner.onFeedbackClick();
    }
}
