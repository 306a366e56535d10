/*
 * Draws a stroke whose color comes from an animated integer and whose optional color filter comes
 * from a value callback, leaving the stroking itself to BaseStrokeContent. The constructor creates
 * the color animation once, with this object as its update listener. addValueCallback can later
 * swap the color source, or build, replace or drop the color-filter animation. draw reads both
 * current values into the inherited paint before delegating.
 */
package app.drawing.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;
import app.drawing.animation.IntegerKeyframeAnimation;
import app.drawing.animation.KeyframeAnimation;
import app.drawing.animation.ValueCallbackKeyframeAnimation;
import app.keyframe.ValueCallback;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.r0_2;

public class StrokeContent extends BaseStrokeContent {
  public final boolean hidden;
  public final com.airbnb.lottie.model.layer.a_2 layer;
  public final String name;
  public final KeyframeAnimation<Integer, Integer> colorAnimation;
  @Nullable
  public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public StrokeContent(
      final LottieDrawable lottieDrawable,
      final com.airbnb.lottie.model.layer.a_2 layer,
      final ShapeStroke stroke) {
    super(
        lottieDrawable,
        layer,
        stroke.b().a(),
        stroke.e().a(),
        stroke.g(),
        stroke.i(),
        stroke.j(),
        stroke.f(),
        stroke.d());
    this.layer = layer;
    name = stroke.h();
    hidden = stroke.k();

    colorAnimation = stroke.c().a();
    colorAnimation.addUpdateListener(this);
    layer.i(colorAnimation);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);

    // The unchecked casts assume the callback's type matches the property it is registered for.
    if (property == r0_2.b) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == r0_2.K) {
      if (colorFilterAnimation != null) {
        layer.G(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
                new ValueCallbackKeyframeAnimation<>((ValueCallback<ColorFilter>) callback, null);
        // Registering this object means filter changes reach its onValueChanged just as color
        // changes do.
        colorFilterAnimation.addUpdateListener(this);
        layer.i(colorFilterAnimation);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // colorAnimation must be an IntegerKeyframeAnimation; any other type makes this cast throw
    // ClassCastException.
    paint.setColor(((IntegerKeyframeAnimation) colorAnimation).getIntValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }
}
