/*
 * Implementers split one rect into the array of particles to draw over it.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Makes the particles of an effect over a rect.
 */
public interface ParticleProvider {
    Particle[] splitRect(Rect rect);
}
