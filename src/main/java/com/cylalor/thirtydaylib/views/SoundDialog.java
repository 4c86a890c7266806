/*
 * Builds an alert dialog with three switches: mute-all sound, voice, and coach tips, whose row is
 * hidden when ThirtyDayManager has no guide tips. onCheckedChanged applies every state change,
 * including the ones it causes itself, and keeps the switches consistent. Muting all saves voice
 * and coach and turns them off, unmuting restores them, and turning either one on clears the mute.
 * onClick only stamps a time and logs user taps. The SoundListener hears each change and the
 * dismissal.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.SoundPlayer;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class SoundDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;
    private SwitchCompat voiceSwitch;
    private SwitchCompat coachSwitch;
    private SwitchCompat soundSwitch;
    androidx.appcompat.app.AlertDialog dialog;
    SoundListener listener;
    /**
     * Preference keys for the voice and coach states saved when mute-all is turned on.
     */
    private final String voiceStatusKey = "VOICE_STATUS_BEFORE_MUTE";
    private final String coachStatusKey = "COACH_STATUS_BEFORE_MUTE";
    /**
     * True except while voice or coach turns the mute switch off. While it is false, the mute
     * branch leaves voice and coach alone, so the switch just turned on is not overwritten by the
     * saved state.
     */
    private boolean ignoreChanges = true;
    
    public SoundDialog(Context context) {
        this.context = context;
        
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new ThemedAlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_sound, null);
        soundSwitch = view.findViewById(R.id.switch_sound);
        voiceSwitch = view.findViewById(R.id.switch_voice);
        coachSwitch = view.findViewById(R.id.switch_coach_tips);
        
        LinearLayout coachLayout = view.findViewById(R.id.ly_coach_tip);
        if (!ThirtyDayManager.getInstance(context).hasGuideTips()) {
            coachLayout.setVisibility(View.GONE);
        }
        
        // The sound switch shows the mute-all state: checked means all sound is muted.
        boolean isSoundEnabled = EventTracker.isAllSoundMuted(context);
        boolean isVoiceEnabled = !EventTracker.getInstance().isSpeakerMuted(context.getApplicationContext());
        boolean isCoachEnabled = UserPrefs.getPrefBoolean(context, "enable_coach_tip", true);
        
        // States are set before any listener is attached, so building the dialog fires no
        // callbacks.
        soundSwitch.setChecked(isSoundEnabled);
        voiceSwitch.setChecked(isVoiceEnabled);
        coachSwitch.setChecked(isCoachEnabled);
        
        soundSwitch.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        coachSwitch.setOnClickListener(this);
        
        // For a tap, the checked-change callback runs first, and onClick then reads the new state.
        // setChecked from code fires only onCheckedChanged, so cascaded changes are not logged as
        // clicks.
        soundSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);
        coachSwitch.setOnCheckedChangeListener(this);
        
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.td_OK, new SoundDialogOkListener(this));
        dialogBuilder.setOnDismissListener(new SoundDialogDismissListener(this));
        dialog = dialogBuilder.create();
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switch_sound) {
            EventTracker.setAllSoundMute(context, isChecked);
            SoundPlayer.getInstance(context).setMuted(isChecked);
            // Example: voice is on, coach is off, and the user checks mute. true and false are
            // saved, voice is switched off and fires its own branch, and coach is already off, so
            // nothing fires for it. Unchecking mute later restores voice on and coach off, and a
            // missing saved value defaults to the switch's current state.
            if (ignoreChanges) {
                if (isChecked) {
                    UserPrefs.setPrefBoolean(context, voiceStatusKey, voiceSwitch.isChecked());
                    UserPrefs.setPrefBoolean(context, coachStatusKey, coachSwitch.isChecked());
                    voiceSwitch.setChecked(false);
                    coachSwitch.setChecked(false);
                } else {
                    boolean prevVoice = UserPrefs.getPrefBoolean(context, voiceStatusKey, voiceSwitch.isChecked());
                    boolean prevCoach = UserPrefs.getPrefBoolean(context, coachStatusKey, coachSwitch.isChecked());
                    voiceSwitch.setChecked(prevVoice);
                    coachSwitch.setChecked(prevCoach);
                }
            }
            ignoreChanges = true;
        } else if (id == R.id.switch_voice) {
            if (isChecked) {
                // Turning voice on clears mute-all while ignoreChanges is false, so the mute
                // branch skips restoring the saved states; the flag is set back right after.
                ignoreChanges = false;
                soundSwitch.setChecked(false);
                ignoreChanges = true;
            }
            EventTracker.getInstance().setSpeakerMute(context.getApplicationContext(), true);
        } else if (id == R.id.switch_coach_tips) {
            if (isChecked) {
                ignoreChanges = false;
                soundSwitch.setChecked(false);
                ignoreChanges = true;
            }
            // Stores the coach switch state that the constructor reads back as its initial value.
            UserPrefs.setPrefBoolean(context, "enable_coach_tip", isChecked);
        }
        // Called once for each change, so a tap that cascades into other switches notifies several
        // times.
        if (listener != null) {
            listener.onSoundChanged();
        }
    }
    
    @Override
    public void onClick(View v) {
        SwitchCompat sc = (SwitchCompat) v;
        int id = v.getId();
        boolean isChecked = sc.isChecked();
        // Every tap on any switch stamps the last-modified time before logging.
        UserPrefs.setPrefLong(context, "sound_options_last_modified_time", Long.valueOf(System.currentTimeMillis()));
        if (id == R.id.switch_sound) {
            EventLogger.logEvent(context, "声音弹窗", "sound", "" + isChecked);
            FirebaseEventLogger.logClick(context, "声音弹窗-sound");
            FirebaseEventLogger.logCustomEvent(context, "action_sound", "sound:" + isChecked);
        } else if (id == R.id.switch_coach_tips) {
            EventLogger.logEvent(context, "声音弹窗", "coach", "" + isChecked);
            FirebaseEventLogger.logClick(context, "声音弹窗-coach" + isChecked);
            FirebaseEventLogger.logCustomEvent(context, "action_sound", "coach" + isChecked);
        } else if (id == R.id.switch_voice) {
            EventLogger.logEvent(context, "声音弹窗", "voice", "" + isChecked);
            FirebaseEventLogger.logCustomEvent(context, "action_sound", "voice" + isChecked);
            FirebaseEventLogger.logClick(context, "声音弹窗-voice" + isChecked);
        }
    }
    
    /**
     * The dialog is shown only when it is not already showing; the display event is logged in
     * either case, and errors are printed and swallowed.
     */
    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            EventLogger.logEvent(context, "声音弹窗", "显示", "");
            FirebaseEventLogger.logClick(context, "声音弹窗-显示");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The listener gets onSoundChanged from onCheckedChanged and onDismiss from
     * SoundDialogDismissListener.
     */
    public void setListener(SoundListener listener) {
        this.listener = listener;
    }
    
    public interface SoundListener {
        void onSoundChanged();
        void onDismiss();
    }
}
