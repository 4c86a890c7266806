/*
 * Produces integer values for a keyframe animation. Each call takes a keyframe and its progress,
 * and an installed value callback may supply the result. Otherwise the value is interpolated
 * between the keyframe's start and end values with GammaEvaluator.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int computeIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both start and end values are required; if either is null, an IllegalStateException is
        // thrown.
        if (keyframe.startValue != null && keyframe.endValue != null) {
            int startValue = (Integer)keyframe.startValue;
            int endValue = (Integer)keyframe.endValue;
            if (this.valueCallback != null) {
                // The callback receives the frame range, both values, the eased progress, the
                // linear progress and the overall progress. A null return falls through to the
                // default interpolation.
                Integer value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
                if (value != null) {
                    return value;
                }
            }

            // Progress is clamped to 0..1 first, so an overshooting value such as 1.2 is treated
            // as 1.
            return GammaEvaluator.evaluate(MathUtils.clamp(keyframeProgress, 0.0F, 1.0F), startValue, endValue);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    /**
     * Uses the current keyframe with its interpolated progress.
     */
    public int getIntValue() {
        return this.computeIntValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return this.computeIntValue(keyframe, keyframeProgress);
    }
}
