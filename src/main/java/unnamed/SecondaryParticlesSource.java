/*
 * An EffectsProvider built from the factory's secondary effect. The factory must be non-null,
 * since secondary() is called on it directly.
 */
package unnamed;

import android.content.Context;

import com.obrobex.funnyad.effects.ParticlesEffectFactory;

/**
 * The promotion page's secondary particles.
 */
public class SecondaryParticlesSource extends EffectsProvider {
    public SecondaryParticlesSource(Context context, ParticlesEffectFactory factory) {
        super(context, factory.secondary());
    }
}
