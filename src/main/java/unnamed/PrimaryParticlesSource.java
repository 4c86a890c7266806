/*
 * Hands the factory's primary effect and the context to EffectsProvider; the factory itself is not
 * kept.
 */
package unnamed;

import android.content.Context;

import com.obrobex.funnyad.effects.ParticlesEffectFactory;

/**
 * The promotion page's primary particles.
 */
public class PrimaryParticlesSource extends EffectsProvider {
    public PrimaryParticlesSource(Context context, ParticlesEffectFactory factory) {
        super(context, factory.primary());
    }
}
