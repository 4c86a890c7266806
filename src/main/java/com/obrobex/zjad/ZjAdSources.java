package com.obrobex.zjad;

/**
 * The app's own ad sources, by the names the screens use.
 */
public class ZjAdSources {
    /** The promoted-app card that the reward screen shows. */
    public static final String REWARD = NativeCardAd.class.getName();
}
