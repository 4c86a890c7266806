/*
 * Parses a gradient from a flat list of numbers. The first pointCount groups of four give each
 * color stop's position and its red, green and blue values in 0–1. Any numbers after those are
 * position/opacity pairs that set the colors' alpha. The numbers may be wrapped in a JSON array or
 * read directly from the current container. parse builds opaque colors, then addOpacityStops
 * replaces each color's alpha with the opacity that getOpacityAt interpolates at that color's
 * position.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GradientColorParser
implements ValueParser<GradientColor> {
    /**
     * Not final, because -1 is replaced by the inferred count on the first parse.
     */
    private int pointCount;

    public GradientColorParser(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public GradientColor parse(JsonReader jsonReader, float f) {
        ArrayList<Float> numbers = new ArrayList<Float>();
        // Without a leading array token, numbers are read until the enclosing container ends, and
        // no array is opened or closed here.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            numbers.add(Float.valueOf((float)jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // -1 means the count is unknown and is inferred as a quarter of the numbers: 12 numbers
        // give 3 points. The inferred count is stored, so later parses with this parser reuse it.
        if (this.pointCount == -1) {
            this.pointCount = numbers.size() / 4;
        }
        float[] positions = new float[this.pointCount];
        int[] colors = new int[this.pointCount];
        // red and green carry across iterations so the blue component can complete the color.
        // Components scale to 0–255 by truncation: 0.5 becomes 127.
        int red = 0;
        int green = 0;
        // each point is stored as position, red, green, blue
        for (int i = 0; i < this.pointCount * 4; ++i) {
            int point = i / 4;
            double value = numbers.get(i).floatValue();
            int component = i % 4;
            if (component != 0) {
                if (component != 1) {
                    if (component != 2) {
                        if (component == 3) {
                            // Colors start fully opaque; opacity stops, if present, overwrite the
                            // alpha afterwards.
                            colors[point] = Color.argb(255, red, green, (int)(value * 255.0));
                        }
                    } else {
                        green = (int)(value * 255.0);
                    }
                } else {
                    red = (int)(value * 255.0);
                }
            } else {
                positions[point] = (float)value;
            }
        }
        GradientColor gradientColor = new GradientColor(positions, colors);
        this.addOpacityStops(gradientColor, numbers);
        return gradientColor;
    }

    private void addOpacityStops(GradientColor gradientColor, List<Float> list) {
        // Opacity data starts right after the color quadruples; without any, every color keeps
        // alpha 255.
        int start = this.pointCount * 4;
        if (list.size() <= start) {
            return;
        }
        int stopCount = (list.size() - start) / 2;
        double[] stopPositions = new double[stopCount];
        double[] opacities = new double[stopCount];
        int colorIndex = 0;
        int stopIndex = 0;
        for (int i = start; i < list.size(); ++i) {
            // start is a multiple of four, so even absolute indices hold stop positions and odd
            // ones hold their opacities.
            if (i % 2 == 0) {
                stopPositions[stopIndex] = list.get(i).floatValue();
                continue;
            }
            opacities[stopIndex] = list.get(i).floatValue();
            ++stopIndex;
        }
        // Each color keeps its RGB and takes its alpha from the stops at its own position. With
        // stops (0, opacity 1) and (1, opacity 0), a color at 0.25 gets (int)(255 * 0.75) = 191.
        while (colorIndex < gradientColor.getSize()) {
            int color = gradientColor.getColors()[colorIndex];
            gradientColor.getColors()[colorIndex] = Color.argb(this.getOpacityAt(gradientColor.getPositions()[colorIndex], stopPositions, opacities), Color.red(color), Color.green(color), Color.blue(color));
            ++colorIndex;
        }
    }

    /**
     * Interpolates between the first stop at or past position and the stop before it. Past the
     * last stop, or with a single stop, the last opacity is used. Stops at 0 and 1 with position =
     * 0.25 give a fraction of 0.25.
     */
    private int getOpacityAt(double position, double[] stopPositions, double[] opacities) {
        int n = 1;
        while (n < stopPositions.length) {
            double endOpacity;
            double startOpacity;
            double fraction;
            double startPosition = stopPositions[n - 1];
            double endPosition = stopPositions[n];
            if (stopPositions[n] >= position) {
                fraction = Math.max(0.0, Math.min(1.0, (position - startPosition) / (endPosition - startPosition)));
                startOpacity = opacities[n - 1];
                endOpacity = opacities[n];
            } else {
                ++n;
                continue;
            }
            return (int)(255.0 * MathUtils.lerp(startOpacity, endOpacity, fraction));
        }
        return (int)(opacities[opacities.length - 1] * 255.0);
    }
}
