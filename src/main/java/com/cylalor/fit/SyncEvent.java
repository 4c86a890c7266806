package com.cylalor.fit;

/**
 * EventBus message carrying a Google Fit result code: 0 signed in, 1 sign-in failed, 2 disconnected, 3 disconnect
 * failed.
 */
public class SyncEvent {
    public int code;

    public SyncEvent(int code) {
        this.code = code;
    }
}
