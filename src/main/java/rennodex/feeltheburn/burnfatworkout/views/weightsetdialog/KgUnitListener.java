/*
 * Switches the weight dialog to unit system 1 when it is on another unit: it saves the choice,
 * tells the callback, recomputes and shows the value, updates the toggle and posts a
 * WeightChangedEvent. Every click is logged, even one that changes nothing.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.UnitPreferences;

import org.greenrobot.eventbus.EventBus;

import unnamed.UnitConverter;
import unnamed.WeightChangedEvent;

class KgUnitListener implements View.OnClickListener {
    final WeightDialog dialog;

    KgUnitListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.unitSystem != 1) {
            // Read before unitSystem changes; this value and the new unit go together to
            // UnitConverter.fromPounds.
            double oldValue = dialog.getCurrentWeight();

            dialog.unitSystem = 1;
            UnitPreferences.saveWeightUnit(dialog.context, dialog.unitSystem);
            if (dialog.callback != null)
                dialog.callback.onUnitSelected(dialog.unitSystem);
            dialog.currentValue = UnitConverter.fromPounds(oldValue, dialog.unitSystem);

            // The double is formatted to one decimal with trailing zeros dropped, so 70.0 shows as
            // 70 and 68.04 as 68.
            String displayedWeight = NumberFormatter.formatDecimal(dialog.currentValue + "");
            dialog.amountInput.setText(displayedWeight);
            dialog.amountInput.selectAll();
            dialog.emptyText = displayedWeight;
            dialog.updateUnitToggle();

            EventBus.getDefault().post(new WeightChangedEvent());
        }

        EventLogger.logEvent(dialog.context, "WeightSetDialog", "切换体重单位", "KG");
    }
}
