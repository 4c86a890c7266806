/*
 * Handles the speech engine's report that an utterance finished, on behalf of the coach workout
 * fragment. When the utterance matches the current step title, or the "each side" phrase for
 * alternating steps, it clears the speaking flag and, if tips exist, schedules a coach tip. An
 * exact match on the step title also queues a blank utterance.
 */
package unnamed;

import android.text.TextUtils;

import com.zj.lib.guidetips.CoachTip;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;

import java.util.ArrayList;

class SpeechResultHandler implements SpeechResultCallback {
    final VoiceFragmentHolder host;

    SpeechResultHandler(VoiceFragmentHolder host) {
        this.host = host;
    }

    @Override
    public void onResult(String utteranceId) {
        // Results are ignored while the fragment is inactive, when the id is null, or when no
        // guide tips are available.
        if (!host.fragment.isActive()) {
            return;
        }
        if (utteranceId == null) {
            return;
        }
        if (!ThirtyDayManager.getInstance(this.host.fragment.getActivity()).hasGuideTips()) {
            return;
        }
        // the spoken text is the exercise title, or "each side" for alternating exercises
        boolean matched = false;
        // This match lower-cases the id before comparing it with the translated text; the checks
        // further down compare the id unchanged.
        if (!host.fragment.activityData.getCurrentMeta().alternation
                && TextUtils.equals(utteranceId.toLowerCase(), this.host.fragment.translate(this.host.fragment.stepName))) {
            matched = true;
        } else if (host.fragment.activityData.getCurrentMeta().alternation) {
            CoachWorkoutFragment voiceFragmentHolder = this.host.fragment;
            if (TextUtils.equals(utteranceId.toLowerCase(), voiceFragmentHolder.translate(voiceFragmentHolder.getString(R.string.td_each_side)))) {
                matched = true;
            }
        }
        if (matched) {
            this.host.fragment.isSpeaking = false;
            ArrayList<String> coachTips = this.host.fragment.activityData.loadTipsFor(this.host.fragment.getActivity());
            if (coachTips != null && coachTips.size() > 0) {
                try {
                    // The tip runnable is posted on the fragment's handler with a 1000 ms delay,
                    // so it starts a second after the title ends; errors from posting are printed,
                    // not thrown.
                    this.host.fragment.handler.postDelayed(new CoachTipRunnable(this), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.equals(utteranceId, this.host.fragment.translate(this.host.fragment.getString(R.string.td_each_side)))) {
            this.host.fragment.isSpeaking = false;
        }
        if (TextUtils.equals(utteranceId, this.host.fragment.translate(this.host.fragment.stepName))) {
            this.host.fragment.isSpeaking = false;
            // A single space is spoken with no callback once the title has finished.
            host.fragment.speakTextWithCallback(this.host.fragment.getActivity(), " ", false, null);
        }
    }
}
