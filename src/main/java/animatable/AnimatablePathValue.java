/*
 * Holds point keyframes directly, without the base class, and chooses between a static and an
 * interpolating point animation based on the first keyframe. Its static test differs from
 * BaseAnimatableValue's, because an empty list is not treated as static here.
 */
package animatable;

import android.graphics.PointF;

import app.keyframe.Keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PointKeyframeAnimation;
import animation.StaticPointAnimation;

public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  /**
   * Picks the animation type by whether the first keyframe has an interpolator.
   */
  @Override public KeyframeAnimation<PointF, PointF> createAnimation() {
    // The list must hold at least one keyframe, since get(0) on an empty list throws; only the
    // first keyframe decides, so later keyframes with interpolators still get
    // StaticPointAnimation.
    if (keyframes.get(0).hasNoInterpolator()) {
      return new StaticPointAnimation(keyframes);
    } else {
      return new PointKeyframeAnimation(keyframes);
    }
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    // Needs exactly one keyframe with no interpolator: an empty list fails the size test and
    // returns false without reaching get(0), and two keyframes give false even if neither has an
    // interpolator.
    return keyframes.size() == 1 && keyframes.get(0).hasNoInterpolator();
  }
}
