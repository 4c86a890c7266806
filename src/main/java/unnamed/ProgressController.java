/*
 * Drives one progress bar inside a layout. The constructor applies the starting step at once, and
 * each later setStep updates the layout's visibility, the bar and, at the end, the callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * Shows a download's progress (percent) in a layout holding a progress bar: the layout shows from
 * 1 to 99, step 0 hides it, and 100 hides it and tells the callback.
 */
public class ProgressController {
    private final View layout;
    private final Callback callback;

    public ProgressController(Context context, int step, View layout, Callback callback) {
        this.layout = layout;
        // The callback is stored before setStep runs, because setStep may call it straight away
        // when the starting step is already 100 or more.
        this.callback = callback;
        setStep(step);
    }

    public void setStep(int step) {
        layout.setVisibility(step > 0 && step < 100 ? View.VISIBLE : View.GONE);
        ((ProgressBar) layout.findViewById(R.id.pb_unlock)).setProgress(step);
        // Every call with a step of 100 or more fires onComplete, so setStep(100) made twice calls
        // it twice.
        if (step >= 100) {
            callback.onComplete();
        }
    }

    public interface Callback {
        void onComplete();
    }
}
