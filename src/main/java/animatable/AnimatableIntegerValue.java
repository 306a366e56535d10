package animatable;

import app.keyframe.Keyframe;

import java.util.List;

import animation.IntegerKeyframeAnimation;
import animation.KeyframeAnimation;

/**
 * Integer keyframes. Each createAnimation call builds a new IntegerKeyframeAnimation over the same
 * shared list.
 */
public class AnimatableIntegerValue extends BaseAnimatableValue<Integer, Integer> {
  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }

  /**
   * Returns the field itself rather than a copy, so changes made through it reach later
   * animations.
   */
  @Override public List getKeyframes() {
    return keyframes;
  }
}
