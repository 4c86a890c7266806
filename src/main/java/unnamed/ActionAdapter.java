package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.List;

class ActionAdapter extends BaseListAdapter<ActionMeta> {
    final ExerciseListFragment host;
    ActionAdapter(ExerciseListFragment fragment, Context context, List list, int layoutId) {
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
        Uri uri = ThirtyDayUtils.getIconUri(meta.imagePath);
        // An icon with no URI is skipped, but the title is still set.
        if (uri != null)
            Glide.with(host.getActivity()).load(uri).into(icon);
    }
}
