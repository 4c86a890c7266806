/*
 * Shows one exercise of a workout list in a dialog: its animation, name and description, a video
 * entry when the exercise has a video URL, and then either a count editor with reset and save/ok,
 * or previous/next browsing. newInstance packs the arguments into a Bundle, and onCreateView reads
 * them, sizes the content and calls updateView. Previous and next call updateView again to rebuild
 * the view for the new position. Rest rows are removed from a private copy of the list, and save
 * hands the host activity's ExerciseInfoListener an index corrected for them before the dialog
 * closes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ExerciseInfoDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    private TextView resetButton;
    private TextView saveButton;
    /**
     * Count being edited. It starts at the item's time, and changeCount keeps it within
     * minCount..maxCount.
     */
    private int currentCount;
    /**
     * The item's time when the editor was set up. Reset restores it, and the count text changes
     * colour whenever currentCount differs from it.
     */
    private int defaultCount;
    private int maxCount;
    private boolean isStretch;
    private View closeView;
    /**
     * A value of 0 shows the save button and any other value shows the ok button; onClick handles
     * both the same way.
     */
    private int from;
    /**
     * Set only when the host activity implements ExerciseInfoListener. When it is null, save just
     * closes the dialog.
     */
    private ExerciseInfoListener listener;
    private boolean enableEdit;
    private LinearLayout editLayout;
    private RelativeLayout editCountLayout;
    private int dayType;
    private LinearLayout preNextLayout;
    private ImageView preButton;
    private ImageView nextButton;
    private TextView positionText;
    private TextView totalText;
    private TextView tipText;
    private boolean showPreNextBtn;
    private ArrayList<ExerciseItem2> actionList;
    private ExerciseItem2 currentAction;
    /**
     * Holds the same item as currentAction; initActionInfo takes the unit from it when the
     * exercise has none.
     */
    private ExerciseItem2 originalAction;
    private Exercise exercise;
    private ImageView actionImage;
    private TextView nameText;
    private TextView introduceText;
    private LinearLayout videoLayout;
    private ActionPlayer actionPlayer;
    private int dialogWidth;
    private int dialogHeight;
    /**
     * Index into actionList after the rest rows are removed, not into the caller's list.
     */
    private int position;
    private ScrollView scrollView;
    private View decreaseView;
    private View increaseView;
    private TextView countText;
    private TextView okButton;
    /**
     * Lowest count the editor allows; initCountEditor sets it to 1, 2 or 10.
     */
    private int minCount = 1;
    /**
     * Only read in this class. When true, the editor counts in seconds: minimum 10, step 5,
     * maximum one hour.
     */
    private boolean timeMode = false;
    /**
     * Number of rest rows that stood before the starting position. Save adds it back to position.
     */
    private int removedCount = 0;

    /**
     * Receives the item's index in the caller's list, its action id and the chosen count.
     */
    public interface ExerciseInfoListener {
        void onActionSaved(int index, int actionId, int count);
    }

    /**
     * Same as the full factory, with the previous/next buttons enabled.
     */
    public static ExerciseInfoDialog newInstance(int dayType, ArrayList<ExerciseItem2> actionList, int pos, boolean isStretch, int from, boolean enableEdit) {
        return newInstance(dayType, actionList, pos, isStretch, from, enableEdit, true);
    }

    /**
     * Each value is stored under the key that onCreateView reads back; the list travels as a
     * Serializable ArrayList.
     */
    public static ExerciseInfoDialog newInstance(int dayType, ArrayList<ExerciseItem2> actionList, int pos, boolean isStretch, int from, boolean enableEdit, boolean showPreNextBtn) {
        Bundle bundle = new Bundle();
        bundle.putInt("dayType", dayType);
        bundle.putSerializable("actionList", actionList);
        bundle.putInt("pos", pos);
        bundle.putBoolean("isStretch", isStretch);
        bundle.putInt("from", from);
        bundle.putBoolean("enableEdit", enableEdit);
        bundle.putBoolean("showPreNextBtn", showPreNextBtn);
        ExerciseInfoDialog exerciseInfoDialog = new ExerciseInfoDialog();
        exerciseInfoDialog.setArguments(bundle);
        return exerciseInfoDialog;
    }

    private void bindViews(View view) {
        this.actionImage = view.findViewById(R.id.iv_exercise);
        this.nameText = view.findViewById(R.id.tv_title);
        this.introduceText = view.findViewById(R.id.tv_detail);
        this.scrollView = view.findViewById(me.zhanghai.android.materialprogressbar.R.id.scrollView);
        this.videoLayout = view.findViewById(R.id.ly_video);
        this.decreaseView = view.findViewById(R.id.iv_less);
        this.increaseView = view.findViewById(R.id.iv_more);
        this.countText = view.findViewById(R.id.tv_num);
        this.okButton = view.findViewById(R.id.btn_ok);
        this.resetButton = view.findViewById(R.id.vg_rest);
        this.saveButton = view.findViewById(R.id.btn_save);
        this.closeView = view.findViewById(R.id.iv_close);
        this.editLayout = view.findViewById(R.id.ly_edit);
        this.editCountLayout = view.findViewById(R.id.ly_edit_count);
        this.preNextLayout = view.findViewById(R.id.ly_pre_next);
        this.positionText = view.findViewById(R.id.tv_position);
        this.totalText = view.findViewById(R.id.tv_total);
        this.preButton = view.findViewById(R.id.vg_pre);
        this.nextButton = view.findViewById(R.id.btn_next);
        this.tipText = view.findViewById(R.id.tv_tip);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof ExerciseInfoListener) {
            this.listener = (ExerciseInfoListener) getActivity();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults and actionList stays null, so
        // updateView returns at once and the layout stays unfilled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.dayType = bundle.getInt("dayType");
            // A copy: the rest rows are dropped from it below, not from the caller's list.
            this.actionList = new ArrayList<>((ArrayList<ExerciseItem2>) bundle.getSerializable("actionList"));
            this.position = bundle.getInt("pos");
            this.isStretch = bundle.getBoolean("isStretch");
            this.from = bundle.getInt("from");
            this.enableEdit = bundle.getBoolean("enableEdit");
            this.showPreNextBtn = bundle.getBoolean("showPreNextBtn");
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080 x 1920 screen gives a 960 x 1344 pixel content box. dialogWidth also
        // sizes the animation in initActionInfo.
        this.dialogWidth = (screenWidth * 8) / 9;
        this.dialogHeight = (screenHeight * 70) / 100;
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View action_info_layout = inflater2.inflate(R.layout.dialog_exercise_info, container);
        LinearLayout contentLayout = action_info_layout.findViewById(R.id.vg_content);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.dialogWidth, this.dialogHeight);
        contentLayout.setLayoutParams(params);
        bindViews(action_info_layout);
        updateView();
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here, before the dialog receives
        // the returned view as its content.
        getDialog().getWindow().requestFeature(1);
        return action_info_layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // initActionInfo creates a new player for each exercise it shows; only the latest one is
        // still referenced here.
        if (this.actionPlayer != null) {
            this.actionPlayer.release();
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void dismissAllowingStateLoss() {
        try {
            // Only a dialog that is showing gets dismissed, so repeated calls do nothing.
            // Exceptions are printed, not thrown.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateView() {
        if (!isAdded()) {
            return;
        }
        // Returns when there is no list or the position lies past its end, for example with an
        // empty list.
        if (this.actionList == null || this.position >= this.actionList.size()) {
            return;
        }
        // The item is read with the position before rest rows are removed; removeRestActions then
        // shifts position so it still points at this item.
        this.currentAction = this.actionList.get(this.position);
        this.originalAction = this.currentAction;
        removeRestActions();
        initActionInfo();
        // Setting visibility to 8 means GONE and 0 means VISIBLE. When showPreNextBtn is false,
        // browse mode shows previous/next greyed out and not clickable.
        if (this.enableEdit) {
            initCountEditor();
            initButtons();
            this.preNextLayout.setVisibility(8);
        } else {
            this.editLayout.setVisibility(8);
            this.editCountLayout.setVisibility(8);
            this.preNextLayout.setVisibility(0);
            if (!this.showPreNextBtn) {
                this.preButton.setClickable(false);
                this.preButton.setImageResource(R.drawable.ic_pre_disable);
                this.nextButton.setClickable(false);
                this.nextButton.setImageResource(R.drawable.ic_next_disable);
            } else {
                updatePreNextButtons();
            }
            this.scrollView.setBackgroundResource(R.drawable.bg_exercise_info);
        }
        this.closeView.setOnClickListener(this);
        // On screens 480 pixels wide or less, the scrollbar stays visible instead of fading.
        if (getResources().getDisplayMetrics().widthPixels <= 480) {
            this.scrollView.setScrollbarFadingEnabled(false);
        }
        // Each rebuild scrolls back to the top, so a newly selected exercise starts at its
        // beginning.
        this.scrollView.scrollTo(0, 0);
        if (this.showPreNextBtn) {
            updatePreNextButtons();
        }
        this.tipText.setVisibility(8);
    }

    private void initActionInfo() {
        if (!isAdded()) {
            return;
        }
        if (this.currentAction != null) {
            // The exercise is looked up by the item's actionId. If there is no match, nothing in
            // the view is updated.
            this.exercise = GuideTipsLoader.getInstance(getActivity()).exercises.get(this.currentAction.actionId);
            if (this.exercise != null) {
                if (this.originalAction != null && TextUtils.isEmpty(this.exercise.unit)) {
                    this.exercise.unit = this.originalAction.unit;
                }
                if (this.actionPlayer != null) {
                    // The previous animation stops before a new player takes over the same
                    // ImageView.
                    this.actionPlayer.stop(false);
                }
                // Example: a 960 pixel dialog gives a 384 pixel image height, and 320 is passed as
                // both size arguments to ActionPlayer.
                this.actionImage.getLayoutParams().height = (this.dialogWidth * 4) / 10;
                ActionInfo ai = PlanHelper.getActionTipsForItem(getActivity(), this.currentAction);
                // Without tips the method stops here, before the texts, position labels and click
                // listeners are set.
                if (ai == null) {
                    return;
                }
                this.actionPlayer = new ActionPlayer(getActivity(), this.actionImage, ai, this.dialogWidth / 3, this.dialogWidth / 3);
                // setReverse gets true for stretch lists and for dayType 2.
                this.actionPlayer.setReverse(this.isStretch || this.dayType == 2);
                this.actionPlayer.showFirstFrame();
                this.actionPlayer.setPaused(false);
                ThirtyDayUtils.setTextOrEmpty(this.nameText, this.exercise.name);
                ThirtyDayUtils.setTextOrEmpty(this.introduceText, this.exercise.introduce);
                // The position is shown 1-based against the filtered total, for example "2" and
                // "/5".
                ThirtyDayUtils.setTextOrEmpty(this.positionText, "" + (this.position + 1));
                ThirtyDayUtils.setTextOrEmpty(this.totalText, "/" + this.actionList.size());
                this.videoLayout.setOnClickListener(this);
                this.nextButton.setOnClickListener(this);
                this.preButton.setOnClickListener(this);
                if (TextUtils.isEmpty(this.exercise.videoUrl)) {
                    this.videoLayout.setVisibility(8);
                } else {
                    this.videoLayout.setVisibility(0);
                }
            }
        }
    }

    /**
     * Clamps position to 0..size-1 and shows the disabled icon on whichever button sits at an end
     * of the list.
     */
    private void updatePreNextButtons() {
        if (this.position <= 0) {
            this.position = 0;
            this.preButton.setImageResource(R.drawable.ic_pre_disable);
            this.preButton.setBackgroundResource(R.color.no_color);
        } else {
            this.preButton.setImageResource(R.drawable.ic_pre);
        }
        if (this.position >= this.actionList.size() - 1) {
            this.position = this.actionList.size() - 1;
            this.nextButton.setImageResource(R.drawable.ic_next_disable);
            this.nextButton.setBackgroundResource(R.color.no_color);
            return;
        }
        this.nextButton.setImageResource(R.drawable.ic_next);
    }

    /**
     * Used by the close button; any exception from dismiss is printed instead of thrown.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Drops rest entries and moves the position back past the removed ones
    private void removeRestActions() {
        // Matching rows are collected first and removed after the loop. The walk runs downwards so
        // that each decrement still leaves position above every lower rest row. Example: [R, R, A]
        // at position 2 ends as [A] at position 0 with removedCount 2, whereas a forward walk
        // would miss the second R.
        ArrayList<ExerciseItem2> actionsToDelete = new ArrayList<>();
        for (int i = this.actionList.size() - 1; i >= 0; i--) {
            ExerciseItem2 actionFrame = this.actionList.get(i);
            if (actionFrame.itemType == 0) {
                actionsToDelete.add(actionFrame);
                if (this.position > i) {
                    this.position--;
                    this.removedCount++;
                }
            }
        }
        this.actionList.removeAll(actionsToDelete);
    }

    private void initCountEditor() {
        if (!isAdded()) {
            return;
        }
        if (this.currentAction != null && this.exercise != null) {
            // The lowest count is 2 for alternating exercises and 1 otherwise; a seconds-based
            // count overrides both with 10.
            if (this.exercise.alternation) {
                this.minCount = 2;
            } else {
                this.minCount = 1;
            }
            if (this.exercise.isTimeUnit() || this.timeMode) {
                this.minCount = 10;
            }
            this.defaultCount = this.currentCount = this.currentAction.time;
            // The upper bound is 1000 for counted units, and 3600 (one hour in seconds) when the
            // unit is "s" or timeMode is on.
            if (!TextUtils.equals(this.exercise.unit, "s") && !this.timeMode) {
                this.maxCount = 1000;
            } else {
                this.maxCount = (int) TimeUnit.HOURS.toSeconds(1L);
            }
            updateCountText();
            this.decreaseView.setOnTouchListener(new RepeatClicker(400, 100, new CancelClickListener(this)));
            this.increaseView.setOnTouchListener(new RepeatClicker(400, 100, new CountChangeListener(this)));
        }
    }

    /**
     * Steps by 1, by 2 for alternating exercises, or by 5 for timed ones, then clamps the result.
     * Example: a timed count of 10 decreased gives 5, which is raised back to 10; 3598 increased
     * gives 3603, which is cut to 3600.
     */
    final void changeCount(boolean increase) {
        if (this.exercise == null) {
            return;
        }
        int step = 1;
        if (this.exercise.alternation) {
            step = 2;
        }
        if (this.exercise.isTimeUnit() || this.timeMode) {
            step = 5;
        }
        if (increase) {
            this.currentCount += step;
            if (this.currentCount > this.maxCount) {
                this.currentCount = this.maxCount;
            }
        } else {
            this.currentCount -= step;
            if (this.currentCount < this.minCount) {
                this.currentCount = this.minCount;
            }
        }
        updateCountText();
    }

    private void updateCountText() {
        // The unchanged count uses the default colour, and any edited value uses the accent
        // colour.
        if (this.currentCount == this.defaultCount) {
            this.countText.setTextColor(getResources().getColor(R.color.count_default_text));
        } else {
            this.countText.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        String text = "";
        if (this.exercise != null) {
            // Timed counts, and every count in a stretch list, are multiplied by 1000 and passed
            // to formatDuration. Other counts are printed as plain numbers, and with no exercise
            // the text is empty.
            if (this.exercise.isTimeUnit() || this.isStretch || this.timeMode) {
                text = ThirtyDayUtils.formatDuration(this.currentCount * 1000);
            } else {
                text = text + this.currentCount;
            }
        }
        this.countText.setText(text);
    }

    private void initButtons() {
        if (!isAdded()) {
            return;
        }
        if (this.from == 0) {
            this.saveButton.setVisibility(0);
            this.okButton.setVisibility(8);
        } else {
            this.saveButton.setVisibility(8);
            this.okButton.setVisibility(0);
        }
        // All three listeners are set, including on the hidden button.
        this.saveButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        // Clicks do nothing until updateView has picked an item.
        if (this.actionList != null && this.currentAction != null) {
            if (v.getId() == R.id.vg_pre) {
                EventLogger.logEvent(getActivity(), "DialogExerciseInfo", "点击pre", "");
                // Previous at the first item and next at the last do nothing. Otherwise the
                // position moves and the whole view is rebuilt for the new item.
                if (this.position == 0) {
                    return;
                }
                this.position--;
                updatePreNextButtons();
                updateView();
            } else if (v.getId() == R.id.btn_next) {
                EventLogger.logEvent(getActivity(), "DialogExerciseInfo", "点击next", "");
                if (this.position >= this.actionList.size() - 1) {
                    return;
                }
                this.position++;
                updatePreNextButtons();
                updateView();
            } else if (v.getId() == R.id.vg_rest) {
                EventLogger.logEvent(getActivity(), "DialogExerciseInfo", "点击video", "");
                FirebaseEventLogger.logClick(getActivity(), "DialogExerciseInfo-点击video");
                // The vg_rest button only restores the count to the item's original time.
                this.currentCount = this.defaultCount;
                updateCountText();
            } else if (v.getId() == R.id.ly_video) {
                EventLogger.logEvent(getActivity(), "DialogExerciseInfo", "点击video", "");
                FirebaseEventLogger.logClick(getActivity(), "DialogExerciseInfo-点击video");
                if (this.actionList != null && this.currentAction != null && this.exercise != null) {
                    ExerciseInfoActivity.start(getActivity(), true, this.currentAction);
                    FirebaseEventLogger.logCustomEvent(getActivity(), "action_video", this.exercise.videoUrl);
                }
            } else if (v.getId() != R.id.btn_save && v.getId() != R.id.btn_ok) {
                if (v.getId() == R.id.iv_close) {
                    try {
                        dismissSafely();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                EventLogger.logEvent(getActivity(), "DialogExerciseInfo", "点击保存", "");
                FirebaseEventLogger.logClick(getActivity(), "DialogExerciseInfo-点击保存");
                if (this.listener != null) {
                    // Adds back the rest rows that preceded the starting position. Example: [A, R,
                    // B] opened at 2 shows B at position 1, and save reports index 2.
                    int index = this.position + this.removedCount;
                    this.listener.onActionSaved(index, this.currentAction.actionId, this.currentCount);
                }
                // The dialog closes whether or not a listener received the result.
                dismiss();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        // Shows only when a manager is given and the dialog is not already showing, so a second
        // show on an open dialog is ignored. Exceptions from showing are printed.
        if (manager != null && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
