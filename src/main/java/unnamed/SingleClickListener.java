package unnamed;

import android.view.View;

/**
 * BaseClickListener under the name the report page's listeners use.
 */
public abstract class SingleClickListener extends BaseClickListener {
    public abstract void onSingleClick(View view);

    @Override
    public final void onViewClick(View view) {
        onSingleClick(view);
    }
}
