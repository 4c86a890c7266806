/*
 * CursorAdapter that creates list rows and drop-down rows by inflating a layout resource passed to
 * the constructor; binding cursor data to those views is left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {

    private int dropDownLayout;
    private int layout;
    private LayoutInflater inflater;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layout = layout;
        // The drop-down layout starts as the same resource as the row layout.
        this.dropDownLayout = layout;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated with attachToRoot false: the parent only supplies layout params.
        return this.inflater.inflate(this.layout, viewGroup, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return this.inflater.inflate(this.dropDownLayout, viewGroup, false);
    }
}
