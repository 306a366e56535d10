/*
 * Reads one mask object from animation JSON into a Mask, picking up the mode, path, opacity and
 * inverted flag by key and skipping any unknown key.
 */
package app.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.Mask.MaskMode;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import animatable.AnimatableAlphaValue;
import animatable.AnimatableShapeValue;
import util.Logger;

public class MaskParser {
  private MaskParser() {
  }

  /**
   * Keys missing from the object leave their starting values, so the mode, path and opacity stay
   * null and inverted stays false.
   */
  public static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
    MaskMode maskMode = null;
    AnimatableShapeValue maskPath = null;
    boolean inverted = false;
    AnimatableAlphaValue opacity = null;

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "mode":
          String modeName = reader.nextString();
          // One-letter codes map to mask modes. "i" adds a warning to the composition but still
          // yields MASK_MODE_INTERSECT, and any unrecognised code is logged and becomes
          // MASK_MODE_ADD, so "x" gives add.
          switch (modeName) {
            case "s":
              maskMode = MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = MaskMode.MASK_MODE_NONE;
              break;
            case "a":
              maskMode = MaskMode.MASK_MODE_ADD;
              break;
            case "i":
              composition.addWarning(
                  "Animation contains intersect masks. They are not supported but will be treated like add masks.");
              maskMode = MaskMode.MASK_MODE_INTERSECT;
              break;
            default:
              Logger.warning(
                  "Unknown mask mode " + modeName + ". Defaulting to Add.");
              maskMode = MaskMode.MASK_MODE_ADD;
          }
          break;

        case "pt":
          maskPath = AnimatableValueParser.parseShape(reader, composition);
          break;

        case "o":
          opacity = AnimatableValueParser.parseAlpha(reader, composition);
          break;

        case "inv":
          inverted = reader.nextBoolean();
          break;

        default:
          // skipValue consumes the whole value of an unknown key, which keeps the reader aligned
          // for the next name.
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Mask(maskMode, maskPath, opacity, inverted);
  }
}
