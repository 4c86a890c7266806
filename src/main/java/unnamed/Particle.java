package unnamed;

import com.obrobex.funnyad.effects.Effect;

/**
 * One particle of an effect, drawn frame by frame.
 */
public interface Particle extends Effect {
}
