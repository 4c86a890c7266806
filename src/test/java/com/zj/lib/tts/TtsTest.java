/*
 * Tests speech through EventTracker and TtsManager using Robolectric's shadow TextToSpeech. Fake
 * engine services are registered with the package manager so engine discovery finds them. The init
 * result is delivered by hand, and spoken text is read back from the shadow. The first test covers
 * text normalisation and the two mute levels: all sound and the speaker only. The second walks the
 * "did you hear it" dialogs to pick another engine and checks the stored engine, its label and the
 * voice-data check that picking starts.
 */
package com.zj.lib.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TtsTest {

    /**
     * Registers a ResolveInfo for the TTS service intent, so package manager queries for engines
     * return it; the label is the name shown in the engine list.
     */
    private static void installEngine(Application app, String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = pkg;
        info.serviceInfo.name = pkg + ".Service";
        info.serviceInfo.nonLocalizedLabel = label;
        info.serviceInfo.applicationInfo = new ApplicationInfo();
        info.serviceInfo.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), info);
    }

    @Test
    public void speechReachesTheEngineWithTheCallersTextUnlessMuted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installEngine(app, "com.google.android.tts", "Speech Services");
        // Makes the shadow report US English as available, so the language check at init can pass.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        EventTracker tracker = EventTracker.getInstance();
        // As the start does: release, then init; the default engine is picked and started.
        tracker.stopSpeaking(app);
        tracker.initialize(app, Locale.US, Activity.class, null);
        // With only one engine installed, that one becomes the default.
        assertEquals("com.google.android.tts", TtsManager.getEngineName(app));
        TextToSpeech tts = TtsManager.getInstance(app).tts;
        // The shadow does not call the init listener itself, so the listener the manager
        // registered is called with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Readiness is reached asynchronously, so it is polled for up to 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && !tracker.isEngineReady(app); i++) {
            Thread.sleep(10);
        }
        assertTrue(tracker.isEngineReady(app));

        tracker.speak(app, "Jumping Jacks/Squats", true);
        // The text is lower-cased and "/" becomes "_": "Jumping Jacks/Squats" → "jumping
        // jacks_squats".
        assertEquals("jumping jacks_squats", shadowOf(tts).getLastSpokenText());

        // All sound muted: nothing is spoken, not even what skips the speaker mute.
        EventTracker.setAllSoundMute(app, true);
        // Clearing first means a null afterwards proves that nothing was spoken.
        shadowOf(tts).clearLastSpokenText();
        tracker.speak(app, "Lunges", true);
        tracker.speakInternal(app, new VoiceName("Plank", 1), true, null, true);
        assertNull(shadowOf(tts).getLastSpokenText());
        EventTracker.setAllSoundMute(app, false);

        // The voice switch toggles the speaker mute; muted prompts are dropped, coach tips still speak.
        assertTrue(tracker.setSpeakerMute(app, true));
        shadowOf(tts).clearLastSpokenText();
        tracker.speak(app, "Lunges", true);
        assertNull(shadowOf(tts).getLastSpokenText());
        tracker.speakInternal(app, new VoiceName("Plank", 1), true, null, true);
        assertEquals("plank", shadowOf(tts).getLastSpokenText());
        assertFalse(tracker.setSpeakerMute(app, true));
        tracker.speak(app, "Lunges", true);
        // Once the speaker mute is off again, ordinary prompts are spoken.
        assertEquals("lunges", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void anEngineChosenAfterNotHearingTheTestIsStoredReadBackAndItsVoicesChecked() {
        Application app = RuntimeEnvironment.getApplication();
        installEngine(app, "com.google.android.tts", "Speech Services");
        installEngine(app, "com.example.tts", "Example TTS");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TtsManager manager = TtsManager.getInstance(activity);

        // "Did you hear it?" No -> the not-hear dialog -> "select engine" -> the engine list.
        manager.showTestResult(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the not-hear dialog fragment's transaction commit so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        Fragment notHear = activity.getSupportFragmentManager().findFragmentByTag("TTSLibNotHearDialog");
        notHear.getView().findViewById(R.id.btn_select_tts).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The engine is found by its label, not its position; pick stays -1 if the label is
        // absent.
        int pick = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Example TTS".equals(list.getAdapter().getItem(i).toString())) {
                pick = i;
            }
        }
        list.performItemClick(null, pick, pick);

        assertEquals("com.example.tts", TtsManager.getEngineName(activity));
        assertEquals("Example TTS", TtsManager.getEngineLabel(activity));
        // Choosing an engine starts a CHECK_TTS_DATA request aimed at that engine's package.
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.intent.getAction());
        assertEquals("com.example.tts", check.intent.getPackage());

        Intent voices = new Intent().putStringArrayListExtra("availableVoices", new ArrayList<>(Arrays.asList("en-US", "de-DE")));
        // A passing result with an availableVoices list is accepted for this request code, and the
        // voices are stored under "voice_config".
        assertTrue(manager.onActivityResult(activity, check.requestCode, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, voices));
        assertEquals("com.example.tts", TtsManager.getEngineName(activity));
        assertTrue(PreferenceHelper.getString(activity, "voice_config", "").contains("de-DE"));
    }
}
