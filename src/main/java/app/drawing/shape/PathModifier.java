package app.drawing.shape;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public interface PathModifier extends Content {
  /**
   * Returns the shape data to use once this modifier has been applied.
   */
  ShapeData modifyPath(ShapeData shapeData);
}
