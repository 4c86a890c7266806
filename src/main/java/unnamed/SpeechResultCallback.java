/*
 * A single-method callback; SpeechDoneListener tells utterances apart by matching the id against
 * the text it expects.
 */
package unnamed;

/**
 * Told when the speech engine has finished (or failed) an utterance; the id is the spoken text.
 */
public interface SpeechResultCallback {
    void onResult(String utteranceId);
}
