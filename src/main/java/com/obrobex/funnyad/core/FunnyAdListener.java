/*
 * Callbacks FunnyAd makes: onViewCreated once in show, onViewUpdated on each update, and
 * getEffects right after creation.
 */
package com.obrobex.funnyad.core;

import com.obrobex.funnyad.effects.Effect;

import java.util.List;

/**
 * Fills a FunnyAdView: its content when created and updated, and the effects drawn over it.
 */
public interface FunnyAdListener {
    void onViewCreated(FunnyAdView view);

    void onViewUpdated(FunnyAdView view);

    int getItemCount();

    List<Effect> getEffects();
}
