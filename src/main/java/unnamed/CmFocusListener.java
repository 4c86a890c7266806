/*
 * On focus gain, strips the unit text from cmInput's content and selects what remains, so the user
 * edits a bare number.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

import com.cylalor.thirtydaylib.R;

/**
 * The height field cmInput gains focus: its unit is taken off the number, which is selected, so typing
 * replaces it.
 */
class CmFocusListener implements View.OnFocusChangeListener {
    final HeightSetupFragment fragment;

    CmFocusListener(HeightSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Ignores focus loss and a detached fragment, where getString would throw.
        if (!fragment.isAdded() || !hasFocus) {
            return;
        }
        String text = fragment.cmInput.getText().toString();
        // replace removes every occurrence of the unit, then trim drops the spaces left around it.
        fragment.cmInput.setText(text.replace(fragment.getString(R.string.rp_cm), "").trim());
        // Selects within the new text, since setText replaced the old buffer.
        Selection.selectAll(fragment.cmInput.getText());
    }
}
