/*
 * Animates a gradient color between keyframes by interpolating into one reused GradientColorValue.
 * Every call returns that same mutable instance, so callers must copy it if they keep a value.
 */
package unnamed;

import java.util.List;

public class ColorKeyframeAnimation extends KeyframeAnimationBase<GradientColorValue> {

  private final GradientColorValue colorValue;

  public ColorKeyframeAnimation(List<AnimationKeyframe<GradientColorValue>> keyframes) {
    super(keyframes);


    // The buffer size comes from the first keyframe's start value. A null start value leaves a
    // zero-size buffer, and an empty keyframe list makes get(0) throw.
    int dimensions = 0;

    GradientColorValue startValue = keyframes.get(0).startValue;
    if (startValue != null) {
      dimensions = startValue.getSize();
    }
    this.colorValue = new GradientColorValue(new float[dimensions], new int[dimensions]);
  }

  @Override
  GradientColorValue interpolateValue(AnimationKeyframe<GradientColorValue> keyframe, float keyframeProgress) {
    // Overwrites the shared buffer on every call, so a previously returned value changes too.
    this.colorValue.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return this.colorValue;
  }
}
