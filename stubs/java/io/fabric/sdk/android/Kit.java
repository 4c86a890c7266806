/*
 * Stand-in for Fabric's Kit (the Fabric SDK is retired and not served): the type of the crash reporting kits
 * that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
