package app.drawing.shape;

import app.drawing.model.ShapeData;

public interface PathModifier extends Content {
  /**
   * Returns the shape data to use once this modifier has been applied.
   */
  ShapeData modifyPath(ShapeData shapeData);
}
