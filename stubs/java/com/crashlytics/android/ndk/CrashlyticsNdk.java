/*
 * Stand-in for the Crashlytics NDK kit (retired and not served): a kit that Fabric.with takes; this build
 * catches no native crashes.
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
