/*
 * Keyframe animation that turns shape data into a Path. Each getValue interpolates the keyframe's
 * start and end shapes into one reused ShapeData, then rewrites one reused Path from it, so each
 * returned Path is overwritten by the next call.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapePathAnimation extends BaseKeyframeAnimation<ShapeData, Path> {

    private final ShapeData startShape = new ShapeData();
    private final Path path = new Path();

    public ShapePathAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData startValue = keyframe.startValue;
        ShapeData endValue = keyframe.endValue;

        startShape.interpolateBetween(startValue, endValue, keyframeProgress);
        MiscUtils.getPathFromData(startShape, path);
        return path;
    }
}
