/*
 * Supplies particles for a rectangle by calling ParticleFactory eight times, each call with the
 * same effect, rectangle and context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.ParticleEffect;

public class EffectsProvider implements ParticleProvider {

    /**
     * Shared by every particle this provider creates.
     */
    private ParticleEffect effect;
    private Context context;

    public EffectsProvider(Context context,ParticleEffect effect) {
        this.effect = effect;
        this.context=context;
    }

    @Override
    public Particle[] splitRect(Rect rect) {
        // Create 8 particles for the rect
        Particle[] particles=new Particle[8];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = ParticleFactory.create(effect,rect,context);
        }
        return particles;
    }

}
