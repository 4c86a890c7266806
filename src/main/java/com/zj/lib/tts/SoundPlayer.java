/*
 * Process-wide singleton created on the first getInstance call. It holds a SoundPool, an
 * AudioManager handle, a MediaPlayer, a single-thread executor and maps of sound ids and futures.
 * clearSounds empties the sound-id map and, while holding lock, the stream-id list.
 */
package com.zj.lib.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class SoundPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Concurrent map from a string key to a SoundPool sound id, so it can be cleared from any
     * thread.
     */
    private ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>();
    /**
     * Plain ArrayList, so every access must hold lock.
     */
    private List<Integer> streamIds = new ArrayList<>();
    private boolean loaded;
    private MediaPlayer player = new MediaPlayer();
    private AudioManager audioManager;
    private SoundPool soundPool;
    private ExecutorService executor;
    ConcurrentHashMap<Object, Future<?>> futures;
    private Object lock;
    private static SoundPlayer instance;

    private SoundPlayer(Context context) {
        this.executor = Executors.newSingleThreadExecutor();
        this.lock = new Object();
        this.futures = new ConcurrentHashMap<>();
        this.loaded = false;

        initSound(context.getApplicationContext());
    }

    /**
     * synchronized on the class so that two racing first calls build only one instance. The
     * constructor keeps only the application context.
     */
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }

        return instance;
    }

    public void initSound(Context context) {
        try {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // Deprecated constructor: at most one stream plays at a time, stream type 3 is
            // AudioManager.STREAM_MUSIC, and srcQuality is 0.
            this.soundPool = new SoundPool(1, 3, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int arg0) {
        Log.e("audiofocus","SoundUtils focusChange=" + arg0);
    }

    /**
     * The null checks allow for fields that initialization left unset.
     */
    public void clearSounds() {
        if (this.soundIds != null) {
            this.soundIds.clear();
        }

        synchronized (this.lock) {
            if (this.streamIds != null) {
                this.streamIds.clear();
            }
        }
    }
}
