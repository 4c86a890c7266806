/*
 * Binds ActionMeta rows for ExerciseListFragment through BaseListAdapter's convert hook. Each row
 * gets its title text, plus an icon that Glide loads, tied to the fragment's activity, when the
 * image path yields a URI. A nested ViewHolder keeps the title TextView of category header rows.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.List;

public class ExerciseListAdapter extends BaseListAdapter<ActionMeta> {
    final ExerciseListFragment host;
    /**
     * The list is passed raw to BaseListAdapter; its items are expected to be ActionMeta, since
     * convert receives them as that type.
     */
    ExerciseListAdapter(ExerciseListFragment fragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.host = fragment;
    }
    @Override
    public void convert(ItemViewHolder ivh, ActionMeta meta, int i) {
        // A null item leaves the row unbound.
        if (meta == null) {
            return;
        }

        ImageView icon = (ImageView)ivh.getView(R.id.iv_action_icon);
        ivh.setText(R.id.tv_title, meta.name);
        // ThirtyDayUtils.getIconUri turns the meta's image path into a URI; a null result means no
        // Glide load for this row.
        Uri uri = ThirtyDayUtils.getIconUri(meta.imagePath);
        // An icon with no URI is skipped, but the title is still set.
        if (uri != null)
            Glide.with(host.getActivity()).load(uri).into(icon);
    }

    /** A category title row of an exercise list (warm-up, workout, cool-down). */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding can set the title without searching again.
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }
}
