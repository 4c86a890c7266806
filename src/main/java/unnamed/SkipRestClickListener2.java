/*
 * Handles the skip button during a rest period. It speaks the start prompt through the fragment's
 * text-to-speech, writes the click to two analytics loggers, and then ends the rest with skipRest.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class SkipRestClickListener2 implements View.OnClickListener {
    final TtsFragment fragment;

    SkipRestClickListener2(TtsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // getString and getActivity need an attached fragment, so a click after the fragment has
        // been removed does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        fragment.speakText(activity,
                fragment.getString(R.string.td_start), true);
        // remainingRestTime is read before skipRest runs, so the log records the rest time left
        // when the button was pressed.
        EventLogger.logEvent(fragment.getActivity(),

                "DoActions页面",

                "\u70b9\u51fb\u70ed\u8eab\u62c9\u4f38\u754c\u9762skip\u6309\u94ae\uff0c\u5269\u4f59\u4f11\u606f\u65f6\u95f4:" + fragment.remainingRestTime,

                "");

        FirebaseEventLogger.logClick(fragment.getActivity(),

                "SectionFragment"+'-'+"点击"+"\u4f11\u606f\u754c\u9762skip");

        // The rest ends only after the speech request and both logs.
        fragment.skipRest();

    }
}
