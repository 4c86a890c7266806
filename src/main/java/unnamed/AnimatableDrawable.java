/*
 * A marker type that adds nothing to the platform Animatable contract.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface AnimatableDrawable extends Animatable {
}
