/*
 * Shows a workout-complete dialog with the session's exercise count, duration and calories, and a
 * list of the day's sections with their completion state. newInstance stores the day sequence in
 * the arguments. onCreateView sizes the dialog from the screen, binds the stat views and calls
 * updateStats, which fills the stats from the ThirtyDayManager data helper and then builds the
 * list in populateItems. Both the close and the next button dismiss the dialog, and onDismiss
 * reports onClose unless nextClicked shows that onNext already ran. animateScaleUp pulses the next
 * button and hands off to SpringStartTask when the scale-up ends.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.DayPlan;
import unnamed.DayStat;
import unnamed.PlanHelper;
import unnamed.WorkoutRecord;

public class CompleteDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    private TextView countText;
    private TextView timeText;
    private TextView calText;
    /**
     * Day sequence read from the "index" argument. It stays 0 when the fragment has no arguments,
     * and it picks the DayPlan in populateItems.
     */
    private int index;
    /**
     * Receives onNext and onClose. onAttach sets it when the activity implements CompleteListener;
     * otherwise it can be assigned directly, and calls are skipped while it is null.
     */
    public CompleteListener listener;
    View contentView;
    int dialogWidth;
    /**
     * Set in onCreateView before updateStats runs; populateItems uses it only to cap the list
     * height.
     */
    private int dialogHeight;
    int extraHeight;
    LinearLayout nextButton;
    /**
     * Rows handed to the list adapter; populateItems appends to this list.
     */
    ArrayList<DialogItem> items = new ArrayList<>();
    private ListView listView;
    private BaseListAdapter<DialogItem> adapter;
    private Handler handler = new Handler();
    /**
     * Set by the next button, then read and reset in onDismiss.
     */
    private boolean nextClicked;
    
    /**
     * category is passed to PlanHelper.getPlanStat to look up progress; checked means that
     * progress is 100, or is forced true in the single-section case.
     */
    class DialogItem {
        public String title;
        public int category;
        public boolean checked;
    }
    
    public interface CompleteListener {
        void onNext();
        void onClose();
    }
    
    /**
     * Arguments are restored when the system re-creates the fragment, and onCreateView reads the
     * sequence back from them.
     */
    public static CompleteDialogFragment newInstance(int daySequence) {
        
        Bundle args = new Bundle();
        args.putInt("index", daySequence);
        CompleteDialogFragment fragment = new CompleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Goes through the overridden dismiss, which already checks that the dialog is showing; this
     * adds one more catch around it.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void bindViews(View contentView) {
        countText = contentView.findViewById(R.id.tv_count);
        timeText = contentView.findViewById(R.id.tv_time);
        calText = contentView.findViewById(R.id.tv_cal);
        listView = contentView.findViewById(R.id.list);
    }
    private void readIndexArgument() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        index = args.getInt("index");
    }
    /**
     * Grows the next button to 1.1 over 200 ms, and SpringStartTask then springs it back to 1.0.
     * It needs nextButton, so it must run after onCreateView; the isAdded check skips it once the
     * fragment is detached.
     */
    final void animateScaleUp() {
        if (!isAdded()) {
            return;
        }
        
        nextButton.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(200)
                .setListener(new SpringStartTask(this))
                .start();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener assigned earlier is replaced only when the activity implements the interface.
        if (getActivity() instanceof CompleteListener) {
            listener = (CompleteListener) getActivity();
        }
    }
    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        int viewId = v.getId();
        // Closing leaves nextClicked false, so onDismiss reports onClose.
        if (viewId == R.id.iv_close) {
            EventLogger.logEvent(getActivity(), "运动退出弹窗", "点击close", "");
            FirebaseEventLogger.logClick(getActivity(), "运动退出弹窗-点击close");
            dismissSafely();
        } else if (viewId == R.id.btn_next) {
            if (listener != null) {
                listener.onNext();
            }
            // The flag has to be set before dismiss() dismisses, because onDismiss reads it to skip
            // onClose.
            nextClicked = true;
            dismiss();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readIndexArgument();
        
        // Example: a 1080x1920 screen gives a dialog 945 px wide with dialogHeight 1152.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        dialogWidth = screenWidth * 7 / 8;
        dialogHeight = screenHeight * 60 / 100;
        
        // Screens 480 px wide or less get a wider and taller share: a 480x800 screen gives 432 by
        // 720.
        if (screenWidth <= 480) {
            dialogWidth = screenWidth * 9 / 10;
            dialogHeight = screenHeight * 90 / 100;
        }
        
        int layoutId = R.layout.dialog_pro_plan_complete;
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, container);
        RelativeLayout rootLayout = view.findViewById(R.id.ly_root);
        ImageView backgroundImage = view.findViewById(R.id.iv_bg);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        try {
            backgroundImage.setImageResource(R.drawable.bg_pro_complete);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        rootLayout.getLayoutParams().width = dialogWidth;
        // Views must be bound before updateStats writes to them.
        bindViews(view);
        updateStats();
        // The root height is fixed at 400 dp after the list is sized, so dialogHeight only limits
        // the list.
        rootLayout.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), 400.0f);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(1);
        return view;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping the animator listener keeps SpringStartTask from starting a spring on a button
        // that is going away.
        if (nextButton != null) {
            nextButton.animate().setListener(null);
            nextButton.clearAnimation();
        }
        // The flag is cleared so that a later dismissal of the same instance reports onClose
        // again.
        if (!nextClicked) {
            if (listener != null) {
                listener.onClose();
            }
        } else {
            nextClicked = false;
        }
        super.onDismiss(dialog);
    }
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Only a showing dialog is dismissed; any exception is printed and swallowed.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from onCreateView. Calories are rounded to 0 decimals before they are shown.
     */
    public void updateStats() {
        if (!isAdded()) {
            return;
        }
        
        WorkoutRecord planHelper = ThirtyDayManager.getInstance(getActivity()).getDataHelper();
        // With no data helper the stats keep their layout text, and populateItems lists the day's
        // sections.
        if (planHelper != null) {
            long totalTime = planHelper.getTotalTime();
            int totalCount = planHelper.getTotalExercise();
            double totalCalories = planHelper.getCalories();
            countText.setText("" + totalCount);
            timeText.setText(ThirtyDayUtils.formatDuration(totalTime));
            calText.setText("" + CalorieCalculator.roundToDecimals(totalCalories, 0));
        }
        populateItems(planHelper);
    }
    private void populateItems(WorkoutRecord planHelper) {
        if (!isAdded()) {
            return;
        }
        
        // Sequence 0 is used when there is no helper, but in that case only the else branch runs.
        int currentSequence = planHelper != null ? planHelper.getSequence() : 0;
        
        // With a helper whose repeat count is 2 and whose sequence differs from the trouble zone,
        // the list shows only that one section, already checked.
        if (planHelper != null && planHelper.getRepeatCount() == 2 && currentSequence != WorkoutDataCache.getTroubleZone(getActivity())) {
            DialogItem item = new DialogItem();
            item.title = WorkoutDataCache.getSectionTitle(getActivity(), 2, currentSequence);
            item.category = currentSequence;
            item.checked = true;
            items.add(item);
        } else {
            ArrayList<DayPlan> allDays = WorkoutDataCache.getDayList(getActivity());
            // A null day list, or an index past its end, leaves items empty, so the list gets
            // height 0.
            if (allDays != null && index < allDays.size()) {
                DayPlan currentDay = allDays.get(index);
                if (currentDay != null) {
                    DialogItem cardioItem = new DialogItem();
                    // Each section is listed only when the plan's index for it is above 0. Cardio
                    // uses category 0, body uses 1, and the zone uses the trouble-zone body-part
                    // id.
                    if (currentDay.cardioIndex > 0) {
                        cardioItem = new DialogItem();
                        cardioItem.title = getString(R.string.cardio);
                        cardioItem.category = 0;
                        items.add(cardioItem);
                    }
                    if (currentDay.bodyIndex > 0) {
                        cardioItem = new DialogItem();
                        cardioItem.title = getString(R.string.thirtyday_subtitle_body);
                        cardioItem.category = 1;
                        items.add(cardioItem);
                    }
                    if (currentDay.zoneIndex > 0) {
                        cardioItem = new DialogItem();
                        int bodyPartId = WorkoutDataCache.getTroubleZone(getActivity());
                        cardioItem.title = WorkoutDataCache.getBodyPartName(getActivity(), bodyPartId);
                        cardioItem.category = bodyPartId;
                        items.add(cardioItem);
                    }
                }
            }
            // A row is checked only when its plan stat exists and its progress is exactly 100.
            for (int i = 0; i < items.size(); i++) {
                DialogItem workoutItem = items.get(i);
                DayStat stat = PlanHelper.getPlanStat(getActivity(), workoutItem.category);
                workoutItem.checked = (stat != null && stat.progress == 100);
            }
        }
        
        // The list may take at most 1.6/2.6 of dialogHeight, with rows of 60 dp each. Example:
        // dialogHeight 1152 caps it at 708 px. At 3 px per dp, three rows need 540 px and keep
        // that height, while five rows need 900 and are cut to 708.
        int maxListHeight = (int) (dialogHeight * 1.6f / 2.6f);
        int itemHeight = DensityUtils.dpToPx(getActivity(), 60.0f);
        int listHeight = itemHeight * items.size();
        if (listHeight > maxListHeight) {
            listHeight = maxListHeight;
        }
        listView.getLayoutParams().height = listHeight;
        
        adapter = new CompletePlanAdapter(this, getActivity(), items, R.layout.item_dialog_complete);
        listView.setAdapter(adapter);
    }
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        // Skips a null manager or a dialog that is already showing; exceptions from super.show are
        // printed and swallowed.
        if (manager != null && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
