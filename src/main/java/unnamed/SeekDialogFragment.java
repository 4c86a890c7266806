/*
 * The seek bar works on offsets from min, running from 0 to max - min, and value is rebuilt as min
 * + progress on every change. SeekOkListener reads value and listener when OK is pressed. setup
 * only sets fields, and nothing here writes them to savedInstanceState.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * Picks a whole number between min and max with a seek bar that shows the value and its unit; OK
 * hands the value to the listener. setup() comes before show().
 */
public class SeekDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    public interface Listener {
        void onValueSelected(int value);
    }

    private String title = "";
    private String unit = "";
    /**
     * If setup was never called, min, max and value are all 0 and the bar has a single position.
     */
    private int min;
    private int max;
    /**
     * Package-visible so SeekOkListener can read it when OK is pressed.
     */
    int value;
    Listener listener;
    private TextView valueView;

    public void setup(String title, String unit, int min, int max, int def) {
        this.title = title;
        this.unit = unit;
        this.min = min;
        this.max = max;
        // Clamps the default into range; for example, min 30, max 200 and def 250 give 200.
        this.value = Math.max(min, Math.min(max, def));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_seek, null);
        valueView = view.findViewById(R.id.tv_seek_value);
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        // Progress is an offset: with min 30 and max 200 the bar runs from 0 to 170, and a value
        // of 60 starts at progress 30.
        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);
        // The listener is set after setProgress, so the starting position raises no change event.
        // showValue prints the starting value itself.
        seekBar.setOnSeekBarChangeListener(this);
        showValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(R.string.OK, new SeekOkListener(this));
        // Cancel has no listener, so the chosen value is dropped and the listener is not told.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    private void showValue() {
        valueView.setText(value + " " + unit);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for programmatic changes; progress 0 maps back to min.
        value = min + progress;
        showValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
