/*
 * Holds transient audio focus from prepare until release. A release without prepare, or a second
 * release, does nothing because audioManager is null then.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes the audio for a rewarded video, so the app's own sounds and speech pause while it plays.
 */
public class VideoPlayer {
    private AudioManager audioManager;

    public void prepare(Context context) {
        // The application context's AudioManager is kept, so no activity is held while the video
        // plays.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void release(Context context) {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
    }
}
