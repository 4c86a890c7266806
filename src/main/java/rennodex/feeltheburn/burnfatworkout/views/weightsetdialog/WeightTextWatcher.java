/*
 * Re-checks the weight field on every text change: blank or 0 shows an error and disables the
 * stored confirm button, while anything else enables it and passes the parsed number to
 * validateAmount.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.text.Editable;
import android.text.TextWatcher;

import rennodex.feeltheburn.burnfatworkout.R;

//Handle the validation of weight input
class WeightTextWatcher implements TextWatcher {
    final WeightDialog dialog;

    WeightTextWatcher(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clearing first means that correcting the entry removes the earlier error.
        dialog.inputLayout.setError("");
        // Only an exact 0 after trimming counts here; 0.0 passes on to parsing.
        if (charSequence.toString().trim().equals("") ||
                charSequence.toString().trim().equals("0")) {
            dialog.inputLayout.setError(dialog.getContext().getString(R.string.oj));
            // confirmButton is null until the dialog's show listener has stored it.
            if (dialog.confirmButton != null) {
                dialog.confirmButton.setEnabled(false);
            }
            return;
        } else {
            if (dialog.confirmButton != null) {
                dialog.confirmButton.setEnabled(true);
            }
        }
        double amtPounds = 0f;
        String input = charSequence.toString().trim();
        if (input.equals(""))
            return;
        // A leading or trailing dot removes every dot, so 12. is parsed as 12.
        if (input.indexOf(".") != -1 && (input.endsWith(".") || input.startsWith("."))) {
            //drop the dots when the input starts or ends with a decimal point
            input = input.replace(".", "");
            if (input.equals("")) {
                return;
            }
        }
        try {
            amtPounds = Double.valueOf(input);
        } catch (Exception e) {
            // Unparsable text, such as 1.2.3, is validated as 0.
            dialog.validateAmount(0);
            return;
        }
        if (dialog.isMetric()) {
            WeightConverter.lbToKg(amtPounds);
        }

        dialog.validateAmount(amtPounds);

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
