/*
 * BaseListAdapter calls convert once per row with that row's holder and ProfileItem. The row shows
 * the item's icon resource, title and value exactly as the fragment built them, with no formatting
 * here.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

/** The rows of the profile page: an icon, the value's name and the value. */
class ProfileListAdapter extends BaseListAdapter<ProfileHeightWeightFragment.ProfileItem> {
    final ProfileHeightWeightFragment fragment;

    ProfileListAdapter(ProfileHeightWeightFragment fragment, Context context,
                       List<ProfileHeightWeightFragment.ProfileItem> list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, ProfileHeightWeightFragment.ProfileItem item, int position) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_value, item.value);
    }
}
