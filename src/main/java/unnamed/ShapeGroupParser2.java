/*
 * Reads one Lottie shape-path object. Its name, index, path animation and hidden flag come from
 * the "nm", "ind", "ks" and "hd" keys, and unknown keys are skipped. It does not open or close the
 * object, so the caller must have positioned the reader inside it.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

class ShapeGroupParser2 {
  static JsonReader2.Options NAMES = JsonReader2.Options.of("nm", "ind", "ks", "hd");

  static ShapePathData parse(
      JsonReader2 reader, LottieComposition composition) {
    // Defaults used when a key is absent: null name, index 0, no path animation and not hidden.
    String name = null;
    PathKeyframeAnimation2 animatable = null;
    int ind = 0;
    boolean hd = false;

    while (reader.hasNext()) {
      // selectName returns the position of the key in NAMES, or a value that falls to default for
      // any other key.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          // The "ks" value is parsed as animatable shape data tied to the composition.
          animatable = AnimatableValueParser.parseShapeData(reader, composition);
          break;
        case 3:
          hd = reader.nextBoolean();
          break;
        default:
          // Skipping the whole value keeps the reader aligned on the next key.
          reader.skipValue();
      }
    }

    return new ShapePathData(name, ind, animatable, hd);
  }
}
