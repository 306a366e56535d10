/*
 * Stores a vertex and its two control points as three final but mutable PointF objects, changed in
 * place by the setters or by copying another instance.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * A vertex with its two control points.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ShapeData {
  public final PointF controlPoint1;
  public final PointF controlPoint2;
  public final PointF vertex;

  public ShapeData() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the given PointF references rather than copying them, so later setter calls also change
   * the caller's points.
   */
  public ShapeData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  /**
   * Copies coordinates, not references, so both instances stay independent afterwards.
   */
  public void setFrom(ShapeData shapeData) {
    setVertex(shapeData.vertex.x, shapeData.vertex.y);
    setControlPoint1(shapeData.controlPoint1.x, shapeData.controlPoint1.y);
    setControlPoint2(shapeData.controlPoint2.x, shapeData.controlPoint2.y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  @SuppressLint("DefaultLocale")
  @NonNull
  @Override
  public String toString() {
    // Formats with the default locale, so where the decimal separator is a comma, 1.5 prints as
    // 1,50 and the x,y separator becomes ambiguous.
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y,
        controlPoint1.x, controlPoint1.y,
        controlPoint2.x, controlPoint2.y);
  }
}
