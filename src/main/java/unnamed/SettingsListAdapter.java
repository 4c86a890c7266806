/*
 * Renders a list of SettingItem rows, giving each row one of four visual forms by its type: a
 * section title (5), a feedback card (6), a blank page (8), or an ordinary setting row whose
 * extras depend on types 2, 0, 7 and 9. Each row view is inflated once, from an RTL or LTR layout
 * chosen by locale, and its child views are cached in a ViewHolder kept as the view's tag. After
 * the type-specific part, getView applies the badge, details and icon steps for every type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.facebook.R;
import com.cylalor.thirtydaylib.utils.LocaleUtil;

import java.util.ArrayList;

public class SettingsListAdapter extends BaseAdapter {

    /**
     * Assigned directly, not copied, so edits to the caller's list show up after
     * notifyDataSetChanged; getView reads it by position.
     */
    private ArrayList<SettingItem> items;
    /**
     * Used for inflation, for string and color lookups, and for the RTL check.
     */
    private Context context;
    // selects the arrow drawable used in feedback rows
    private int displayMode = 0;

    public SettingsListAdapter(Context context, ArrayList<SettingItem> list) {
        this.context = context;
        items = list;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Type 5 rows are section titles, so they are not clickable or selectable.
        if (items.get(position).getType() == 5) {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse; reused rows already carry
        // their ViewHolder in the tag.
        if (convertView == null) {
            // Layout direction is checked only at inflation time, so a recycled view keeps the
            // layout it was first built with.
            if (!LocaleUtil.isRtl(context)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_setting,
                        null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_rtl,
                        null);
            }

            // Lookups happen once per inflated view; later binds only read the cached references.
            holder = new ViewHolder();
            // title
            holder.titleView = convertView.findViewById(R.id.tv_title);
            // item
            holder.itemLayout = convertView.findViewById(R.id.rl_item);

            holder.nameView = convertView.findViewById(R.id.tv_settings_name);
            holder.closeLayout = convertView.findViewById(R.id.rl_close);
            holder.turnOnSwitch = convertView.findViewById(R.id.sb_turnon);
            holder.detailsView = convertView.findViewById(R.id.tv_settings_details);
            holder.iconView = convertView.findViewById(R.id.icon);

            //feedback
            holder.feedbackLayout = convertView.findViewById(R.id.rl_feedback);
            holder.feedbackIcon = convertView.findViewById(R.id.iv_feedback);
            holder.feedbackTitle = convertView.findViewById(R.id.tv_feedback_title);
            holder.feedbackContent = convertView.findViewById(R.id.tv_feedback_content);
            holder.rightArrow = convertView.findViewById(R.id.iv_right_arrow2);
            holder.hintView = convertView.findViewById(R.id.tv_hint);

            holder.giftIcon = convertView.findViewById(R.id.iv_gift);
            holder.blankPage = convertView.findViewById(R.id.rl_blank_page);


            holder.newView = convertView.findViewById(R.id.tv_new);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final SettingItem item = items.get(position);

        // Hint visibility is set on every bind because a recycled row may still show the previous
        // item's hint.
        if (item.isHintShown()) {
            holder.hintView.setVisibility(View.VISIBLE);
        } else {
            holder.hintView.setVisibility(View.GONE);
        }

        // Each branch sets all four sections (title, item, feedback, blank page), since a recycled
        // row may come from any type.
        if (item.getType() == 5) {

            holder.titleView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.feedbackLayout.setVisibility(View.GONE);
            holder.blankPage.setVisibility(View.GONE);

            holder.titleView.setText(item.getTitle());
        } else if (item.getType() == 6) {
            holder.titleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.feedbackLayout.setVisibility(View.VISIBLE);
            holder.blankPage.setVisibility(View.GONE);


            // A non-empty link gives the card a link icon, a visible arrow and accent-colored
            // content; otherwise it gets a tip icon and no arrow.
            if (!TextUtils.isEmpty(item.getLink())) {
                holder.feedbackIcon.setVisibility(View.VISIBLE);
                holder.feedbackIcon.setImageResource(R.drawable.ic_feedback_link);
                holder.rightArrow.setVisibility(View.VISIBLE);
                holder.feedbackContent.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.feedbackIcon.setImageResource(R.drawable.ic_feedback_tip);
                holder.rightArrow.setVisibility(View.GONE);
                holder.feedbackContent.setTextColor(context.getResources().getColor(R.color.feedback_content_text));
            }

            // An empty title falls back to the default feedback title; the default content text
            // below is used only when there is neither details nor a link.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.feedbackTitle.setText(item.getTitle());
            } else {
                holder.feedbackTitle.setText(context.getString(R.string.feedback_title));
            }

            if (!TextUtils.isEmpty(item.getDetails())) {
                holder.feedbackContent.setText(item.getDetails());
            } else {
                if (TextUtils.isEmpty(item.getLink())) {
                    holder.feedbackContent.setText(context.getString(R.string.feedback_content));
                }
            }
            // Only modes 0 and 1 pick an arrow drawable; displayMode starts at 0, so the gray
            // arrow is used unless the mode changes.
            if (displayMode == 0) {
                holder.rightArrow.setImageResource(R.drawable.ic_arrow_right_gray);
            } else if (displayMode == 1) {
                holder.rightArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        } else if (item.getType() == 8) {
            holder.titleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.feedbackLayout.setVisibility(View.GONE);
            holder.blankPage.setVisibility(View.VISIBLE);

        } else {
            // The gift icon and switch are hidden first so a recycled row does not keep them; the
            // cases below turn back on only what their type needs.
            holder.titleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.feedbackLayout.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.GONE);
            holder.blankPage.setVisibility(View.GONE);
            holder.turnOnSwitch.setVisibility(View.GONE);


            holder.nameView.setText(item.getTitle());

            // Types with no case here show only the name text and the defaults set just above.
            switch (item.getType()) {

                case 2:
                    holder.closeLayout.setVisibility(View.VISIBLE);
                    holder.turnOnSwitch.setVisibility(View.VISIBLE);
                    Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + item.isChecked());

                    // setChecked runs while the switch is detached from closeLayout, and addView
                    // then appends it back as that layout's last child.
                    ViewGroup viewGroup = holder.closeLayout;
                    viewGroup.removeView(holder.turnOnSwitch);
                    holder.turnOnSwitch.setChecked(item.isChecked());
                    viewGroup.addView(holder.turnOnSwitch);
                    // The details view hidden here is shown again further down whenever
                    // getDetails() is non-empty.
                    holder.detailsView.setVisibility(View.GONE);
                    break;

                case 0:
                    holder.closeLayout.setVisibility(View.GONE);
                    break;

                case 7:
                    holder.giftIcon.setVisibility(View.VISIBLE);
                    break;

                case 9:

                    holder.closeLayout.setVisibility(View.VISIBLE);
                    holder.turnOnSwitch.setVisibility(View.GONE);
                    // The label stays visible only if the item also has badge text, because the
                    // badge step below hides newView whenever getBadgeText() is empty.
                    holder.newView.setVisibility(View.VISIBLE);

                    break;
            }

        }


        // Runs for every type after the branches above, so it sets newView's final visibility.
        if (TextUtils.isEmpty(item.getBadgeText())) {
            holder.newView.setVisibility(View.GONE);
        } else {
            holder.newView.setVisibility(View.VISIBLE);
            holder.newView.setText(item.getBadgeText());

            // A badge icon id of 0 means none. The drawable goes on the left in RTL and on the
            // right in LTR, which places it after the text in reading order.
            if (item.getBadgeIcon() != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, item.getBadgeIcon());
                if (LocaleUtil.isRtl(context)) {
                    holder.newView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                            null);
                } else {
                    holder.newView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }


        }


        // getDetails() must not be null here, since equals is called on it directly. Example: a
        // type 2 row with details "On" has its details hidden in the switch case, then shown again
        // with "On" here.
        if (!item.getDetails().equals("")) {
            holder.detailsView.setVisibility(View.VISIBLE);
            holder.detailsView.setText(item.getDetails());
        } else {
            holder.detailsView.setVisibility(View.GONE);
        }

        // An icon resource id of 0 means the row has no icon.
        if (item.getIcon() != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(item.getIcon());
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when earlier items are inserted or
        // removed.
        return position;
    }

    /**
     * Caches one row's child views so that repeated binds skip findViewById; each inflated view
     * holds its own instance in its tag.
     */
    class ViewHolder {
        //标题
        private TextView titleView;
        //项目
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        /**
         * Holds the switch; case 2 detaches the switch from it and reattaches it.
         */
        private RelativeLayout closeLayout;
        private SwitchCompat turnOnSwitch;
        private TextView detailsView;

        //反馈
        private LinearLayout feedbackLayout;
        private ImageView feedbackIcon;
        private TextView feedbackTitle;
        private TextView feedbackContent;
        private ImageView rightArrow;

        private TextView hintView;
        private ImageView giftIcon;

        private RelativeLayout blankPage;
        /**
         * Badge label; type 9 also turns it on, but the badge-text check in getView decides its
         * final state.
         */
        private TextView newView;

    }

}
