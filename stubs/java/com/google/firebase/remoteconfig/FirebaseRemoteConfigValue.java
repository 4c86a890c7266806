/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served here): one
 * key's value. With no server there is none, so FirebaseRemoteConfig never hands one out.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private FirebaseRemoteConfigValue() {
    }

    public String asString() {
        return "";
    }
}
