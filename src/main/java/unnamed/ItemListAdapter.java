/*
 * Feeds a ListView with HealthDataItem rows, caching each row's subviews in a ViewHolder stored as
 * the view's tag so recycled rows skip the lookups. A type-5 item renders as an upper-cased
 * section title and is disabled. Other items render a row with the title as its value text, plus a
 * switch when the type is 2. The subtitle and icon are shown or hidden per item, whatever the
 * type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.ads.mediation.facebook.R;
import com.cylalor.thirtydaylib.utils.LocaleUtil;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HealthDataItem> items;

    public ItemListAdapter(Context context, ArrayList<HealthDataItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it by the caller show up here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row picks its layout by text direction. A recycled row keeps the layout it was
        // first inflated with.
        if (convertView == null) {
            if(!LocaleUtil.isRtl(context)){
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_rtl, null);
            }

            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            holder.rowLayout = convertView.findViewById(R.id.row_layout);
            holder.valueView = convertView.findViewById(R.id.value);
            holder.switchLayout = convertView.findViewById(R.id.switch_layout);
            holder.switchView = convertView.findViewById(R.id.switch_s);
            holder.subtitleView = convertView.findViewById(R.id.subtitle);
            holder.iconView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled view may carry the state of a
        // header or of a normal row.
        HealthDataItem item = items.get(position);
        // type 5 marks a header row
        if (item.getType() == 5) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.titleView.setText(item.getTitle().toUpperCase());
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.valueView.setText(item.getTitle());

            switch (item.getType()) {
                case 0:
                    // Type 0 hides the switch. Types other than 0, 2 and 5 leave the switch area
                    // as the recycled view had it.
                    holder.switchLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.switchLayout.setVisibility(View.VISIBLE);
                    holder.switchView.setVisibility(View.VISIBLE);
                    Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + item.isChecked());
                    ViewGroup parent1 = (ViewGroup) holder.switchLayout;
                    // The switch is detached while its checked state is set and then re-appended
                    // to the same layout, which places it as that layout's last child.
                    parent1.removeView(holder.switchView);
                    holder.switchView.setChecked(item.isChecked());
                    parent1.addView(holder.switchView);
                    holder.subtitleView.setVisibility(View.GONE);
                    break;
            }
        }

        // This runs after the type switch, so a non-empty subtitle is shown even for a type-2 row
        // that just hid it.
        if (!item.getSubtitle().equals("")) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.getSubtitle());
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // An icon resource of 0 means no icon.
        if (item.getIconRes() != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(item.getIconRes());
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled, so the ListView does not let them be clicked or selected.
        return items.get(position).getType() != 5;
    }

    class ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private RelativeLayout rowLayout;
        private RelativeLayout switchLayout;
        private ImageView iconView;
        private SwitchCompat switchView;
    }
}
