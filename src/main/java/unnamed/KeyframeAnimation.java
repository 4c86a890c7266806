/*
 * Holds the keyframes of an animatable property, built from either one value or a full list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base class for keyframe animations. Supports both single value (static) and
 * multiple value (animated) properties.
 */
abstract class KeyframeAnimation<V, O> implements AnimatableProperty<V, O> {
    final List<Keyframe<V>> keyframes;

    /**
     * Wraps the single value in a one-element immutable list.
     */
    KeyframeAnimation(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    KeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static, as does a single keyframe that reports itself static.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string.
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
