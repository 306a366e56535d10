/*
 * Carries the optional animatable parts of a transform (position path, position, scale, rotation,
 * opacity, start and end opacity, skew and skew angle) and hands the whole set to a
 * TransformKeyframeAnimation. Every part may be null, and the no-argument constructor leaves all
 * of them unset. The getters return the stored fields unchanged, so a consumer must check each for
 * null before building an animation from it.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import content.Content;
import content.ContentModifier;
import animation.TransformKeyframeAnimation;

import model.ModelElement;

import androidx.annotation.Nullable;

public class AnimatableTransform implements ModelElement, ContentModifier {
  /**
   * Two position fields exist: positionPath holds point keyframes, while position can be any
   * point-valued animatable, including the split x/y form.
   */
  @Nullable public final AnimatablePathValue positionPath;
  @Nullable public final AnimatableValue<PointF, PointF> position;
  @Nullable public final AnimatableScaleValue scale;
  @Nullable public final AnimatableFloatValue rotation;
  @Nullable public final AnimatableAlphaValue opacity;

  @Nullable public final AnimatableFloatValue skew;
  @Nullable public final AnimatableFloatValue skewAngle;

  @Nullable public final AnimatableFloatValue startOpacity;
  @Nullable public final AnimatableFloatValue endOpacity;

  public AnimatableTransform() {
    // Leaves all nine parts null, giving a transform with nothing set.
    this(null, null, null, null, null, null, null, null, null);
  }

  /**
   * Argument order differs from field order: startOpacity and endOpacity come before skew and
   * skewAngle, so a caller swapping them would set the wrong fields without a compile error, as
   * all four opacity and skew arguments except opacity are AnimatableFloatValue.
   */
  public AnimatableTransform(@Nullable AnimatablePathValue positionPath, @Nullable AnimatableValue<PointF, PointF> position,
      @Nullable AnimatableScaleValue scale, @Nullable AnimatableFloatValue rotation,
      @Nullable AnimatableAlphaValue opacity, @Nullable AnimatableFloatValue startOpacity,
      @Nullable AnimatableFloatValue endOpacity, @Nullable AnimatableFloatValue skew,
      @Nullable AnimatableFloatValue skewAngle) {
    this.positionPath = positionPath;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  @Nullable @Override public Content createContent(LottieDrawable lottieDrawable,
      com.airbnb.lottie.model.layer.a_2 layer) {
    return null;
  }

  public TransformKeyframeAnimation createAnimation() {
    // The animation receives this whole transform rather than individual values, and each call
    // makes a new instance.
    return new TransformKeyframeAnimation(this);
  }

  /**
   * Every getter returns its field as stored and may return null.
   */
  @Nullable public AnimatablePathValue getPositionPath() {
    return positionPath;
  }

  @Nullable public AnimatableFloatValue getEndOpacity() {
    return endOpacity;
  }

  @Nullable public AnimatableAlphaValue getOpacity() {
    return opacity;
  }

  @Nullable public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable public AnimatableFloatValue getRotation() {
    return rotation;
  }

  @Nullable public AnimatableScaleValue getScale() {
    return scale;
  }

  @Nullable public AnimatableFloatValue getSkew() {
    return skew;
  }

  @Nullable public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  @Nullable public AnimatableFloatValue getStartOpacity() {
    return startOpacity;
  }
}
