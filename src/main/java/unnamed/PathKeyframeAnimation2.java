/*
 * Holds ShapeData keyframes; createAnimation wraps them in a PathKeyframeAnimation that produces
 * Path values.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation2
extends KeyframeAnimation<ShapeData, Path> {
    public PathKeyframeAnimation2(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimation(this.keyframes);
    }
}
