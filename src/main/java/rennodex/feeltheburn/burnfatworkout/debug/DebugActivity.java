package rennodex.feeltheburn.burnfatworkout.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.thirtydaylib.activity.AllExerciseActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.DebugAdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionItem;
import unnamed.DailyTaskHelper;
import unnamed.DebugConfig;
import unnamed.DebugFlagHolder;
import unnamed.DebugOptions;
import unnamed.DebugState;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import unnamed.EncodedStrings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsHelper;
import kotlin.text.StringsKt;
import unnamed.TestModePrefs;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import unnamed.WorkoutData;

public final class DebugActivity extends AppCompatActivity {

    private SwitchCompat firstSwitch;
    private SwitchCompat secondSwitch;
    private SwitchCompat thirdSwitch;
    private SwitchCompat fourthSwitch;
    private int dayIndex;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    private final void setupListeners() {
        CompoundButton compoundButton = this.firstSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }
        compoundButton.setOnCheckedChangeListener((button, z) -> onFirstSwitchChanged(button, z));
        CompoundButton compoundButton2 = this.secondSwitch;
        if (compoundButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }
        compoundButton2.setOnCheckedChangeListener((button, z) -> onSecondSwitchChanged(button, z));
        CompoundButton compoundButton3 = this.thirdSwitch;
        if (compoundButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }
        compoundButton3.setOnCheckedChangeListener((button, z) -> onThirdSwitchChanged(button, z));
        CompoundButton compoundButton4 = this.fourthSwitch;
        if (compoundButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }
        compoundButton4.setOnCheckedChangeListener((button, z) -> onFourthSwitchChanged(button, z));
        Button button = (Button) this.getCachedView(R.id.button);
        button.setOnClickListener((view) -> onSettingsClick(this, view));
    }

    private static final void onFirstSwitchChanged(CompoundButton compoundButton, boolean z) {
        DebugConfig config = DebugConfig.INSTANCE;
        config.setFirstEnabled(z);
    }

    private static final void onSecondSwitchChanged(CompoundButton compoundButton, boolean z) {
        DebugConfig config = DebugConfig.INSTANCE;
        config.setSecondEnabled(z);
    }

    private static final void onThirdSwitchChanged(CompoundButton compoundButton, boolean z) {
        DebugConfig config = DebugConfig.INSTANCE;
        config.setThirdEnabled(z);
    }

    private static final void onFourthSwitchChanged(CompoundButton compoundButton, boolean z) {
        DebugConfig config = DebugConfig.INSTANCE;
        config.setFourthEnabled(z);
    }

    private static final void onSettingsClick(DebugActivity activity, View view) {

        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        activity.showSettingsDialog();
    }

    private final void initSwitches() {


        View view = this.findViewById(R.id.btn_logo_switch);
        Intrinsics.checkNotNullExpressionValue(view, EncodedStrings.decode("", ""));
        this.firstSwitch = (SwitchCompat) view;
        SwitchCompat compoundButton = this.firstSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }

        compoundButton.setChecked(DebugConfig.INSTANCE.isFirstEnabled());
        view = this.findViewById(R.id.btn_bottom_switch);
        Intrinsics.checkNotNullExpressionValue(view, EncodedStrings.decode("", ""));
        this.secondSwitch = (SwitchCompat) view;
        compoundButton = this.secondSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }

        compoundButton.setChecked(DebugConfig.INSTANCE.isSecondEnabled());
        view = this.findViewById(R.id.btn_back_switch);
        Intrinsics.checkNotNullExpressionValue(view, EncodedStrings.decode("", ""));
        this.thirdSwitch = (SwitchCompat) view;
        compoundButton = this.thirdSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }

        compoundButton.setChecked(DebugConfig.INSTANCE.isThirdEnabled());
        view = this.findViewById(R.id.btn_ta_switch);
        Intrinsics.checkNotNullExpressionValue(view, EncodedStrings.decode("", ""));
        this.fourthSwitch = (SwitchCompat) view;
        compoundButton = this.fourthSwitch;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode("", ""));
        }

        compoundButton.setChecked(DebugConfig.INSTANCE.isFourthEnabled());
    }

    private static final void onFlagHChanged(CompoundButton compoundButton, boolean b) {
        DebugState.secondaryMode ^= true;
    }

    private static final void onPrefToggleClick(DebugActivity activity, SwitchCompat switchCompat,

                                                View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));

        boolean checked1 = !PrefsHelper.getBoolean(activity, EncodedStrings.decode("", ""), false);
        boolean checked = checked1;
        PrefsHelper.putBoolean(activity, EncodedStrings.decode("", ""), checked);
        switchCompat.setChecked(checked1);
    }

    private static final void onPrefChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        PrefsHelper.putBoolean(activity, EncodedStrings.decode("", ""), isChecked);
    }


    private static final void openAllExercises(DebugActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        Intent intent = new Intent(activity, AllExerciseActivity.class);
        activity.startActivity(intent);
    }


    private static final void onDayClick(DebugActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        DailyTaskHelper bm = new DailyTaskHelper(activity);
        bm.runForDay(activity.dayIndex);

        // cycles through the seven days of a week
        ++activity.dayIndex;
        if (activity.dayIndex >= 7) {
            activity.dayIndex = 0;
        }

    }

    private static final void dismissDialog(AlertDialog alertDialog, View view) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }

    private static final void startCustomWorkout(DebugActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        ArrayList<ActionItem> arrayList = new ArrayList<>();
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        String s = ThirtyDayUtils.readDecryptedAsset(activity, EncodedStrings.decode("", ""));

        // collect the distinct action ids found in the loaded text
        try {
            Pattern pattern = Pattern.compile(EncodedStrings.decode("", ""));
            Matcher matcher = pattern.matcher(s);

            while (matcher.find()) {
                String group = matcher.group(1);
                if (group != null) {
                    String name = " ";
                    int realId = Integer.parseInt(StringsKt.replace(group, name, "", false));
                    hashMap.put(realId, realId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Integer id : hashMap.keySet()) {
            ActionItem actionFactory = new ActionItem();
            Intrinsics.checkNotNullExpressionValue(id, EncodedStrings.decode("", ""));
            actionFactory.actionId = id;
            actionFactory.amount = 20;
            arrayList.add(actionFactory);
        }
        Intent intent = new Intent(activity, LWDoActionActivity.class);
        intent.putExtra(LWDoActionActivity.EXTRA_ACTION_LIST, arrayList);
        intent.putExtra(LWDoActionActivity.EXTRA_IS_CUSTOM, true);
        activity.startActivity(intent);
    }

    private static final void openAdDebug(DebugActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        Intent intent = new Intent(activity, DebugAdActivity.class);
        activity.startActivity(intent);
    }

    private static final void unlockFeature(View view) {
        DebugOptions.getInstance().featureUnlocked = true;
    }


    private static final void onPrefSavedChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        PrefsHelper.putBoolean(activity, EncodedStrings.decode("", ""), isChecked);
    }

    private static final void onLevelOneChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        if (isChecked) {
            PrefsHelper.putInt(activity, EncodedStrings.decode("", ""), 0);
        }

    }

    private static final void onLevelTwoChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        if (isChecked) {

            PrefsHelper.putInt(activity, EncodedStrings.decode("", ""), 1);
        }

    }

    private static final void onLevelThreeChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        if (isChecked) {

            PrefsHelper.putInt(activity, EncodedStrings.decode("", ""), 2);
        }

    }

    private static final void startPresetWorkout(DebugActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        Intent intent = new Intent(activity, LWDoActionActivity.class);
        WorkoutData workoutVo = new WorkoutData();
        workoutVo.workoutKey = EncodedStrings.decode("", "");
        ArrayList<ActionItem> actions = new ArrayList<>();
        ActionItem camerAbs1 = new ActionItem();
        camerAbs1.variant = 0;
        camerAbs1.amount = 10;
        camerAbs1.label = EncodedStrings.decode("", "");
        actions.add(camerAbs1);

        ActionItem camerAbs2 = new ActionItem();
        camerAbs2.actionId = 37;
        camerAbs2.amount = 10;
        camerAbs2.label = EncodedStrings.decode("", "");
        camerAbs2.variant = 2;
        actions.add(camerAbs2);
        workoutVo.actions = actions;
        workoutVo.weekIndex = 0;
        workoutVo.dayIndex = 0;
        workoutVo.duration = 1000;
        intent.putExtra(LWDoActionActivity.EXTRA_WORKOUT, workoutVo);
        intent.putExtra(LWDoActionActivity.EXTRA_MODE, LWDoActionActivity.MODE_DEBUG);
        activity.startActivity(intent);
    }

    private static final void onFlagSChanged(CompoundButton buttonView, boolean isChecked) {
        DebugOptions.getInstance().firstCheckEnabled = isChecked;
    }

    private static final void onFlagTChanged(CompoundButton buttonView, boolean isChecked) {
        DebugOptions.getInstance().secondCheckEnabled = isChecked;
    }

    private static final void onToggleClick(DebugActivity activity, SwitchCompat switchCompat,

                                            View view) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        boolean checked = !TestModePrefs.isEnabled(activity);
        TestModePrefs.setEnabled(activity, checked);
        switchCompat.setChecked(checked);
        if (checked) {
            DailyTaskHelper.laterIntervalMs = 120000;
            DailyTaskHelper.snoozeIntervalMs = 120000;
        }

        DebugState.testMode = checked;
    }

    private static final void onToggleChanged(DebugActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode("", ""));
        DebugState.testMode = isChecked;
        TestModePrefs.setEnabled(activity, isChecked);
        DebugFlagHolder.getInstance().testMode = isChecked;
    }

    private static final void onFlagHClick(SwitchCompat switchCompat, View view) {
        DebugState.secondaryMode ^= true;
        switchCompat.setChecked(DebugState.secondaryMode);
    }

    public final void showSettingsDialog() {
        ThemedAlertDialog.Builder alertDialogBuilder = new ThemedAlertDialog.Builder(this);
        AlertDialog alertDialog = alertDialogBuilder.create();

        // Inflate the dialog layout
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.alert_settings, null);
        LinearLayout layoutFlagZ = (LinearLayout) dialogView.findViewById(R.id.layout_flag_z);
        SwitchCompat switchFlagZ = (SwitchCompat) dialogView.findViewById(R.id.switch_flag_z);
        LinearLayout layoutFlagH = (LinearLayout) dialogView.findViewById(R.id.layout_flag_h);
        SwitchCompat switchFlagH = (SwitchCompat) dialogView.findViewById(R.id.switch_flag_h);
        SwitchCompat switch_pref = (SwitchCompat) dialogView.findViewById(R.id.switch_pref);
        LinearLayout buttonAllExercises = (LinearLayout)
                dialogView.findViewById(R.id.container_all_exercises);
        LinearLayout changeDay = (LinearLayout)
                dialogView.findViewById(R.id.change_day);
        LinearLayout customWorkout = (LinearLayout)
                dialogView.findViewById(R.id.button_custom_workout);
        LinearLayout adDebugContainer = (LinearLayout)
                dialogView.findViewById(R.id.container_ad_debug);
        LinearLayout featureUnlocker = (LinearLayout)
                dialogView.findViewById(R.id.container_feature_unlocker);
        LinearLayout presetWorkout = (LinearLayout)
                dialogView.findViewById(R.id.button_preset_workout);
        presetWorkout.setVisibility(View.GONE);
        LinearLayout prefToggleContainer = (LinearLayout)
                dialogView.findViewById(R.id.container_pref_toggle);
        RadioButton prefLevel1 = (RadioButton) dialogView.findViewById(R.id.radio_pref_level_one);
        RadioButton prefLevel2 = (RadioButton) dialogView.findViewById(R.id.radio_pref_level_two);
        RadioButton prefLevel3 = (RadioButton) dialogView.findViewById(R.id.radio_pref_level_three);
        Button buttonPrefDialogClose = (Button) dialogView.findViewById(R.id.dialog_close);
        SwitchCompat preferenceSavedSwitch = (SwitchCompat)
                dialogView.findViewById(R.id.switch_pref_saved);


        switchFlagZ.setChecked(TestModePrefs.isEnabled(this));
        DebugState.testMode = switchFlagZ.isChecked();
        switchFlagH.setChecked(DebugState.secondaryMode);

        boolean pref = PrefsHelper.getBoolean(this, EncodedStrings.decode("", ""), false);
        int level = PrefsHelper.getInt(this, EncodedStrings.decode("", ""), -1);
        //put saved flag value when user opens settings
        preferenceSavedSwitch.setChecked(pref);

        if (level != 0) {
            if (level == 1) {
                prefLevel2.setChecked(true);
            } else if (level == 2) {
                prefLevel3.setChecked(true);
            }
        } else {
            prefLevel1.setChecked(true);
        }


        CheckBox flagS = (CheckBox) dialogView.findViewById(R.id.cb_flag_s);
        CheckBox flagT = (CheckBox) dialogView.findViewById(R.id.cb_flag_t);
        flagS.setChecked(DebugOptions.getInstance().firstCheckEnabled);
        flagT.setChecked(DebugOptions.getInstance().secondCheckEnabled);
        flagS.setOnCheckedChangeListener((button, z) -> onFlagSChanged(button, z));
        flagT.setOnCheckedChangeListener((button, z) -> onFlagTChanged(button, z));

        boolean preferenceSavedButtonFlag = PrefsHelper.getBoolean(this, EncodedStrings.decode("", ""), false);

        switch_pref.setChecked(preferenceSavedButtonFlag);

        layoutFlagZ.setOnClickListener((view) -> onToggleClick(this, switchFlagZ, view));
        switchFlagZ.setOnCheckedChangeListener((button, z) -> onToggleChanged(this, button, z));
        layoutFlagH.setOnClickListener((view) -> onFlagHClick(switchFlagH, view));
        switchFlagH.setOnCheckedChangeListener((button, z) -> onFlagHChanged(button, z));
        switch_pref.setOnCheckedChangeListener((button, z) -> onPrefChanged(this, button, z));
        changeDay.setOnClickListener((view) -> onDayClick(this, view));
        prefToggleContainer.setOnClickListener((view) -> onPrefToggleClick(this, switch_pref, view));
        buttonPrefDialogClose.setOnClickListener((view) -> dismissDialog(alertDialog, view));
        buttonAllExercises.setOnClickListener((view) -> openAllExercises(this, view));
        customWorkout.setOnClickListener((view) -> startCustomWorkout(this, view));
        adDebugContainer.setOnClickListener((view) -> openAdDebug(this, view));
        featureUnlocker.setOnClickListener((view) -> unlockFeature(view));
        preferenceSavedSwitch.setOnCheckedChangeListener((button, z) -> onPrefSavedChanged(this, button, z));
        prefLevel1.setOnCheckedChangeListener((button, z) -> onLevelOneChanged(this, button, z));
        prefLevel2.setOnCheckedChangeListener((button, z) -> onLevelTwoChanged(this, button, z));
        prefLevel3.setOnCheckedChangeListener((button, z) -> onLevelThreeChanged(this, button, z));
        presetWorkout.setOnClickListener((view) -> startPresetWorkout(this, view));

        Intrinsics.checkNotNull(alertDialog);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_extra);
        this.initSwitches();
        this.setupListeners();

    }

    public View getCachedView(int key) {
        View view = this.viewCache.get(key);
        if (view == null) {
            view = this.findViewById(key);
            if (view != null) {
                this.viewCache.put(key, view);
            } else {
                view = null;
            }
        }

        return view;
    }

}
