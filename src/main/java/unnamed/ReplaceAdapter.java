/*
 * List adapter that shows one row per exercise item with its name, a duration or repetition count,
 * and an animated preview. Each newly inflated row gets its own ActionPlayer, kept in loaders so
 * the host can pause, restart or release every preview at once. getView looks up the exercise's
 * name and unit in GuideTipsLoader's exercise map by the item's actionId, and gets its animation
 * frames through PlanHelper. A row whose item or exercise is missing is returned without its text
 * being refreshed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.facebook.R;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplaceAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts at -1; setSelectedPosition stores a new value here.
     */
    private int selectedPosition = -1;
    private List<ExerciseItem2> arr;
    private Context context;
    private boolean showAsTime;
    /**
     * Gets one player per inflated row view, not one per item, because recycled rows keep their
     * player.
     */
    public ArrayList<ActionPlayer> loaders = new ArrayList<ActionPlayer>();
    private int imageHeight;
    private int imageWidth;

    /**
     * Calls setPaused(true) on every registered player; null entries are skipped.
     */
    public void enableAll() {
        if (loaders == null) {
            return;
        }
        for (ActionPlayer loader : loaders) {
            if (loader != null) {
                loader.setPaused(true);
            }
        }
    }

    /**
     * Shows each player's first frame again and calls setPaused(false) on it.
     */
    public void resetAll() {
        if (loaders == null) {
            return;
        }
        for (ActionPlayer loader : loaders) {
            if (loader != null) {
                loader.showFirstFrame();
                loader.setPaused(false);
            }
        }
    }

    public ReplaceAdapter(Context context, List<ExerciseItem2> array, boolean showAsTime) {
        super();
        this.context = context;
        arr = array;
        this.showAsTime = showAsTime;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return arr != null ? arr.size() : 0;
    }

    @Override
    public ExerciseItem2 getItem(int position) {
        // Throws if the list is null or the position is out of range; it relies on being called
        // only below getCount.
        return arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int positon) {
        selectedPosition = positon;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder h = null;
        ExerciseItem2 ei = getItem(position);
        // Inflates and wires up a row only when there is no recycled view; the 30dp preview size
        // in pixels is measured here and passed to the new player.
        if (convertView == null) {
            imageWidth = DensityUtils.dpToPx(context, 30.0F);
            imageHeight = DensityUtils.dpToPx(context, 30.0F);
            h = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_replace, null);
            h.indexText = convertView.findViewById(R.id.item_plan_index_tv);
            h.titleText = convertView.findViewById(R.id.title);
            h.contentLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_replace_ln_layout);
            h.timeText = convertView.findViewById(R.id.time);
            h.actionImage = (ImageView) convertView
                    .findViewById(R.id.item_replace_replace_exe_iv);
            h.replaceLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_replace_replace_exe);
            h.calendarBg = (ImageView) convertView
                    .findViewById(R.id.item_replace_calendar_bg);
            h.calendarText = (TextView) convertView
                    .findViewById(R.id.item_replace_calendar_tv);
            h.bottomDivider = convertView.findViewById(R.id.item_plan_bottom_divider);
            h.player = new ActionPlayer(context, h.actionImage, imageWidth, imageHeight,
                    "replaceadapter");
            // Registering the player here lets enableAll, resetAll and releaseAll reach it later.
            loaders.add(h.player);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // Set on every call, recycled rows included, so the tag always holds the row's current
        // position.
        h.contentLayout.setTag(position);

        // A null item leaves a recycled row showing whatever it last displayed.
        if (ei == null) {
            return convertView;
        }

        h.calendarBg.setImageResource(R.drawable.ic_replace_calendar);
        h.replaceLayout.setVisibility(View.VISIBLE);
        h.bottomDivider.setVisibility(View.GONE);

        // No matching exercise means the row keeps its visibility and text from earlier use.
        Exercise ex = GuideTipsLoader.getInstance(context).exercises
                .get(ei.actionId);
        if (ex == null) {
            return convertView;
        }
        h.contentLayout.setVisibility(View.VISIBLE);

        ThirtyDayUtils.setTextOrEmpty(h.titleText, ex.name);

        // timed exercises show a duration, the others a repetition count
        if (TextUtils
                .equals(
                        GuideTipsLoader.getInstance(context).exercises
                                .get(ei.actionId).unit, "s")
                || showAsTime) {
            ThirtyDayUtils.setTextOrEmpty(h.timeText, TextViewUtils.formatDuration(ei.time));
        } else {
            ThirtyDayUtils.setTextOrEmpty(h.timeText, "x " + ei.time);
        }

        // When frames are found, the row's player switches to them and restarts from the first
        // frame.
        ActionInfo mActionFrames = PlanHelper.getActionTips(context,
                ei.actionId);
        if (mActionFrames != null) {
                h.player.setFrameSet(mActionFrames);
                h.player.showFirstFrame();
                h.player.setPaused(false);
        }

        return convertView;
    }

    /**
     * Caches one row's child views and its player, stored as the row view's tag.
     */
    class ViewHolder {
        TextView indexText;
        TextView titleText;
        TextView timeText;
        LinearLayout contentLayout;
        LinearLayout replaceLayout;
        ImageView actionImage;
        ImageView calendarBg;
        ActionPlayer player;
        TextView calendarText;
        View bottomDivider;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Releases every player and then empties the list, so a later enableAll or resetAll reaches
     * none of them.
     */
    public void releaseAll() {
        if (loaders != null) {
            for (ActionPlayer loader : loaders) {
                if (loader != null) {
                    loader.release();
                }
            }
            loaders.clear();
        }
    }


}
