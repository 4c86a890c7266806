/*
 * Wraps one Random to give floats scaled to a range.
 */
package com.obrobex.funnyad.effects;

import java.util.Random;

/**
 * Random floats for the particles' positions and headings.
 */
public class RandomGenerator {
    private final Random random = new Random();

    /** A value in [0, max). */
    public float getRandom(float max) {
        return random.nextFloat() * max;
    }

    /** A value in [min, max). */
    public float getRandom(float min, float max) {
        // The unit value is stretched onto the range, e.g. min 2, max 5 and nextFloat 0.5 give
        // 3.5.
        return min + random.nextFloat() * (max - min);
    }
}
