/*
 * Wraps a list of integer keyframes and turns it into an AlphaKeyframeAnimation, while storage,
 * the static check and text output come from BaseAnimatableValue.
 */
package animatable;

import app.keyframe.Keyframe;

import java.util.List;

import animation.AlphaKeyframeAnimation;
import animation.KeyframeAnimation;

public class AnimatableAlphaValue extends BaseAnimatableValue<Integer, Integer> {
  public AnimatableAlphaValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new animation over the same keyframes list this value holds.
   */
  @Override public KeyframeAnimation<Integer, Integer> createAnimation() {
    return new AlphaKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
