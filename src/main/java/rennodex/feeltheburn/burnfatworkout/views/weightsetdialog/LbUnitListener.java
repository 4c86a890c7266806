/*
 * Mirror of the kilogram handler for unit system 0: on an actual switch it saves the unit,
 * notifies the callback, recomputes and formats the value, updates the toggle and posts a
 * WeightChangedEvent. The click is logged every time.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.UnitPreferences;

import org.greenrobot.eventbus.EventBus;

import unnamed.UnitConverter;
import unnamed.WeightChangedEvent;

//Related to WeightDialog
class LbUnitListener implements View.OnClickListener {
    final WeightDialog dialog;

    LbUnitListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.unitSystem != 0) {
            // Captured while the old unit is still set, then passed with unit 0 to
            // UnitConverter.fromPounds.
            double oldValue = dialog.getCurrentWeight();
            dialog.unitSystem = 0;
            UnitPreferences.saveWeightUnit(dialog.context, dialog.unitSystem);
            if (dialog.callback != null)
                dialog.callback.onUnitSelected(dialog.unitSystem);
            dialog.currentValue = UnitConverter.fromPounds(oldValue, dialog.unitSystem);

            String displayedWeight = NumberFormatter.formatDecimal(dialog.currentValue + "");
            dialog.amountInput.setText(displayedWeight);
            dialog.emptyText = displayedWeight;
            // Selecting all after setting the text lets the next keystroke replace the number, so
            // a shown 154.3 is simply typed over.
            dialog.amountInput.selectAll();
            dialog.updateUnitToggle();

            EventBus.getDefault().post(new WeightChangedEvent());
        }

        EventLogger.logEvent(dialog.context, "WeightSetDialog", "切换体重单位", "LB");
    }
}
