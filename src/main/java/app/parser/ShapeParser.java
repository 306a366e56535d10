/*
 * Wraps the keyframes of a shape property in a ShapeKeyframe, parsing them with KeyframeParser
 * using the dp scale and ShapeDataParser.NAMES.
 */
package app.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import animation.ShapeKeyframe;
import app.keyframe.Keyframe;
import util.Utils;

public class ShapeParser {

  private ShapeParser() {
  }

  public static ShapeKeyframe parseShape(
      JsonReader reader,
      LottieComposition composition) throws IOException {
    // Only peeks at the next token without consuming it, so KeyframeParser still reads the whole
    // value and is told whether it begins as an object.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    Keyframe shape = KeyframeParser.parseKeyframes(
        reader, composition, Utils.dpScale(), ShapeDataParser.NAMES, isObject, false);
    return new ShapeKeyframe(composition, shape);
  }

}
