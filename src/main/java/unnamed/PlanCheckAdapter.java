/*
 * Binds each PlanItem row for PlanFragment: the name text, plus a check icon and text style that
 * follow item.checked.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

class PlanCheckAdapter extends BaseListAdapter<PlanItem> {

    final PlanFragment fgm;

    PlanCheckAdapter(PlanFragment fgm, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fgm = fgm;
    }

    @Override
    public void convert(final ItemViewHolder helper, PlanItem item, int position) {
        // fgm.getResources() throws on a detached fragment, so rows are left as they are once it
        // is detached.
        if (!fgm.isAdded()) {
            return;
        }
        if (item != null) {
            TextView tv = (TextView) helper.getView(R.id.tv_name);
            tv.setText(item.name);

            ImageView imageView = (ImageView) helper.getView(R.id.iv_check);

            // Checked rows get the check icon, primary colour and fake bold; unchecked rows get
            // the plain line, gray and normal weight, so every recycled row is fully reset.
            if (item.checked) {
                imageView.setImageResource(R.drawable.ic_check_change_plan);
                tv.setTextColor(fgm.getResources().getColor(R.color.td_colorPrimary));
                tv.getPaint().setFakeBoldText(true);
            } else {
                imageView.setImageResource(R.drawable.bg_right_angle_line_uncheck);
                tv.setTextColor(fgm.getResources().getColor(R.color.td_gray));
                tv.getPaint().setFakeBoldText(false);
            }
        }
    }
}
