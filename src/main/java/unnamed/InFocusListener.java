/*
 * Works with InTouchListener: a touch requests focus, and on gaining focus this listener rewrites
 * inInput to the bare number and selects it.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

import com.cylalor.thirtydaylib.R;

/**
 * The height field inInput gains focus: its unit is taken off the number, which is selected, so typing
 * replaces it.
 */
class InFocusListener implements View.OnFocusChangeListener {
    final HeightSetupFragment fragment;

    InFocusListener(HeightSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // getString needs an attached fragment; losing focus is ignored, so the unit is not put
        // back here.
        if (!fragment.isAdded() || !hasFocus) {
            return;
        }
        String text = fragment.inInput.getText().toString();
        // A value shown as a number, a space and the unit string becomes just the number; text
        // without the unit is only trimmed.
        fragment.inInput.setText(text.replace(fragment.getString(R.string.rp_in), "").trim());
        Selection.selectAll(fragment.inInput.getText());
    }
}
