/*
 * Reads the members of one fill object from JsonReader2 and builds a ShapeFill. Each key is
 * matched by its index in PROPERTY_NAMES and stored in a local. Keys that are absent keep their
 * defaults: null name, color and opacity, disabled fill, not hidden, and the WINDING fill type.
 */
package unnamed;

import android.graphics.Path;

class ShapeGroupParser {
    /**
     * The order here defines the case numbers below: "nm" is 0 and "hd" is 5. Reordering these
     * names breaks the switch.
     */
    private static final JsonReader2.Options PROPERTY_NAMES = JsonReader2.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    static ShapeFill parse(JsonReader2 reader, com.airbnb.lottie.LottieComposition composition) {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        // 1 is nonzero, 2 is evenodd
        int fillType = 1;
        boolean fillEnabled = false;
        boolean hidden = false;

        // Only reads members while hasNext is true. Opening and closing the object are left to the
        // caller.
        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // An unmatched key has both its name and its value skipped, so parsing stays
                    // aligned.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Only 1 maps to WINDING. Any other value, including 0 or 2, becomes EVEN_ODD.
        Path.FillType fillTypeEnum = fillType == 1
                ? Path.FillType.WINDING
                : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillTypeEnum, color, opacity, hidden);
    }
}
