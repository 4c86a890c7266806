/*
 * Manages one shared Android TextToSpeech engine: it picks an engine, checks its voice data,
 * starts it up behind a simulated progress display, and speaks text. getInstance keeps one
 * instance and rebinds it to the latest context, holding any Activity only weakly as the target
 * for dialogs and UI-thread posts. getTextToSpeech builds the engine on demand from the stored
 * engine name and passes the engine's init callback to a new thread, while FakeProgressRunnable
 * posts progress steps until it is cancelled or interrupted. Voice-data checks are launched with
 * startActivityForResult under request codes 1002 and 1003, and onActivityResult passes the answer
 * to handleVoiceDataResult, which steps through TtsSettings' engine list and saves the outcome as
 * the voice_config preference. Speaking depends on TtsSettings.canUse; when that is false,
 * speakText restarts the engine and stores a PendingAction for runPendingAction.
 */
package com.zj.lib.tts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpeechResultCallback;

/**
 * Registered as the focus listener when updateAudioFocus requests audio focus; the focus callback
 * at the end of the class ignores every change.
 */
public class TtsManager implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Handed through the test-speech flow to the listeners of the test-result and engine dialogs.
     */
    public interface TestCallback {
        void onFinished();
    }

    /**
     * Built on demand by getTextToSpeech and set back to null by stopSpeaking, so the next
     * getTextToSpeech call creates a fresh engine.
     */
    public TextToSpeech tts;
    public volatile boolean busy = false;
    static volatile boolean engineReady = false;
    public boolean enabled = true;
    private WeakReference<Activity> activityRef = null;

    public PendingAction pendingAction;
    private final int defaultValue = 1;

    /**
     * Created on the first getInstance call; the private constructor means getInstance is the only
     * way to obtain one.
     */
    private static TtsManager instance;
    /**
     * Sent as the volume parameter on every speak call, in both the Bundle form and the HashMap
     * form; 1f is full volume.
     */
    private static float volume = 1f;

    /**
     * Replaced on every bindContext call with the application context, so it stays valid after any
     * Activity is gone.
     */
    public Context appContext;

    /**
     * Holds the indeterminate dialog from showLoading; hideLoading clears it only when the dialog
     * was actually showing.
     */
    private ProgressDialog loadingDialog;

    /**
     * Records whether focus was granted, so updateAudioFocus requests focus only when it is not
     * held and abandons it only when it is held.
     */
    private boolean hasAudioFocus;
    private AudioManager audioManager;

    /**
     * Limits speak to one engine re-fetch during a run of failed speak results; a successful
     * result sets it back to 0.
     */
    private int retryCount = 0;

    /**
     * When true, getTextToSpeech starts no progress thread, showLoading shows nothing, initTts
     * skips the engine chooser, and onActivityResult shows no no-TTS dialog.
     */
    public volatile boolean silent = false;
    /**
     * Set back to false at the start of each speak call.
     */
    volatile boolean speakCancelled = false;
    Class<?> initClass = null;

    /**
     * Time in milliseconds at which getTextToSpeech began creating a new engine.
     */
    long startTime;

    /**
     * Created together with fakeProgress in getTextToSpeech, and cleared together with it in
     * stopSpeaking.
     */
    Thread progressThread;
    FakeProgressRunnable fakeProgress;
    /**
     * Simulates startup progress without any feedback from the engine. It climbs by 1 up to 80
     * with pauses that grow from 1 s to 2.5 s, so with no cancel it takes 19×1 + 20×1.5 + 20×2 +
     * 21×2.5 = 141.5 s to reach 80. Once cancelled, it ramps to 100 in four 100 ms steps, then
     * posts 100 and a dismiss.
     */
    class FakeProgressRunnable implements Runnable {
        final TtsManager manager = TtsManager.this;
        /**
         * Upper limit of the slow simulated phase; only the ramp after a cancel and the final
         * update go past it.
         */
        private final int maxProgress = 80;
        int progress = 0;
        /**
         * Volatile because setCancelled is called from a thread other than the one running this
         * loop.
         */
        private volatile boolean cancelled = false;
        /**
         * The value reached before the loop ended; the post-cancel ramp divides the remaining
         * distance to 100 from this fixed base.
         */
        private int lastProgress = 0;

        @Override
        public void run() {
            try {
                // An interrupt that arrives before the first step ends the run without posting
                // anything.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // The increment happens before the sleep, so the pause length is picked from the
                // new value; for example, step 20 already sleeps 1.5 s.
                while (progress < maxProgress && !cancelled) {
                    progress++;
                    if (progress < 20) {
                        Thread.sleep(1000);
                    } else if (progress >= 20 && progress < 40) {
                        Thread.sleep(1500);
                    } else if (progress >= 40 && progress <60){
                        Thread.sleep(2000);
                    } else {
                        Thread.sleep(2500);
                    }
                    // The Activity is looked up again on each step because the weak reference can
                    // be cleared at any time, and a step with no Activity posts no update.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new SpeakTaskRunnable(this));
                    }
                    lastProgress = progress;
                }

                // With lastProgress 40, each of the first three steps adds (100-40)/4 = 15, giving
                // 55, 70 and 85, and the fourth step sets 100. Integer division can leave a gap,
                // which that fourth step closes.
                if (cancelled) {
                    for (int i = 0; i < 4; i++) {
                        if (i < 3) {
                            progress += (100 - lastProgress) / 4;
                        } else {
                            progress = 100;
                        }
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new SpeakRetryRunnable(this));
                        }
                        Thread.sleep(100);
                    }
                }

                // Reached both after the cancel ramp and after the loop stops on its own at 80, so
                // both paths end at 100 followed by a dismiss. stopSpeaking sets the flag and also
                // interrupts, so a pending or later sleep throws and the run ends in the interrupt
                // branch instead.
                DebugLogger.reportEvent(appContext, "--fakeprogress set 100--" + appContext);
                updateProgress(100);
                finishFakeProgress();
            } catch (InterruptedException e) {
                // Puts the interrupt status back after InterruptedException clears it.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    /**
     * Work put off until runPendingAction is called; speakText stores a DelayedSpeak here when the
     * engine is not usable yet.
     */
    public interface PendingAction {
        void execute();
    }

    /**
     * Receives the engine's init result and hands the status to a TtsInitRunnable on a new thread,
     * so the work is done off the thread that delivers the callback.
     */
    class InitListener implements TextToSpeech.OnInitListener {
        final TtsManager manager = TtsManager.this;
        private InitListener() {
        }

        @Override
        public void onInit(final int status) {
            new Thread(new TtsInitRunnable(this, status)).start();
        }
    }

    /**
     * bindContext runs first so that appContext exists before the audio service is looked up. Both
     * Exception and Error are caught, so audioManager can stay null.
     */
    private TtsManager(Context context) {
        bindContext(context);
        try {
            audioManager = (AudioManager) appContext.getSystemService(android.content.Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an empty voice language through putString. removeVoiceLanguage does the same through
     * putStringSync.
     */
    public static void resetVoiceLanguage(Context context) {
        PreferenceHelper.putString(context, "voice_language", "");
    }

    public static void removeVoiceLanguage(Context context) {
        PreferenceHelper.putStringSync(context, "voice_language", "");
    }

    /**
     * Marks the shared instance silent and lists the installed engines through a temporary
     * TextToSpeech that has no init listener. It shows their labels in a single-choice dialog with
     * nothing preselected (-1), and EngineChoiceListener handles the pick. The temporary engine is
     * shut down right after the dialog is shown, and loading is hidden even when there are no
     * engines or no Activity.
     */
    public void showEngineChooser(Context context) {
        // getInstance also rebinds the instance to the context that was passed in.
        getInstance(context).silent = true;
        TextToSpeech textToSpeech = new TextToSpeech(context, null);
        List<TextToSpeech.EngineInfo> list = textToSpeech.getEngines();
        int size = list.size();
        if (size > 0) {
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                names[i] = list.get(i).label;
            }
            Activity activity = getActivity();
            if (activity != null) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.ttslib_tts_engine_list_title);
                    builder.setSingleChoiceItems(names, -1, new EngineChoiceListener(this, list, activity));
                    builder.show();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        textToSpeech.shutdown();
        hideLoading();
    }

    /**
     * Only an Activity replaces the weak reference, so a non-Activity context keeps the previously
     * bound Activity as the dialog target, while appContext is updated every time.
     */
    public void bindContext(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<Activity>((Activity) context);
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Clears the once-only dialog flags, the stored voice result and the stored engine name and
     * label, and finally the voice language.
     */
    public static void resetSettings(Context context) {
        PreferenceHelper.putBoolean(context, "has_show_no_voice_data_dialog", false);
        PreferenceHelper.putBoolean(context, "has_checked_default_engine", false);
        PreferenceHelper.putStringSync(context, "voice_config", "");
        PreferenceHelper.putBoolean(context, "has_show_tts_not_available_dialog", false);
        PreferenceHelper.putStringSync(context, "tts_engine_name", "");
        PreferenceHelper.putStringSync(context, "tts_engine_lable", "");
        removeVoiceLanguage(context);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the context may not be an Activity; if no screen
     * handles the action, the failure is only printed.
     */
    public static void openTtsSettings(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction("com.android.settings.TTS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first attempt limits the search to the store app's package. On any failure it tries the
     * same search URL again without a package, so any app that handles the link may open it.
     */
    public static void openStoreForTts(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/search?q=" + "text to speech"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/search?q=" + "text to speech"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends the install-data action to the stored engine package.
     */
    public static void openInstallTtsData(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            intent.setPackage(PreferenceHelper.getString(context, "tts_engine_name", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; every call rebinds it,
     * so the most recent Activity passed in becomes the target for dialogs and posts.
     */
    public synchronized static TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        instance.bindContext(context);

        return instance;
    }

    public static String getEngineLabel(Context context) {
        return PreferenceHelper.getString(context, "tts_engine_lable", "");
    }

    public static String getEngineName(Context context) {
        return PreferenceHelper.getString(context, "tts_engine_name", "");
    }

    public static String getVoiceLanguage(Context context) {
        return PreferenceHelper.getString(context, "voice_language", "");
    }

    /**
     * The action is not cleared after it runs, so it stays set until it is replaced.
     */
    final void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.execute();
        }
    }

    /**
     * Posts InitTtsDialogRunnable on the UI thread, because getTextToSpeech can run off that
     * thread.
     */
    private void prepareProgressBar() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new InitTtsDialogRunnable(this, activity));
        }
    }

    /**
     * Serializes the stop and shutdown in stopSpeaking. getActivity returns null when no Activity
     * has been bound or when the bound one has been collected.
     */
    Object lock = new Object();
    final Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    AlertDialog dialog;

    /**
     * Synchronized so that only one engine gets built. When tts is null and an engine name is
     * stored, it first sets canUse to false, starts the progress thread unless silent, and builds
     * an engine bound to that name with InitListener. When no name is stored, tts stays null and
     * null is returned. Loading is hidden on every call, even when the engine already existed.
     */
    public synchronized TextToSpeech getTextToSpeech() {
        if (tts == null) {
            EventTracker.getInstance().logEvent("TTS初始化", "开始");
            startTime = System.currentTimeMillis();
            TtsSettings.getInstance().setCanUse(appContext, false);
            String ttsEngineName = PreferenceHelper.getString(appContext, "tts_engine_name", "");
            if (!TextUtils.isEmpty(ttsEngineName)) {
                if (!silent) {
                    prepareProgressBar();
                    fakeProgress = new FakeProgressRunnable();
                    progressThread = new Thread(fakeProgress);
                    progressThread.start();
                }
                tts = new TextToSpeech(appContext, new InitListener(), ttsEngineName);
                String language = PreferenceHelper.getString(appContext, "voice_language", "");
                LocaleUtils.localeFromTag(appContext, language);
            }
        }
        hideLoading();
        return tts;
    }

    /**
     * Hides any earlier dialog first, so that loadingDialog refers to at most one dialog. Nothing
     * is shown when silent or when the Activity is finishing, and the dialog can be cancelled with
     * back.
     */
    protected void showLoading() {
        hideLoading();

        if (!silent) {
            try {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Log.v("testTTS", "showLoading context=" + activity.toString());
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setMessage(appContext.getString(R.string.ttslib_loading));
                    loadingDialog.setCancelable(true);
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts DismissProgressRunnable on the UI thread; the progress thread calls this when it
     * finishes.
     */
    final void finishFakeProgress() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    /**
     * Exceptions from dismissing, for example after the window is gone, are printed and otherwise
     * ignored.
     */
    protected void hideLoading() {
        try {
            Log.v("testTTS", "hideLoading indeterminateProgressDialog != null ?" + (loadingDialog != null));
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Log.v("testTTS", "hideLoading indeterminateProgressDialog.isShowing() ?" + loadingDialog.isShowing());
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is shown only when the bound Activity is an AppCompatActivity, because it needs
     * the support fragment manager; any failure is dropped without a log.
     */
    void showNotHearDialog(final TestCallback callback) {
        try {
            EngineDialogFragment dialog = new EngineDialogFragment();
            dialog.setMoreEnginesListener(new MoreEnginesClickListener(this));
            dialog.setSelectEngineListener(new SelectEngineOrDefaultListener(this, callback));
            Activity activity = getActivity();
            if (activity != null && activity instanceof AppCompatActivity) {
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TTSLibNotHearDialog");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: canUse is set false first so that no new speech starts, then the progress
     * loop is cancelled and interrupted, then the engine is stopped, shut down and set to null
     * under lock, so the next getTextToSpeech builds a new engine.
     */
    public void stopSpeaking() {
        TtsSettings.getInstance().setCanUse(appContext, false);
        if (fakeProgress != null) {
            fakeProgress.setCancelled(true);
            fakeProgress = null;
        }

        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
        synchronized (lock) {
            try {
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                    tts = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown at most once: the flag is saved before the prompt is posted, so a later call returns
     * early even if no Activity was there to show the prompt.
     */
    private void showNoVoiceDataDialog(final String enginePackage) {
        if (PreferenceHelper.getBoolean(appContext, "has_show_no_voice_data_dialog", false)) {
            return;
        }
        PreferenceHelper.putBoolean(appContext, "has_show_no_voice_data_dialog", true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadPromptRunnable(this, activity, enginePackage));
        }
    }

    /**
     * Passes the silent flag as checkSpecificEngine, so a silent instance shows no no-TTS dialog
     * when the check fails.
     */
    public void checkVoiceData(Activity activity, String enginePackage, boolean isOpen) {
        checkVoiceDataWithEngine(activity, enginePackage, silent, isOpen);
    }

    /**
     * An empty package falls back to the first installed engine, and with no engines the intent
     * carries no package. isUserSet picks request code 1002 (otherwise 1003), and onActivityResult
     * turns 1002 back into isUserSet. A launch failure shows the no-TTS dialog unless
     * checkSpecificEngine is true.
     */
    public void checkVoiceDataWithEngine(Activity activity, String enginePackage, boolean checkSpecificEngine, boolean isUserSet) {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            if (!enginePackage.equals("")) {
                checkIntent.setPackage(enginePackage);
            } else {
                // A temporary engine used only to read the engine list; it is shut down before the
                // check is launched.
                TextToSpeech textToSpeech = new TextToSpeech(activity, null);
                if (textToSpeech.getEngines().size() >= 1) {
                    String name = textToSpeech.getEngines().get(0).name;
                    checkIntent.setPackage(name);
                }
                textToSpeech.shutdown();
            }

            if (isUserSet) {
                activity.startActivityForResult(checkIntent, 1002);
            } else {
                activity.startActivityForResult(checkIntent, 1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!checkSpecificEngine) {
                showNoTtsDialog(activity, false);
            }
        }
    }

    /**
     * Does nothing unless the speaker_enable_request_audio_focus preference is true (the default
     * is false). It asks for transient, duck-allowed focus on the music stream, and the result is
     * stored as granted or not.
     */
    void updateAudioFocus(boolean isPlaying) {
        if (!PreferenceHelper.getBoolean(appContext, "speaker_enable_request_audio_focus", false)) {
            return;
        }

        if (isPlaying && !hasAudioFocus) {
            hasAudioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else if (!isPlaying && hasAudioFocus) {
            audioManager.abandonAudioFocus(this);
            hasAudioFocus = false;
        }
    }

    /**
     * Runs a check only when no voice result has been stored yet, using the stored engine, with
     * failures kept quiet (true) and as a user-set check, so the answer comes back under code
     * 1002.
     */
    public void checkVoiceConfig(Activity activity) {
        if (TextUtils.isEmpty(PreferenceHelper.getString(activity, "voice_config", ""))) {
            checkVoiceDataWithEngine(activity, PreferenceHelper.getString(activity, "tts_engine_name", ""), true, true);
        }
    }

    /**
     * Returns true only when the check passed and an engine was accepted. Only then, or when the
     * check did not pass, is voice_config saved, as {"result":"success","data":"[...]"} or
     * {"result":"failed"}. A missing voice list, or a walk still in progress with no engine
     * accepted, returns false without saving. In user-set mode the method looks at
     * TtsSettings.engines[engineIndex], and if that engine is not accepted it launches the check
     * for the next engine.
     */
    private boolean handleVoiceDataResult(Activity activity, int result, Intent data, boolean isUserSet) {
        JSONObject json = new JSONObject();
        boolean isPicoMatch = false;
        boolean matchLocale = false;
        TextToSpeech.EngineInfo engine = null;
        if (result == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            // User-set mode applies only until has_checked_default_engine is saved; after that
            // every passing check is accepted.
            isUserSet = isUserSet && !PreferenceHelper.getBoolean(activity, "has_checked_default_engine", false) ? true : false;
            // engine stays null when engineIndex is past the end of the list, and a null engine is
            // never accepted in user-set mode.
            if (isUserSet && TtsSettings.getInstance().engineIndex < TtsSettings.getInstance().engines.size()) {
                engine = TtsSettings.getInstance().engines.get(TtsSettings.getInstance().engineIndex);
            }
            
//		    save every engine's available voices
//            获得所有的available voices
            ArrayList<String> availableVoices = (ArrayList<String>)data.getSerializableExtra("availableVoices");
            // Without this extra there are no voices to save, so nothing is written.
            if (availableVoices==null) {
                return false;
            }
            JSONArray availableVoiceList = new JSONArray();
            Locale currentLocale = activity.getResources().getConfiguration().locale;
            for (String voice : availableVoices) {
                if (voice==null) {
                    continue;
                }
                // An entry such as eng-USA splits into two parts, and only two-part entries are
                // compared with the display language of the current UI locale.
                String[] voices = voice.split("-");
                if (isUserSet && voices != null && voices.length==2) {
                    Locale locale = new Locale(voices[0]);
                    if (currentLocale!=null && TextUtils.equals(currentLocale.getDisplayLanguage(), locale.getDisplayLanguage())) {
                        matchLocale = true;
                    }
                }
                // Duplicate filter: an entry is skipped when a kept entry has the same number of
                // parts and the same first part, plus the same second part when there are two or
                // more. So eng-USA twice is kept once, eng and eng-USA are both kept, and
                // eng-USA-a and eng-USA-b count as the same entry.
                boolean isAvailable = false;
                for (int i=0; i<availableVoiceList.length(); i++) {
                    try {
                        String[] jsonVoices = availableVoiceList.getString(i).split("-");
                        if (jsonVoices.length==voices.length &&
                                ((jsonVoices.length==1 && jsonVoices[0].equals(voices[0])) ||
                                        ((jsonVoices.length>1 && jsonVoices[0].equals(voices[0]) && jsonVoices[1].equals(voices[1]))))) {
                            isAvailable = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if (!isAvailable) {
                    availableVoiceList.put(voice);
                }
            }
            // In user-set mode an engine is accepted only when a voice matched the UI language,
            // the engine is known, and it is not com.svox.pico; outside user-set mode any passing
            // check is accepted.
            if (isUserSet && (!matchLocale || engine == null || TextUtils.equals(engine.name, "com.svox.pico"))) {
                // remember pico as a fallback when it has a voice for the current language
                if (matchLocale && engine != null && TextUtils.equals(engine.name, "com.svox.pico")) {
                    TtsSettings.getInstance().checkedDefault = true;
                    TtsSettings.getInstance().defaultEngine = engine.label;
                    TtsSettings.getInstance().voiceList = availableVoiceList;
                }
                isPicoMatch = false;
            } else {
                isPicoMatch = true;
            }


            if (!isPicoMatch) {
                // try the next engine; after the last one fall back to pico if it was found
                if (TtsSettings.getInstance().engineIndex < TtsSettings.getInstance().engines.size() - 1) {
                    TtsSettings.getInstance().engineIndex++;
                    // Launches the next engine's check, whose answer arrives later as another
                    // onActivityResult; this call still returns false.
                    checkVoiceDataWithEngine(activity, TtsSettings.getInstance().engines.get(TtsSettings.getInstance().engineIndex).name, true, true);
                } else if (TtsSettings.getInstance().engineIndex == TtsSettings.getInstance().engines.size() - 1) {
                    // At the last engine, a remembered com.svox.pico match is used: its voice list
                    // is restored, and the current EngineInfo is renamed to com.svox.pico with the
                    // saved label before being reported as the default.
                    if (TtsSettings.getInstance().checkedDefault) {
                        availableVoiceList = TtsSettings.getInstance().voiceList;
                        if (engine != null) {
                            engine.name = "com.svox.pico";
                            engine.label = TtsSettings.getInstance().defaultEngine;
                        }
                        isPicoMatch = true;
                    } else {
                        // No engine matched: the walk is reset so the next user-set check starts
                        // over, the system default engine is reported, and the not-heard dialog is
                        // shown only once, as tracked by its flag.
                        TtsSettings.getInstance().engineIndex = 0;
                        TtsSettings.getInstance().engines.clear();

                        TextToSpeech tts = new TextToSpeech(activity, null);
                        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
                        String defaultEngine = tts.getDefaultEngine();
                        EventTracker.getInstance().setDefaultEngine(activity, findEngineInfo(defaultEngine, engines));
                        tts.shutdown();
                        if (!PreferenceHelper.getBoolean(activity, "has_show_tts_not_available_dialog", false)) {
                            EventTracker.getInstance().logEvent("TTS设置默认引擎", "无可用引擎");
                            getInstance(activity).showNotHearDialog(null);
                            PreferenceHelper.putBoolean(activity, "has_show_tts_not_available_dialog", true);
                        }
                    }
                }
            }

            if (!isPicoMatch) {
                return  false;
            }

            // The voices are stored as a JSON string inside the object, so readers must parse the
            // object first and then parse the data string as an array.
            try {
                json.put("result", "success");
//		        Make a string out of these voices
                String stringResult = availableVoiceList.toString();
                json.put("data", stringResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (engine != null) {
                EventTracker.getInstance().logEvent("TTS设置默认引擎", engine.name);
            }
            EventTracker.getInstance().setDefaultEngine(activity, engine);
            // Restarts the engine quietly: the old one is stopped and discarded, silent suppresses
            // the progress display, and getTextToSpeech builds a new engine from the stored engine
            // name.
            stopSpeaking();
            getInstance(activity).silent = true;
            getTextToSpeech();
        } else {
            try {
                json.put("result", "failed");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PreferenceHelper.putString(activity, "voice_config", json.toString());
        return isPicoMatch;
    }

    /**
     * Returns the first engine whose non-empty name equals name, and null for an empty name, an
     * empty list or no match.
     */
    public static TextToSpeech.EngineInfo findEngineInfo(String name, List<TextToSpeech.EngineInfo> engines) {
        if (TextUtils.isEmpty(name) || engines.size() < 1) {
            return null;
        }
        for (TextToSpeech.EngineInfo engine : engines) {
            if (!TextUtils.isEmpty(engine.name) && name.equals(engine.name)) {
                return engine;
            }
        }
        return null;
    }

    /**
     * Skipped whenever show_no_tts_tip is saved as true. The positive button reads Settings when
     * fromSettings is true and OK otherwise.
     */
    public void showNoTtsDialog(Context context, boolean fromSettings) {
        if (PreferenceHelper.getBoolean(context, "show_no_tts_tip", false)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.ttslib_tip);
        builder.setMessage(R.string.ttslib_no_tts_engine);
        builder.setPositiveButton(fromSettings ? R.string.ttslib_setting : R.string.ttslib_OK, new NoTtsEngineClickListener(this, context));
        builder.setNegativeButton(R.string.ttslib_cancel, new NoTtsTipClickListener(this, context));
        builder.show();
    }

    /**
     * Posts the value to the UI thread through UpdateProgressRunnable; with no bound Activity the
     * update is dropped.
     */
    void updateProgress(int progress) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UpdateProgressRunnable(this, progress));
        }
    }

    /**
     * On API 14 and above, when no engine is stored and the instance is not silent, it shows the
     * engine chooser; otherwise it goes straight to getTextToSpeech, which returns null when no
     * engine name is stored. Below API 14 it runs a voice-data check against the first engine as a
     * user-set check. The loading dialog shown at the start is hidden again by either path on API
     * 14 and above.
     */
    public void initTts(Class<?> clazz) {
        Log.v("TTSInit", "start initTTS");
        initClass = clazz;
        showLoading();
        if (Build.VERSION.SDK_INT >= 14) {
            String ttsEngineName = PreferenceHelper.getString(appContext, "tts_engine_name", "");
            if (!silent && TextUtils.isEmpty(ttsEngineName)) {
                showEngineChooser(appContext);
            } else {
                getTextToSpeech();
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                checkVoiceData(activity, "", true);
            }
        }
    }

    public void speak(Context context, String tts, boolean clearPreviousSpeech) {
        speak(context, tts, clearPreviousSpeech, null);
    }

    /**
     * The text is lowercased and used as both the spoken text and the utterance id, and a null or
     * empty text becomes an empty string. Speech happens only when an engine exists and
     * TtsSettings.canUse allows it.
     */
    public void speak(Context context, String tts, boolean clearPreviousSpeech, SpeechResultCallback callback) {
        String utteranceId = "";
        if (!TextUtils.isEmpty(tts)) {
            utteranceId = tts.toLowerCase();
        }
        tts = utteranceId;
        TextToSpeech textToSpeech = getTextToSpeech();
        speakCancelled = false;
        if (textToSpeech != null && TtsSettings.getInstance().canUse(context)) {
            try {
                int result;
                // API 21 and above take a Bundle plus a separate utterance id; older versions take
                // a String map that carries the volume as text and the id as an entry.
                if (Build.VERSION.SDK_INT >= 21) {  // LOLLIPOP
                    Bundle params = new Bundle();
                    params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
                    result = textToSpeech.speak(tts, clearPreviousSpeech ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params, utteranceId);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "" + volume);
                    map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                    result = textToSpeech.speak(tts, clearPreviousSpeech ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, map);
                }

                // The listener is attached after speak has been queued, using the progress
                // listener on API 15 and above and the older completion listener below that.
                if (Build.VERSION.SDK_INT >= 15) {  // ICE_CREAM_SANDWICH_MR1
                    textToSpeech.setOnUtteranceProgressListener(new TtsUtteranceListener(this, callback));
                } else {
                    textToSpeech.setOnUtteranceCompletedListener(new TtsUtteranceCompletedListener(this, callback));
                }

                // After a failure, only the first one in a run re-fetches the engine (which builds
                // a new one only if tts is null), and the text is not spoken again. For example,
                // fail, fail, success moves retryCount 0→1, stays at 1, then returns to 0; every
                // failure is logged.
                if (result != TextToSpeech.SUCCESS) {
                    if (retryCount < 1) {
                        EventTracker.getInstance().logEvent("TTS retry", "");
                        getTextToSpeech();
                        retryCount++;
                    }
                    EventTracker.getInstance().logEvent("TTS播放失败", "" + result);
                } else {
                    retryCount = 0;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                EventTracker.getInstance().logEvent("TTS播放ERROR", e.getClass() + " " + e.getMessage());
            }
        }
    }

    /**
     * Other request codes return false without any action. On failure it hides loading and shows
     * the no-TTS dialog with a Settings button unless silent; on success it calls getTextToSpeech,
     * which returns the engine the handler has just rebuilt.
     */
    public boolean onActivityResult(Activity activity, int req, int result, Intent data) {
        boolean success = false;

        if (req == 1003 || req == 1002) {
            success = handleVoiceDataResult(activity, result, data, req == 1002);

            if (!success) {
                hideLoading();
                if (!silent) {
                    showNoTtsDialog(activity, true);
                }
            } else {
                getTextToSpeech();
            }
        }

        return success;
    }

    public void speakText(String text) {
        speakText(text, null);
    }

    /**
     * When the engine is usable, it runs the test right away. Otherwise it restarts the engine and
     * stores a DelayedSpeak, so the text is spoken only when runPendingAction is called.
     */
    public void speakText(String text, TestCallback callback) {
        Log.v("testTTS", "text=" + text);
        if (TtsSettings.getInstance().canUse(appContext)) {
            new TestSpeakTask(callback).execute(text);
        } else {
            stopSpeaking();
            getTextToSpeech();
            pendingAction = new DelayedSpeak(this, callback, text);
        }
    }

    /**
     * Shows loading before the work and, after it, hides loading and asks whether the speech was
     * heard.
     */
    class TestSpeakTask extends AsyncTask<String, Void, Void> {
        private TestCallback callback;

        public TestSpeakTask(TestCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            hideLoading();
            showTestResult(callback);
            Log.v("testTTS", "hideLoading");
        }

        @Override
        protected void onPreExecute() {
            Log.v("testTTS", "showLoading");
            showLoading();

        }

        @Override
        protected Void doInBackground(String... strings) {
            // When the engine is not usable yet, the task waits 3 s and then speaks anyway if an
            // engine object exists, whether or not canUse has changed.
            if (strings != null && strings.length >= 1) {
                Log.v("testTTS", "doInBackground-" + System.currentTimeMillis());
                TextToSpeech textToSpeech = getTextToSpeech();
                if (textToSpeech != null && TtsSettings.getInstance().canUse(appContext)) {
                    textToSpeech.speak(strings[0], TextToSpeech.QUEUE_FLUSH, null);
                    Log.v("TTSInit", "speak test tts text:" + strings[0]);
                } else {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (textToSpeech != null) {
                        textToSpeech.speak(strings[0], TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
            // Every run waits another 1.5 s, even with no text, so the result dialog comes up 1.5
            // s after the text was handed to the engine.
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.v("testTTS", "doInBackground--" + System.currentTimeMillis());
            return null;
        }
    }

    /**
     * Yes goes to DismissClickListener2; No goes to SelectEngineClickListener, which receives the
     * callback.
     */
    public void showTestResult(TestCallback callback) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.ttslib_test_result_tip);
                builder.setPositiveButton(R.string.ttslib_yes, new DismissClickListener2(this));
                builder.setNegativeButton(R.string.ttslib_no, new SelectEngineClickListener(this, callback));
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or malformed voice_config makes the parse throw, and the catch opens the
     * install-data screen, as does a stored failed result. When the voice data cannot be installed
     * from the try block, a no-engine toast is shown. Otherwise each stored voice code is shown by
     * name in the current UI locale, and the entry equal to voice_language is preselected (-1 when
     * none is equal).
     */
    public void showVoiceLanguageChooser(final Context context, final DialogInterface.OnClickListener customOnClickListener) {
        String voice_config = PreferenceHelper.getString(context, "voice_config", "");
        try {
            JSONObject configObj = new JSONObject(voice_config);
            String result;
            if (voice_config.equals("") || ((result = configObj.getString("result")) != null && result.equals("failed"))) {
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.ttslib_no_tts_engine), Toast.LENGTH_LONG).show();
                }
            } else {
                String voiceLanguage = PreferenceHelper.getString(context, "voice_language", "");

                String dataStr = configObj.getString("data");
                JSONArray availableVoices = new JSONArray(dataStr);

                String[] names = new String[availableVoices.length()];
                int defaultValue = -1;

                for(int i=0; i<availableVoices.length(); i++) {
                    String voice = availableVoices.optString(i);
                    if (voice.equals(voiceLanguage)) {
                        defaultValue = i;
                    }
                    String[] vSplit = voice.split("-");
                    Locale locale = context.getResources().getConfiguration().locale;
                    // A one-part code shows only the language name; two or more parts show the
                    // language name and the country name joined by " - ", and any parts beyond two
                    // are ignored.
                    if (vSplit.length==1) {
                        Locale local = new Locale(vSplit[0]);
                        String shortCountryName = local.getDisplayLanguage(locale);
                        names[i] = shortCountryName;
                    } else if (vSplit.length>1) {
                        Locale local = new Locale(vSplit[0], vSplit[1]);
                        String shortCountryName = local.getDisplayLanguage(locale);
                        String name = local.getDisplayCountry(locale);
                        names[i] = shortCountryName + " - " + name;
                    } else {
                        names[i] = "";
                    }
                }

                Activity activity = getActivity();
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setSingleChoiceItems(names, defaultValue, new VoiceLanguageClickListener(this, context, availableVoices, customOnClickListener));
                    builder.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless tts_data_not_install is saved as true. For the first listed engine
     * package the prompt appears only when its engine or data is reported missing; for the second
     * listed package it appears every time; other engines get no prompt. showNoVoiceDataDialog
     * still limits the prompt to a single showing.
     */
    public void checkTtsInstall(Context context) {
        if (PreferenceHelper.getBoolean(context, "tts_data_not_install", false)) {
            String enginePackage = getEngineName(context);
            if (TextUtils.equals(enginePackage, "com.google.android.tts")) {
                if (!TtsInstallChecker.isEngineInstalled(context) || !TtsInstallChecker.isDataInstalled(context)) {
                    showNoVoiceDataDialog(enginePackage);
                }
            } else if (TextUtils.equals(enginePackage, "com.samsung.SMT")) {
                showNoVoiceDataDialog(enginePackage);
            }
        }
    }

    /**
     * Focus changes are ignored, so losing focus does not pause or stop speech.
     */
    @Override
    public void onAudioFocusChange(int i) {

    }
}
