/*
 * Configures the shared TTS prompt screen for warm-up. It supplies the skip and ready strings, a
 * 3-second countdown and a fragment name, and turns off showCountdown.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;

public class WarmUpFragment extends TtsPromptFragment {


    @Override
    protected int getSkipTextRes() {
        return R.string.skip_warmup;
    }

    @Override
    protected int getReadyTextRes() {
        return R.string.warm_up_ready;
    }


    @Override
    protected int getCountdownSeconds() {
        return 3;
    }

    @Override
    protected boolean showCountdown() {
        return false;
    }

    @Override
    protected String getFragmentName() {
        return "WarmUpFragment";
    }
}
