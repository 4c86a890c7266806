/*
 * Results arrive for every utterance. Only the one whose id equals the translated last
 * announcement ends the speaking state and schedules the next speech with false.
 */
package unnamed;

import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;

/**
 * The exercise's announcement ended (its name, or "each side" for two-sided exercises): the page is
 * no longer speaking and the exercise's coach tip may follow.
 */
class SpeechDoneListener implements SpeechResultCallback {
    final ExerciseAnnouncementTask owner;

    SpeechDoneListener(ExerciseAnnouncementTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String text) {
        ActionFragment fragment = owner.fragment;
        // An inactive page or a null id is ignored.
        if (!fragment.isActive() || text == null) {
            return;
        }
        // The last thing announced is "each side" for an alternating exercise and otherwise its
        // name. The id is compared with its translation because that is the text that was spoken.
        String last = fragment.activityData.getCurrentMeta().alternation
                ? fragment.getString(R.string.td_each_side) : fragment.activityData.getCurrentMeta().name;
        if (TextUtils.equals(text, fragment.translate(last))) {
            fragment.isSpeaking = false;
            fragment.scheduleSpeech(false);
        }
    }
}
