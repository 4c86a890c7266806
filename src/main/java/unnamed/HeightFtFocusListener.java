/*
 * Selects all of heightFtInput's text whenever the field gains focus, as HeightFtTouchListener
 * triggers; losing focus leaves the text unchanged.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

class HeightFtFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog owner;

    HeightFtFocusListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * A field that gains the focus has all its text selected, so typing replaces the shown value.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Selection.selectAll(owner.heightFtInput.getText());
        }
    }
}
