/*
 * Wraps a value callback as a keyframe animation with an empty keyframe list, so every read is
 * answered by the callback rather than by interpolation. The static value goes in as both start
 * and end value, and the current progress fills all three progress arguments.
 */
package unnamed;

import java.util.Collections;

public class AnimatableValue<K, A> extends BaseKeyframeAnimation<K, A> {
    private final A initialValue;
    private final FrameInfo<A> animatedValue = new FrameInfo<>();

    public AnimatableValue(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public AnimatableValue(ValueCallback<A> valueCallback, A staticValue) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.initialValue = staticValue;
    }

    @Override
    A getValue(Keyframe<K> keyframe, float scale) {
        return getValue();
    }

    @Override
    float getEndProgress() {
        return 1.0f;
    }

    @Override
    public A getValue() {
        return this.valueCallback.getValueInternal(0.0f, 0.0f, this.initialValue, this.initialValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    public void notifyListeners() {
        // The base class is notified only while a callback is set, so listeners hear nothing from
        // an instance whose callback is null.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }
}
