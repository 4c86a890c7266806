/*
 * Dialog that lets the user pick a date and, optionally, a gender before saving. setOptions
 * supplies the starting values and the listener, and it has to run before onCreateDialog, which
 * inflates the layout, binds the views and then sets up the date picker and gender toggles from
 * those fields. Clicks on the gender views and on the three dialog buttons go to separate listener
 * classes that each receive this fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zj.ui.resultpage.R;

import java.util.Calendar;

public class ProfileDialogFragment extends DialogFragment {

    Activity activity;
    /**
     * 1 highlights the male view; any other value highlights the female view.
     */
    int genderIndex;
    /**
     * 0 means no date was supplied, and the picker then starts at a fixed default date.
     */
    long initialTime;
    ProfileListener listener;
    private boolean showGender;
    DatePicker datePicker;
    private LinearLayout genderLayout;
    private TextView genderLabel;
    private TextView femaleView;
    private TextView maleView;

    /**
     * Swallows any exception dismiss() throws, such as when the fragment state is already saved,
     * and only prints it.
     */
    final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatePicker() {
        if (Build.VERSION.SDK_INT > 10) {
            // Stops the picker from restoring its own saved state, so the values passed to init
            // below are what it shows.
            this.datePicker.setSaveFromParentEnabled(false);
        }

        // These Calendar settings build the fixed default instant, which is used only when
        // initialTime is 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 1990);
        calendar.set(2, 0);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeMillis = calendar.getTimeInMillis();
        long ageMillis = this.initialTime;
        if (ageMillis == 0L) {
            ageMillis = timeMillis;
        }

        calendar.setTimeInMillis(ageMillis);
        // DatePicker.init takes the year, month and day read back from the calendar;
        // DateChangedListener receives later changes.
        this.datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), new DateChangedListener(this));
        DatePickerUtils.styleWithTheme(this.activity, this.datePicker);

        DatePickerUtils.adjustLayout(this.datePicker);
    }

    private void initGenderViews() {
        // Hiding only removes the gender views from the layout; their click listeners and
        // highlighting are still set up below.
        if (!this.showGender) {
            this.genderLayout.setVisibility(View.GONE);
            this.genderLabel.setVisibility(View.GONE);
        }

        this.maleView.setOnClickListener(new MaleClickListener(this));
        this.femaleView.setOnClickListener(new FemaleClickListener(this));
        this.updateGenderSelection();
    }

    private void initViews() {
        this.initDatePicker();
        this.initGenderViews();
    }

    /**
     * Swaps text color and background between the two views so that exactly one looks selected,
     * based on genderIndex alone.
     */
    final void updateGenderSelection() {
        if (this.genderIndex == 1) {
            this.maleView.setTextColor(this.activity.getResources().getColor(R.color.rp_text_color));
            this.maleView.setBackgroundResource(R.drawable.rp_bg_unit_selected);
            this.femaleView.setTextColor(Color.parseColor("#979797"));
            this.femaleView.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
        } else {
            this.femaleView.setTextColor(this.activity.getResources().getColor(R.color.rp_text_color));
            this.femaleView.setBackgroundResource(R.drawable.rp_bg_unit_selected);
            this.maleView.setTextColor(Color.parseColor("#979797"));
            this.maleView.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // listener is null if setOptions was never called or was given null.
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    public void setOptions(int genderIndex, long initialTime, boolean showGender, ProfileListener listener) {
        this.genderIndex = genderIndex;
        this.initialTime = initialTime;
        this.listener = listener;
        this.showGender = showGender;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = this.getActivity();
        View view = LayoutInflater.from(this.activity).inflate(R.layout.rp_dialog_profile, null);
        // bindViews must run first, because initViews dereferences the picker and gender views it
        // assigns.
        this.bindViews(view);
        this.initExtras();
        this.initViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.rp_profile_dialog_theme);
        builder.setView(view);
        builder.setPositiveButton(R.string.rp_save, new SaveClickListener(this));
        builder.setNegativeButton(R.string.rp_CANCEL, new ProfileCancelListener(this));
        builder.setNeutralButton(R.string.rp_previous, new PreviousClickListener(this));
        return builder.create();
    }

    private void bindViews(View view) {
        this.datePicker = view.findViewById(R.id.date_pick);
        maleView = view.findViewById(R.id.gender_male);
        femaleView = view.findViewById(R.id.gender_female);
        genderLabel = view.findViewById(R.id.tv_gender);
        genderLayout = view.findViewById(R.id.ly_gender);
    }

    private void initExtras() {
    }

    public interface ProfileListener {
        void onDateSelected(int gender, long time);

        void onConfirm();

        void onCancel();
    }
}
