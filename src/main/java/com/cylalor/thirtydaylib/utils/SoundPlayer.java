/*
 * Plays short workout cues through a shared SoundPool. Loading keys the pool ids of four raw
 * sounds by the static ids 0 to 3, so callers pass one of those ids to playSound. Volume follows
 * the current music stream level, and nothing plays while muted. getInstance keeps one lazily
 * created instance. release frees the pools and clears that instance, so the next getInstance
 * reloads.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    public static int dingSoundId = 1;
    private static SoundPlayer instance;
    public static int countdownSoundId = 2;
    public static int tickSoundId = 3;
    public static int whistleSoundId = 0;
    private AudioManager audioManager;
    private int lastStreamId = 0;
    private boolean muted;
    private SoundPool releasePool;
    private Map<Integer, Integer> soundIds;
    private SoundPool soundPool;

    public SoundPlayer(Context context) {
        loadSounds(context);
    }

    /**
     * Locked on the class twice, by the modifier and by the block. Only the context of the first
     * call is used to load sounds.
     */
    public static synchronized SoundPlayer getInstance(Context context) {
        SoundPlayer player;
        synchronized (SoundPlayer.class) {
            if (instance == null) {
                instance = new SoundPlayer(context);
            }
            player = instance;
        }
        return player;
    }

    public void loadSounds(Context context) {
        try {
            // Read once here; later changes arrive only through setMuted.
            this.muted = EventTracker.isAllSoundMuted(context);
            // At most five streams play at once; each sound loads with priority 1.
            this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            this.soundIds = new HashMap();
            this.soundIds.put(Integer.valueOf(whistleSoundId), Integer.valueOf(this.soundPool.load(context, R.raw.td_whistle, 1)));
            this.soundIds.put(Integer.valueOf(dingSoundId), Integer.valueOf(this.soundPool.load(context, R.raw.td_ding, 1)));
            this.soundIds.put(Integer.valueOf(countdownSoundId), Integer.valueOf(this.soundPool.load(context, R.raw.td_countdown, 1)));
            this.soundIds.put(Integer.valueOf(tickSoundId), Integer.valueOf(this.soundPool.load(context, R.raw.td_tick, 1)));
            this.audioManager = (AudioManager) context.getSystemService("audio");
            this.releasePool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void playSound(int sound) {
        if (!this.muted) {
            if (this.soundPool != null && this.soundIds != null && this.audioManager != null) {
                // Example: level 7 of a maximum of 15 gives about 0.47 for both channels. Playback
                // uses priority 1, no loop and normal rate.
                float streamVolume = ((float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / ((float) this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                this.soundPool.play(this.soundIds.get(Integer.valueOf(sound)).intValue(), streamVolume, streamVolume, 1, 0, 1.0f);
            }
        }
    }

    /**
     * After a release, soundPool is null, so this instance stops playing and the next getInstance
     * builds a new one.
     */
    public void release() {
        if (this.releasePool != null) {
            try {
                this.releasePool.release();
                if (this.soundPool != null) {
                    this.soundPool.release();
                    this.soundPool = null;
                }
                instance = null;
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }
}
