/*
 * Only the effect's bitmaps are used; FloatingImage builds the single particle from them, the
 * given rect and the context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.ParticleEffect;

/**
 * Makes one particle of a kind: an image rising through the rect.
 */
public class ParticleFactory {
    public static Particle create(ParticleEffect effect, Rect rect, Context context) {
        return FloatingImage.create(effect.getBitmaps(), rect, context);
    }
}
