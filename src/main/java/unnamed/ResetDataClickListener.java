/*
 * Dialog click handler that resets the app to its default state and then schedules ResetRunnable
 * on the fragment's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.TtsManager;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;

class ResetDataClickListener implements DialogInterface.OnClickListener {
  final SettingFragment fragment;

  ResetDataClickListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Does nothing if the fragment is no longer alive, because every step below needs its
    // activity.
    if (!fragment.alive) {
      return;
    }
    // Pro status is read before clearAll, because clearing may remove it, and it is needed at the
    // end to restore level position 1.
    boolean isProUser = UserPrefs.isProUser(fragment.getActivity());
    PrefsHelper.clearAll(fragment.getActivity());
    EventTracker.setAllSoundMute(fragment.getActivity(), false);
    // After the clear, the coach-tip flag is written back as true.
    UserPrefs.setPrefBoolean(fragment.getActivity(), "enable_coach_tip", true);
    if (EventTracker.getInstance().isSpeakerMuted(fragment.getActivity())) {
      EventTracker.getInstance().setSpeakerMute(fragment.getActivity(), true);
    }
    LocaleUtil.setLocaleByIndex(fragment.getActivity(), UserPrefs.getPrefInt(fragment.getActivity(), "langage_index", -1));
    TtsManager.resetSettings(fragment.getActivity().getApplicationContext());
    // Data is cleared before categories are reloaded, so the reload starts from an empty state.
    ThirtyDayManager.getInstance(fragment.getActivity()).clearData();
    ThirtyDayManager.getInstance(fragment.getActivity()).loadCategories();
    // Records request code 101 on the fragment before the database is deleted.
    fragment.requestCode = 101;
    fragment.getActivity().deleteDatabase("thirtydayfit.db");
    UserPrefs.clearUserPlan(fragment.getActivity());
    if (isProUser) {
      ThirtyDayUtils.setLevelPos(fragment.getActivity(), 1);
    }
    // The follow-up step runs 500 ms later on the fragment's handler.
    fragment.handler.postDelayed(new ResetRunnable(this), 500L);
  }
}
