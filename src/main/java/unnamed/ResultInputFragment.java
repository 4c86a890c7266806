/*
 * Result screen shown with a WorkoutInfo that newInstance stores under "dayVo" and onCreateView
 * reads back before the base view is built. It loads stored weight, height, gender and birth date
 * into inherited fields, writes each edit to preferences and BodyDataManager and raises
 * AppState.userDataChanged. loadData creates the GoogleFitAuthManager and registers with EventBus;
 * turning on the Fit switch shows a progress dialog and starts sign-in, and the SyncEvent handler
 * dismisses it and sets the switch. Saving checks the weight range, records body data and the feel
 * selection with analytics events, then opens history and finishes the host.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cylalor.faqlib.vo.FAQGroup;
import com.cylalor.faqlib.vo.FAQItem;
import com.cylalor.fit.FitDataManager;
import com.cylalor.fit.GoogleFitAuthManager;
import com.cylalor.fit.GoogleFitPrefs;
import com.cylalor.fit.SyncEvent;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.GooglePlayChecker;
import com.cylalor.thirtydaylib.utils.FeedbackUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.LWHistoryActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultInputFragment extends ScrollLayoutHolder implements DialogInterface.OnDismissListener {

    /**
     * Set only from the "dayVo" argument; onFeedbackClick and saveInputs read its level and
     * restInterval, so the fragment must be created through newInstance.
     */
    private WorkoutInfo dayVo;

    LinearLayout container;
    TextView titleView;
    TextView subtitleView;
    private GoogleFitAuthManager fitHelper;
    private ProgressDialog progressDialog;
    /**
     * Filled by pickRandomFaq, which appends every item of the given groups on each call and draws
     * from the whole list.
     */
    private List<FAQItem> faqItems = new ArrayList<>();
    int level;
    int subLevel;

    @Override
    protected void initLogic() {
        if (!isAdded()) return;
    }

    @Override
    public void onHeightUnitChanged(int newUnit) {
        if (!isAdded()) return;

        super.onHeightUnitChanged(newUnit);
        // Persists the unit and raises the shared AppState.userDataChanged flag;
        // onWeightUnitChanged does the same for weight units.
        UnitPreferences.saveHeightUnit(hostActivity, newUnit);
        AppState.getInstance().userDataChanged = true;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        container = view.findViewById(R.id.main_setting_panel);
        titleView = view.findViewById(R.id.txt_title);
        subtitleView = view.findViewById(R.id.txt_subtitle);
    }

    @Override
    public void onValuesChanged(double weight, double height) {
        if (!isAdded()) return;

        super.onValuesChanged(weight, height);
        // Only positive values reach the preferences and the change flag; a zero or negative value
        // is skipped here but still goes to upsertRecord below.
        if (Double.compare(weight, 0.0d) > 0) {
            PrefsHelper.setLastWeight(hostActivity, (float) weight);
            AppState.getInstance().userDataChanged = true;
        }
        if (Double.compare(height, 0.0d) > 0) {
            UserPrefs.setLastInputHeight(hostActivity, (float) height);
            AppState.getInstance().userDataChanged = true;
        }
        // The body record is keyed on the start of today, with the current time passed as the last
        // argument.
        long startOfDayMillis = DateUtil.startOfDayMillis(System.currentTimeMillis());
        BodyDataManager.INSTANCE.upsertRecord(hostActivity, startOfDayMillis, weight, height, System.currentTimeMillis());

        // After the record is written the Fit service is started, the current time saved under
        // "last_update_user_status_time", and body data refreshed.
        FitDataManager.startFitService(getActivity());

        PrefsHelper.putLong(hostActivity, "last_update_user_status_time", System.currentTimeMillis());

        BodyDataManager.INSTANCE.refreshAll(getActivity());
    }

    @Override
    public void onDateSelected(int gender, long time) {
        if (!isAdded()) return;

        AppState.getInstance().userDataChanged = true;
        // Gender and birth date are stored, with the flag raised, before the base class handles
        // the selection.
        UserPrefs.setUserGender(hostActivity, gender);
        PrefsHelper.putLong(hostActivity, "user_birth_date", Long.valueOf(time));
        super.onDateSelected(gender, time);
    }

    @Override
    protected void onReminderClick() {
        if (!isAdded()) return;

        // refreshReminder shows reminderText when a summary exists, so a visible text opens the
        // settings screen; otherwise the dialog is shown with this fragment, whose onDismiss
        // refreshes the reminder row.
        if (reminderText.getVisibility() == View.VISIBLE) {
            openReminderSettings();
        } else {
            new ReminderDialogHelper().showReminderDialog(hostActivity, this);
        }
    }

    @Override
    protected void initHeader() {
    }

    @Override
    protected void onFeedbackClick() {
        if (!isAdded()) return;

        // The feedback event is tagged with a workout name built from the saved level and day
        // positions and dayVo's level and restInterval.
        FirebaseActionLogger.logFeedBack(hostActivity,
                WorkoutNameUtils.buildWorkoutName(getActivity(),
                        ThirtyDayUtils.getLevelPos(getActivity()),
                        ThirtyDayUtils.getDayPos(getActivity()), dayVo.level, dayVo.restInterval));
        FeedbackUtils.sendFeedback(hostActivity, "");
    }

    @Override
    protected void onFitSwitchClick() {
        if (!isAdded()) return;

        // The switch's current checked state picks the action: unchecked starts Fit sign-in
        // through checkPlayServices, checked shows progress and disconnects; the SyncEvent handler
        // later dismisses the dialog and sets the switch.
        if (!fitSwitch.isChecked()) {
            checkPlayServices();
            EventLogger.logEvent(hostActivity, getPageName(), "点击绑定GOOGLE FIT", "开");

            DebugLog.log(hostActivity, getPageName() + "-点击绑定GOOGLE FIT-开");
            FirebaseEventLogger.logClick(hostActivity, "点击绑定GOOGLE FIT-开");
        } else {
            EventLogger.logEvent(hostActivity, getPageName(), "点击绑定GOOGLE FIT", "关");

            DebugLog.log(hostActivity, getPageName() + "-点击绑定GOOGLE FIT-关");
            FirebaseEventLogger.logClick(hostActivity, "点击绑定GOOGLE FIT-关");

            showProgress();
            releaseFit();
        }
    }

    @Override
    public void onSaveClick() {
        if (!isAdded()) return;

        // History opens only when saveInputs accepted the weight; a rejected weight leaves the
        // user on this screen with a toast.
        if (saveInputs()) {
            BodyDataManager.INSTANCE.refreshAll(getActivity());
            openHistory();
        }
    }

    @Override
    public boolean canShowFitInfo() {
        return GooglePlayChecker.getInstance().isAvailable(getActivity());
    }

    @Override
    protected String getLogTag() {
        return "BaseResultFragment";
    }

    @Override

    protected void initReminder() {
        if (!isAdded()) return;

        // The Fit row appears only when Play services report SUCCESS, and the switch then mirrors
        // the stored GoogleFitPrefs option.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(hostActivity) == ConnectionResult.SUCCESS) {
            fitInfoLayout.setVisibility(View.VISIBLE);
            if (!GoogleFitPrefs.isOptionEnabled(hostActivity)) {
                fitSwitch.setChecked(false);
            } else {
                fitSwitch.setChecked(true);
            }
        } else {
            fitInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        if (!isAdded()) return;

        // Fills inherited fields from storage: weight from the latest body record, height from
        // preferences, gender defaulting to 2 and birth date to 0 when unset.
        weight = BodyDataManager.INSTANCE.getLatestWeight(hostActivity);
        unitType = UserPrefs.getWeightUnit(hostActivity);
        height = PrefsHelper.getLastHeight(hostActivity);
        heightUnit = UserPrefs.getHeightUnit(hostActivity);
        gender = UserPrefs.getPrefInt(hostActivity, "user_gender", 2);
        birthDate = PrefsHelper.getLong(hostActivity, "user_birth_date", Long.valueOf(0L));
    }

    @Override
    protected void loadData() {
        if (!isAdded()) return;

        // fitHelper is null until this runs; checkPlayServices, releaseFit and onActivityResult
        // check for that and skip the Fit call.
        fitHelper = new GoogleFitAuthManager(getActivity());
        // Registration is what delivers the ReminderEvent, StatusEvent and SyncEvent handlers
        // below on the main thread.
        EventBus.getDefault().register(this);
    }

    public void checkPlayServices() {
        try {
            // Both Exception and Error are caught and printed, so a failure in the Play services
            // check or sign-in leaves the screen running.
            boolean serviceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(hostActivity) == ConnectionResult.SUCCESS;

            if (serviceAvailable) {
                // The dialog goes up before sign-in starts; the SyncEvent handler dismisses it
                // when Fit reports back.
                showProgress();
                if (fitHelper != null) {
                    fitHelper.startSignIn();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } catch (Error e) {

            e.printStackTrace();

        }
    }

    public void onProPurchased() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    public void dismissProgress() {
        try {
            // Dismisses only a showing dialog and only then drops the reference; failures during
            // dismiss are printed and ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseFit() {
        if (isUnavailable()) return;

        if (fitHelper != null) {
            fitHelper.disconnect();
        }
    }

    public void refreshReminder() {
        if (isUnavailable()) return;

        final String reminderSummary = ReminderManager.getInstance().
                getReminderSummary(hostActivity);
        // An empty or null summary hides text and icon with INVISIBLE, keeping their space;
        // onReminderClick relies on this visibility.
        if (!TextUtils.isEmpty(reminderSummary)) {
            reminderText.setText(reminderSummary);
            reminderText.setVisibility(View.VISIBLE);
            reminderIcon.setVisibility(View.VISIBLE);
        } else {
            reminderText.setVisibility(View.INVISIBLE);
            reminderIcon.setVisibility(View.INVISIBLE);
        }
    }

    public boolean saveInputs() {
        if (!isAdded()) return false;

        UnitPreferences.saveWeightUnit(hostActivity, unitType);
        double weightLb = getWeight();
        // Zero means no weight entered and skips the check; a positive value below 44.09 or above
        // 2200 is rejected with a toast and logs, and saving stops. Example: 30 fails since 30 <
        // 44.09, while 44.09 and 150 pass.
        if (Double.compare(weightLb, 0.0d) > 0 && (Double.compare(weightLb, 44.09) < 0 || Double.compare(weightLb, 2200.0) > 0)) {
            Toast.makeText(hostActivity.getApplicationContext(), R.string.setting_error_weight, Toast.LENGTH_SHORT).show();

            EventLogger.logEvent(hostActivity, "体重输入", "失败-不合法", "");

            FirebaseEventLogger.logCustomEvent(hostActivity, "体重输入", "失败-不合法");

            FirebaseEventLogger.logCustomEvent(getActivity(), "不合法体重", weightLb + "磅");
            return false;
        }
        double heightCm = getHeight();

        if (Double.compare(weightLb, 0.0d) > 0) {
            // The success event fires only when the entered value differs from the weight loaded
            // in initPresenter.
            if (Double.compare(weightLb, weight) != 0) {
                EventLogger.logEvent(hostActivity, "体重输入", "成功", "");
                FirebaseEventLogger.logCustomEvent(hostActivity, "体重输入", "成功");
            }
            PrefsHelper.setLastWeight(hostActivity, (float) weightLb);
            // Reading back from preferences keeps the weight field equal to the stored float
            // value.
            weight = PrefsHelper.getLastWeight(hostActivity);
        }

        // The record date is the start of the day of today's workout record when one exists,
        // otherwise the start of today.
        final WorkoutRecord record = WorkoutDatabase.getWorkoutForDate(hostActivity, DateUtil.startOfDayMillis(System.currentTimeMillis()));
        long startOfDayMillis = DateUtil.startOfDayMillis(record != null ? record.getDate() : System.currentTimeMillis());

        // weightLb may be 0 here when no weight was entered, since only positive values were
        // range-checked above.
        BodyDataManager.INSTANCE.upsertRecord(hostActivity, startOfDayMillis, weightLb, heightCm, System.currentTimeMillis());

        // feelLevelToIndex maps the checked radio button to an index, with -1 meaning none is
        // chosen; -1 is still passed on to logFeelLevel and logFeelSelection.
        int feelLevel = feelLevelToIndex(feelLevelGroup.getCheckedRadioButtonId());
        if (feelLevel != -1) {
            EventLogger.logEvent(hostActivity, getPageName(), "心情输入", "选择心情" + feelLevel);

            FirebaseEventLogger.logCustomEvent(hostActivity, "心情输入", "选择心情" + feelLevel
                    + " " + ThirtyDayUtils.getLevelPos(hostActivity) + "-" + ThirtyDayUtils.getDayPos(hostActivity));
        } else {
            EventLogger.logEvent(hostActivity, getPageName(), "心情输入", "没有选择心情");
        }

        FirebaseActionLogger.logFeelLevel(getActivity(), WorkoutNameUtils.buildWorkoutName(getActivity(),
                ThirtyDayUtils.getLevelPos(getActivity()),
                ThirtyDayUtils.getDayPos(getActivity()), dayVo.level, dayVo.restInterval), "" + feelLevel);
        logFeelSelection(feelLevel);
        return true;
    }

    protected void showProgress() {
        if (isUnavailable()) return;

        // Any earlier dialog is closed first so the field holds the only visible one.
        dismissProgress();
        progressDialog = ProgressDialog.show(hostActivity, null, hostActivity.getString(R.string.connecting));
        progressDialog.setCancelable(true);
    }

    protected boolean logFeelSelection(int feelLevel) {
        if (isUnavailable()) return false;

        // Tests the radio group directly rather than feelLevel, adding the fixed-zero value and
        // level and day positions as the event label.
        if (feelLevelGroup.getCheckedRadioButtonId() != -1) {
            EventLogger.logEvent(hostActivity, "运动结果输入界面-心情输入", "选择心情" + feelLevel, ThirtyDayUtils.getFixedZero(getActivity())
                    + "-" + ThirtyDayUtils.getLevelPos(getActivity())
                    + "-" + ThirtyDayUtils.getDayPos(getActivity()));
        } else {
            EventLogger.logEvent(hostActivity, "运动结果输入界面-心情输入", "没有选择心情", ThirtyDayUtils.getFixedZero(getActivity())
                    + "-" + ThirtyDayUtils.getLevelPos(getActivity())
                    + "-" + ThirtyDayUtils.getDayPos(getActivity()));
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        container.setVisibility(View.VISIBLE);

        FaqDataLoader.load(hostActivity, new FaqCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // The result is offered to fitHelper before the base class; an exception there is
            // printed and does not stop super from running.
            if (fitHelper != null) {
                fitHelper.onActivityResult(requestCode, resultCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // dayVo is read before super.onCreateView so it is set before the base class builds the
        // view.
        readArguments();
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        if (!isUnavailable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        refreshReminder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReminderEvent reminderEvent) {
        if (!isAdded()) return;

        switch (reminderEvent.type) {
            case REFRESH_REMINDER:
                refreshReminder();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent statusEvent) {
        if (!isAdded()) return;

        if (statusEvent.status == 2) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SyncEvent syncEvent) {
        if (isUnavailable()) return;

        dismissProgress();
        fitHelper.handleFitEvent(syncEvent);
        int i = syncEvent.code;
        // Code 0 turns the switch on, refreshes body data and starts the Fit service; code 2 turns
        // it off; any other code leaves the switch as it is.
        if (i == 0) {
            fitSwitch.setChecked(true);
            BodyDataManager.INSTANCE.refreshAll(hostActivity);
            FitDataManager.startFitService(hostActivity);
        } else if (i == 2) {
            fitSwitch.setChecked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a pro user ads are hidden and the options menu rebuilt; the reminder row is
        // refreshed on every resume, so changes made in the settings screen show here.
        try {
            if (UserPrefs.isProUser(getActivity())
                    ) {
                adContainer.setVisibility(View.GONE);
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshReminder();
    }

    private void openReminderSettings() {
        if (isUnavailable()) {
            return;
        }
        Intent intent = new Intent(hostActivity, SettingReminder.class);
        intent.putExtra("id", 2049);
        intent.putExtra("from_notification", false);
        hostActivity.startActivity(intent);
    }

    public void openHistory() {
        if (isUnavailable()) {
            return;
        }
        startActivity(new Intent(hostActivity, LWHistoryActivity.class));
        hostActivity.overridePendingTransition(R.anim.activity_in_right2left, R.anim.activity_out_right2left);
        // The host activity is finished after starting history, so back does not return to this
        // result screen.
        hostActivity.finish();
    }

    private void readArguments() {
        final Bundle arguments = getArguments();
        if (arguments == null) return;
        dayVo = (WorkoutInfo) arguments.getSerializable("dayVo");
    }

    private boolean isUnavailable() {
        // True when detached or hostActivity is null; guards the methods that use hostActivity.
        return !isAdded() || hostActivity == null;
    }

    public static ResultInputFragment newInstance(WorkoutInfo dayVo) {
        Bundle args = new Bundle();
        // The key must match the one readArguments reads.
        args.putSerializable("dayVo", dayVo);
        ResultInputFragment fragment = new ResultInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FAQItem pickRandomFaq(List<FAQGroup> faqGroups) {
        // Flattens all groups, in order, into faqItems before drawing a uniform random index; an
        // empty list makes nextInt throw IllegalArgumentException.
        for (int i = 0; i < faqGroups.size(); i++) {
            List<FAQItem> items = faqGroups.get(i).getItems();

            for (int j = 0; j < items.size(); j++) {
                FAQItem item = items.get(j);
                faqItems.add(item);
            }
        }

        Random random = new Random();
        int index = random.nextInt(faqItems.size());
        setLevels(index);
        return faqItems.get(index);
    }

    private void setLevels(int index) {
        // Maps a flat index to a level and subLevel: 0 to 2 give level 0, 3 to 6 level 1, 7 to 11
        // level 2, with subLevel counting from 0 within each. Example: 5 gives level 1, subLevel
        // 2. Any other index, including 0, falls to level 0, subLevel 0.
        switch (index) {
            default:
                level = 0;
                subLevel = 0;
                break;
            case 1:
                level = 0;
                subLevel = 1;
                break;
            case 2:
                level = 0;
                subLevel = 2;
                break;
            case 3:
                level = 1;
                subLevel = 0;
                break;
            case 4:
                level = 1;
                subLevel = 1;
                break;
            case 5:
                level = 1;
                subLevel = 2;
                break;
            case 6:
                level = 1;
                subLevel = 3;
                break;
            case 7:
                level = 2;
                subLevel = 0;
                break;
            case 8:
                level = 2;
                subLevel = 1;
                break;
            case 9:
                level = 2;
                subLevel = 2;
                break;
            case 10:
                level = 2;
                subLevel = 3;
                break;
            case 11:
                level = 2;
                subLevel = 4;
                break;
        }
    }

    @Override
    public void onWeightUnitChanged(int newUnit) {
        if (!isAdded()) return;

        super.onWeightUnitChanged(newUnit);
        UnitPreferences.saveWeightUnit(hostActivity, newUnit);
        AppState.getInstance().userDataChanged = true;
    }

    @Override
    public boolean isEditMode() {
        return true;
    }
}
