/*
 * Lets the user pick one trouble zone (arm, chest, stomach or lower body) on a body picture by
 * tapping one of four labels. initViews picks compact sizing and registers a container size
 * listener. setupContent, resizeLabels and the two layout methods then place the labels and lazily
 * create four RightAngleLineView connectors inside the container, using size fields this class
 * only reads. A label tap goes through handleLineClick, which clears all four zones and toggles
 * one via selectZone, tracking the choice in selectedZone and enabling or disabling the host's
 * Next button. canGoNext persists the chosen zone.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.activity.ProSetup2Activity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.cylalor.thirtydaylib.views.RightAngleLineView;
import com.cylalor.thirtydaylib.views.SizeChangeListenerRelativeLayout;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class TroubleZoneFragment extends BaseSetupFragment implements View.OnClickListener {
    SizeChangeListenerRelativeLayout container;
    /**
     * Pixel heights that drive all label and connector geometry; this class never assigns them, so
     * they must hold measured sizes before resizeLabels or a layout method runs.
     */
    int availableHeight;
    int labelAreaHeight;
    /**
     * Set by resizeLabels: sideSize is 30% of availableHeight, and lineHeight is sideSize scaled
     * by 57/89.
     */
    private int sideSize;
    private int lineHeight;
    private RightAngleLineView armLine;
    private RightAngleLineView chestLine;
    private RightAngleLineView lowerBodyLine;
    private RightAngleLineView stomachLine;
    /**
     * Measured container size in pixels, read by both layout methods to centre the label area and
     * mirror the right-hand labels.
     */
    int containerWidth;
    int containerHeight;
    private int itemWidth;
    private int itemHeight;
    ImageView image;
    TextView armLabel;
    TextView chestLabel;
    TextView lowerBodyLabel;
    TextView stomachLabel;
    /**
     * Holds the result of ThirtyDayUtils.isUnlocked and chooses the picture, the label texts, the
     * zone numbering and the compact top margin.
     */
    boolean isMale;
    /**
     * -1 means no zone is chosen; otherwise it holds an id from 3 to 8, numbered differently
     * depending on isMale.
     */
    int selectedZone = -1;
    /**
     * Stays 0 until setupContent sets it to 9dp, and the arm and lower-body connector positions
     * subtract it.
     */
    private int margin = 0;
    private ArrayList<RightAngleLineView> lineViews = new ArrayList<>();
    private TextView titleText;
    private TextView descText;
    private boolean useCompactLayout = false;

    /**
     * Releases every non-null view held in lineViews after the superclass has run its own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lineViews != null) {
            for (RightAngleLineView lineView : lineViews) {
                if (lineView != null) {
                    lineView.release();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted each time the view hierarchy is torn down, after the superclass has finished.
        EventBus.getDefault().post(new FragmentClosedEvent());

    }

    @Override
    public void bindViews() {
        container = (SizeChangeListenerRelativeLayout) findView(R.id.ly_container);
        // tv_left1, tv_right1, tv_left2 and tv_right2 are the arm, chest, lower-body and stomach
        // labels; handleLineClick branches on these ids.
        armLabel = (TextView) findView(R.id.tv_left1);
        chestLabel = (TextView) findView(R.id.tv_right1);
        lowerBodyLabel = (TextView) findView(R.id.tv_left2);
        stomachLabel = (TextView) findView(R.id.tv_right2);
        image = (ImageView) findView(R.id.iv_img);
        titleText = (TextView) findView(R.id.tv_title);
        descText = (TextView) findView(R.id.tv_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step1;
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        isMale = ThirtyDayUtils.isUnlocked(getActivity());
        // Compact sizing applies only when the host is neither ProSetup2Activity nor
        // ProSetupCommonActivity, a context exists and ScreenUtils reports a small screen.
        useCompactLayout = !(getActivity() instanceof ProSetup2Activity) && !(getActivity() instanceof ProSetupCommonActivity) && getContext() != null && ScreenUtils.isSmallScreen(getContext());
        if (useCompactLayout) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // Only the isMale case gets the small top margin; the other case sets the top margin
            // to 0, while both cases get the small bottom margin.
            if (isMale) {
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.step1_image_margin_top_small);
            } else {
                layoutParams.topMargin = 0;
            }
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.step1_image_margin_bottom_small);

            // getDimensionPixelSize already returns pixels, so the size is applied as
            // COMPLEX_UNIT_PX to avoid a second sp scaling.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.step1_title_text_size_small));
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.step1_desc_text_size_small));
        }

        container.setOnSizeChangeListener(new ContainerSizeChangeListener(this));
    }

    @Override
    public String getWarning() {
        // Detached fragments cannot resolve string resources, so an empty warning is returned
        // instead.
        if (!isAdded()) {
            return "";
        }
        return getString(R.string.choose_area);
    }

    /**
     * Returns false only when selectedZone is not a valid id. Otherwise it saves the zone through
     * WorkoutDataCache, logs the zone's body-part name, enables Next and empties AppState's
     * progressCache.
     */
    @Override
    public boolean canGoNext() {
        try {
            if (!isValidZone(selectedZone)) {
                return false;
            }
            WorkoutDataCache.saveTroubleZone(getActivity(), selectedZone);
            FirebaseActionLogger.logTroubleZone(getActivity(), WorkoutDataCache.getBodyPartName(getActivity(), selectedZone));
            notifySelected();
            AppState.getInstance().progressCache.clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The checked state is read before clearSelection unchecks everything, so a tap toggles.
     * Tapping the selected label leaves nothing selected, and tapping another label moves the
     * single selection. Example with isMale true and the arm selected: tv_left1 reads true,
     * clearSelection leaves selectedZone at -1, selectZone(4, false) keeps it at -1, and
     * updateNavigation then disables Next.
     */
    final void handleLineClick(int viewId) {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        if (viewId == R.id.tv_left1) {
            boolean isChecked = armLine.isChecked();
            clearSelection();
            // With isMale the ids are arm 4, stomach 3, chest 8 and lower body 7; otherwise they
            // are arm 3, chest 4, stomach 5 and lower body 6.
            selectZone(isMale ? 4 : 3, !isChecked);
        } else if (viewId == R.id.tv_right2) {
            boolean isChecked = stomachLine.isChecked();
            clearSelection();
            selectZone(isMale ? 3 : 5, !isChecked);
        } else if (viewId == R.id.tv_right1) {
            boolean isChecked = chestLine.isChecked();
            clearSelection();
            selectZone(isMale ? 8 : 4, !isChecked);
        } else if (viewId == R.id.tv_left2) {
            boolean isChecked = lowerBodyLine.isChecked();
            clearSelection();
            selectZone(isMale ? 7 : 6, !isChecked);
        }
        // Navigation is refreshed only for the four label ids; any other id changes nothing.
        if (viewId == R.id.tv_left1 || viewId == R.id.tv_left2 || viewId == R.id.tv_right1 || viewId == R.id.tv_right2) {
            updateNavigation();
        }
    }

    private void updateNavigation() {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        // Reads the connectors directly, so all four must already exist, which happens once a
        // layout method has run.
        if (armLine.isChecked() || stomachLine.isChecked() || chestLine.isChecked() || lowerBodyLine.isChecked()) {
            notifySelected();
        } else {
            notifyUnselected();
        }
    }

    private void notifyUnselected() {
        // The host activity is asked first and the parent fragment second; if neither implements
        // SetupFlowListener, no one is told.
        if (getActivity() instanceof SetupFlowListener) {
            ((SetupFlowListener) getActivity()).disableNextButton();
        } else if (getParentFragment() instanceof SetupFlowListener) {
            ((SetupFlowListener) getParentFragment()).disableNextButton();
        }
    }

    final void resizeLabels() {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        // Label width is 30% of availableHeight but never less than 60dp. Example: availableHeight
        // 1000 gives sideSize 300 and lineHeight 300*57/89 = 192 by integer division, and at 3x
        // density 60dp is 180 px, so the width stays 300.
        sideSize = (int) (availableHeight * 0.3);
        lineHeight = sideSize * 57 / 89;
        int newWidth = DensityUtils.dpToPx(getActivity(), 60.0f);
        if (sideSize < newWidth) {
            itemWidth = newWidth;
            itemHeight = itemWidth * 57 / 89;
        } else {
            itemWidth = sideSize;
            itemHeight = lineHeight;
        }
        // This replaces the height computed above, so only the width follows the sizing, while
        // lineHeight still feeds the connector geometry.
        itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        chestLabel.getLayoutParams().width = itemWidth;
        chestLabel.getLayoutParams().height = itemHeight;
        lowerBodyLabel.getLayoutParams().width = itemWidth;
        lowerBodyLabel.getLayoutParams().height = itemHeight;
        stomachLabel.getLayoutParams().width = itemWidth;
        stomachLabel.getLayoutParams().height = itemHeight;
        armLabel.getLayoutParams().width = itemWidth;
        armLabel.getLayoutParams().height = itemHeight;
        adjustTextSize(chestLabel);
        adjustTextSize(lowerBodyLabel);
        adjustTextSize(stomachLabel);
        adjustTextSize(armLabel);
    }

    public void adjustTextSize(TextView textView) {
        if (!this.isAdded() || getActivity() == null) {
            return; // 片段未附加到活动，直接返回
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Only displays at most 720 px wide get a fixed 13sp; wider displays keep the label's
        // existing size.
        if (width <= 720) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        }
    }

    final void setupContent() {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        // Only the isMale case sets all four label texts; otherwise just the other picture is set
        // and the labels keep the text from the layout.
        if (isMale) {
            image.setImageResource(R.drawable.pic_trouble_zone_man);
            armLabel.setText(getString(R.string.arm));
            lowerBodyLabel.setText(getString(R.string.lower_body));
            chestLabel.setText(getString(R.string.chest));
            stomachLabel.setText(getString(R.string.stomach));
        } else {
            image.setImageResource(R.drawable.pic_trouble_zone);
        }
        // Must be set before either layout method runs, because the arm and lower-body connector
        // starts subtract it.
        margin = DensityUtils.dpToPx(getActivity(), 9.0f);
        container.post(new ContainerLayoutRunnable(this));
        armLabel.setOnClickListener(this);
        stomachLabel.setOnClickListener(this);
        chestLabel.setOnClickListener(this);
        lowerBodyLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        handleLineClick(view.getId());
    }

    public void setLineChecked(RightAngleLineView line, TextView label, boolean isChecked) {
        if (!isAdded()) {
            return;
        }
        // Connectors are null until a layout method creates them; in that case the visuals are
        // skipped, but selectZone still updates selectedZone.
        if (line != null && label != null) {
            line.setChecked(isChecked);
            if (isChecked) {
                label.setBackgroundResource(R.drawable.bg_primary_round_ripple);
                label.setTextColor(getResources().getColor(R.color.td_white));
            } else {
                label.setBackgroundResource(R.drawable.bg_gray_round_stroke_3dp_ripple);
                label.setTextColor(getResources().getColor(R.color.td_gray));
            }
        }
    }

    /**
     * top centres the label area vertically in the container. Left labels sit at offset =
     * sideSize/4, and right labels sit at the mirrored position from the right edge. Example:
     * containerHeight 1200 and labelAreaHeight 1000 give top 100, so the arm label's Y is 100 +
     * 1000/2.7 ≈ 470.4 and the chest label's Y is 100 + 160 = 260.
     */
    final void layoutTypeOne() {
        int offset = sideSize / 4;
        int top = (containerHeight - labelAreaHeight) / 2;

        // button position
        armLabel.setX(offset); // left1
        armLabel.setY((float)(top + labelAreaHeight / 2.7)); // left1
        stomachLabel.setX(containerWidth - itemWidth - offset); // right2
        stomachLabel.setY((float)(top + labelAreaHeight * 0.65)); // right2
        chestLabel.setX(containerWidth - itemWidth - offset); // right1
        chestLabel.setY((float)(top + labelAreaHeight * 0.16)); // right1
        lowerBodyLabel.setX(offset); // left2
        // Integer arithmetic: with lineHeight 192, 192*2/5 is 76, so Y = 100 + 1000 - 192 - 76 =
        // 832.
        lowerBodyLabel.setY(top + labelAreaHeight - lineHeight - lineHeight * 2 / 5); // left2

        // line position
        // arm line
        int lineStartX = offset + sideSize / 2 - margin;
        int lineStartY = top + (lineHeight * 3);

        int lineEndX = containerWidth / 2 - margin;
        int lineEndY = top + labelAreaHeight - (lineHeight * 3);
        // Each connector is created only once, with its size taken from end minus start at that
        // moment. Later calls only move it and replace its listener, and pass no new size.
        // Inserting at child index 1 draws it after the container's first child and before the
        // later ones.
        if (armLine == null) {
            armLine = new RightAngleLineView(getActivity(), true, false, false, true,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 3);
            container.addView(armLine, 1);
        }
        armLine.setX(lineStartX);
        armLine.setY(lineStartY);
        armLine.setTag(R.id.tv_left1);
        armLine.setOnBarClickListener(new ArmLineSelectListener(this));
        // Stomach line
        lineStartX = containerWidth / 2 + lineHeight / 2;
        lineStartY = (int) (top + labelAreaHeight * 0.7);
        lineEndX = (int) (containerWidth - sideSize * 0.7d); // 70% offset
        lineEndY = lineStartY + lineHeight * 2;

        if (stomachLine == null) {
            stomachLine = new RightAngleLineView(getActivity(), false, true, false, false,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 0);
            container.addView(stomachLine, 1);
        }
        stomachLine.setX(lineStartX);
        stomachLine.setY(lineStartY);
        stomachLine.setTag(R.id.tv_right2);
        stomachLine.setOnBarClickListener(new StomachLineSelectListener(this));
        // chest line
        lineStartX = containerWidth / 2 + lineHeight / 2;
        // Starts level with the chest label's Y plus half a lineHeight, pulled up by margin.
        lineStartY = (int) (top + (labelAreaHeight * 0.16) + (lineHeight / 2) - margin);
        lineEndX = (int) (containerWidth - sideSize * 0.7d);
        lineEndY = (int) (top + (lineHeight * 3.7d));

        if (chestLine == null) {
            chestLine = new RightAngleLineView(getActivity(), false, false, true, true,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 2);
            container.addView(chestLine, 1);
        }
        chestLine.setX(lineStartX);
        chestLine.setY(lineStartY);
        chestLine.setTag(R.id.tv_right1);
        chestLine.setOnBarClickListener(new ChestLineTapListener(this));

        // lower body line
        lineStartX = offset + sideSize / 2 - margin;
        lineStartY = top + labelAreaHeight - lineHeight - lineHeight;

        // The end is pulled a further sideSize/3 left of the centre line used by the arm
        // connector.
        lineEndX = containerWidth / 2 - margin - sideSize / 3;
        lineEndY = top + labelAreaHeight - (lineHeight / 2) - lineHeight / 5;

        if (lowerBodyLine == null) {
            lowerBodyLine = new RightAngleLineView(getActivity(), false, false, false, true,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 3);
            container.addView(lowerBodyLine, 1);
        }
        lowerBodyLine.setX(lineStartX);
        lowerBodyLine.setY(lineStartY);
        lowerBodyLine.setTag(R.id.tv_left2);
        lowerBodyLine.setOnBarClickListener(new LowerBodyLineSelectListener(this));
    }

    /**
     * Uses the same scheme as layoutTypeOne with different fractions of labelAreaHeight.
     * Connectors are created only while null, so whichever layout method runs first fixes their
     * constructor flags and sizes, and the other method only moves them.
     */
    final void layoutTypeTwo() {
        int offset = sideSize / 4;
        int top = (containerHeight - labelAreaHeight) / 2;

        // button position
        armLabel.setX(offset); // left1
        armLabel.setY((float)(top + labelAreaHeight * 0.25)); // left1
        stomachLabel.setX(containerWidth - itemWidth - offset); // right2
        stomachLabel.setY((float)(top + labelAreaHeight * 0.65)); // right2
        chestLabel.setX(containerWidth - itemWidth - offset); // right1
        chestLabel.setY((float)(top + labelAreaHeight * 0.1)); // right1
        lowerBodyLabel.setX(offset); // left2
        lowerBodyLabel.setY((float)(top + labelAreaHeight * 0.6)); // left2

        // line position
        // arm line
        int lineStartX = offset + sideSize / 2 - margin;
        int lineStartY = (int) (top + labelAreaHeight * 0.29d);
        // The end X is measured back from the centre by 18% of availableHeight; for example,
        // containerWidth 1080 and availableHeight 1000 give 540 - 180 = 360.
        int lineEndX = (int) (containerWidth / 2 - ((double) (availableHeight) * 0.18d));
        int lineEndY = (int) (top + labelAreaHeight - (lineHeight * 2.5d));
        if (armLine == null) {
            armLine = new RightAngleLineView(getActivity(), false, true, false, false,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 1);
            container.addView(armLine, 1);
        }
        armLine.setX(lineStartX);
        armLine.setY(lineStartY);
        armLine.setTag(R.id.tv_left1);
        armLine.setOnBarClickListener(new ArmLineSelectListener(this));

        // Stomach line
        lineStartX = (int) (containerWidth * 0.5d);
        lineStartY = (int) (top + labelAreaHeight * 0.38d);
        lineEndX = (int) (containerWidth - sideSize * 0.7d);
        lineEndY = (int) (top + labelAreaHeight * 0.75d);

        if (stomachLine == null) {
            stomachLine = new RightAngleLineView(getActivity(), false, true, true, false,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 0);
            container.addView(stomachLine, 1);
        }
        stomachLine.setX(lineStartX);
        stomachLine.setY(lineStartY);
        stomachLine.setTag(R.id.tv_right2);
        stomachLine.setOnBarClickListener(new StomachLineSelectListener(this));

        // chest line
        lineStartX = containerWidth / 2 + lineHeight / 3;
        lineStartY = (int) (top + labelAreaHeight * 0.12d);
        lineEndX = (int) (containerWidth - sideSize * 0.7d);
        lineEndY = (int) (top + labelAreaHeight * 0.3d);

        if (chestLine == null) {
            chestLine = new RightAngleLineView(getActivity(), false, false, true, true,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 2);
            container.addView(chestLine, 1);
        }
        chestLine.setX(lineStartX);
        chestLine.setY(lineStartY);
        chestLine.setTag(R.id.tv_right1);
        chestLine.setOnBarClickListener(new ChestLineSelectListener(this));

        // lower body line
        lineStartX = offset + sideSize / 2 - margin;
        lineStartY = (int) (top + (labelAreaHeight * 0.64d));
        // Same idea as the arm end but only 8% back: with the numbers above, 540 - 80 = 460.
        lineEndX = (int) ((containerWidth / 2) - (availableHeight * 0.08d));
        lineEndY = top + labelAreaHeight - (lineHeight / 2) - lineHeight / 5;

        if (lowerBodyLine == null) {
            lowerBodyLine = new RightAngleLineView(getActivity(), false, true, false, false,
                    lineEndX - lineStartX, lineEndY - lineStartY, false, 1);
            container.addView(lowerBodyLine, 1);
        }
        lowerBodyLine.setX(lineStartX);
        lowerBodyLine.setY(lineStartY);
        lowerBodyLine.setTag(R.id.tv_left2);
        lowerBodyLine.setOnBarClickListener(new LowerBodyLineSelectListener(this));
    }

    @Override
    public boolean isInputValid(Activity activity) {
        // Checks the stored value, not selectedZone. Key trouble_zone defaults to -1, which fails
        // isValidZone, so the step stays invalid until a zone has been persisted.
        if (activity == null) return false;
        int savedZone = UserPrefs.getPrefInt(activity, "trouble_zone", -1);
        return isValidZone(savedZone);
    }

    /**
     * Unchecks the four ids of the current numbering; each call also clears WorkoutDataCache and
     * resets selectedZone to -1.
     */
    private void clearSelection() {
        if (!isAdded()) {
            return;
        }
        if (isMale) {
            selectZone(3, false);
            selectZone(4, false);
            selectZone(8, false);
            selectZone(7, false);
        } else {
            selectZone(3, false);
            selectZone(4, false);
            selectZone(5, false);
            selectZone(6, false);
        }
    }

    /**
     * Ids outside 3 to 8 are ignored entirely. A valid id always clears WorkoutDataCache and
     * rewrites selectedZone, even when the current numbering has no case for it. For example, 8
     * with isMale false changes no connector but still sets selectedZone to 8 or -1.
     */
    final void selectZone(int zoneId, boolean isChecked) {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        if (!isValidZone(zoneId)) {
            return;
        }
        WorkoutDataCache.clearCache();
        if (isMale) {
            switch (zoneId) {
                case 3://stomach
                    setLineChecked(stomachLine, stomachLabel, isChecked);
                    break;
                case 4://arm
                    setLineChecked(armLine, armLabel, isChecked);
                    break;
                case 7://lower body
                    setLineChecked(lowerBodyLine, lowerBodyLabel, isChecked);
                    break;
                case 8://chest
                    setLineChecked(chestLine, chestLabel, isChecked);
                    break;
            }
        } else {
            switch (zoneId) {
                case 3://arm
                    setLineChecked(armLine, armLabel, isChecked);
                    break;
                case 4://chest
                    setLineChecked(chestLine, chestLabel, isChecked);
                    break;
                case 5://stomach
                    setLineChecked(stomachLine, stomachLabel, isChecked);
                    break;
                case 6://lower body
                    setLineChecked(lowerBodyLine, lowerBodyLabel, isChecked);
                    break;
            }
        }
        if (isChecked) {
            selectedZone = zoneId;
        } else {
            selectedZone = -1;
        }
    }

    @Override
    protected String getFragmentName() {
        return "Step1";
    }

    /**
     * Accepts exactly 3 to 8, which covers both numberings; 3 and 4 are used by both.
     */
    private boolean isValidZone(int zone){
        return zone == 4
                || zone == 3
                || zone == 5
                || zone == 6
                || zone == 7
                || zone == 8;
    }

    private void notifySelected() {
        // Mirrors notifyUnselected, with the same lookup order, but enables the Next button.
        if (getActivity() instanceof SetupFlowListener) {
            ((SetupFlowListener) getActivity()).enableNextButton();
        } else if (getParentFragment() instanceof SetupFlowListener) {
            ((SetupFlowListener) getParentFragment()).enableNextButton();
        }
    }

}
