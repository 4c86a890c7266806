/*
 * Immutable value holding a name, a list of child ContentModels and a hidden flag. toContent turns
 * the group into one ContentGroup for the given drawable and layer, and toString prints every
 * child.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A group of shapes.
 */
public class ShapeGroup implements ContentModel {
    private final String name;
    private final List<ContentModel> shapes;
    private final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> shapes, boolean hidden) {
        this.name = name;
        // The list is kept by reference, so later changes the caller makes show through getShapes.
        this.shapes = shapes;
        this.hidden = hidden;
    }

    public List<ContentModel> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        return "ShapeGroup{" +
                "name='" + name +
                "' Shapes: " + Arrays.toString(shapes.toArray()) +
                '}';
    }

    @Override
    public Content toContent(com.airbnb.lottie.LottieDrawable drawable, BaseLayer layer) {
        return new ContentGroup(drawable, layer, this);
    }
}
