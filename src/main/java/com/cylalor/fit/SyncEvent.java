package com.cylalor.fit;

/**
 * EventBus message carrying a sync result code; 2 means success and 3 means failure.
 */
public class SyncEvent {
    public int code;

    public SyncEvent(int code) {
        this.code = code;
    }
}
