/*
 * Wraps point keyframes and always turns them into a StaticPointAnimation, whatever the number of
 * keyframes; storage and the static check come from BaseAnimatableValue.
 */
package animatable;

import android.graphics.PointF;

import app.keyframe.Keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.StaticPointAnimation;

public class AnimatablePointValue extends BaseAnimatableValue<PointF, PointF> {
  public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<PointF, PointF> createAnimation() {
    return new StaticPointAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
