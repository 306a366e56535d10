/*
 * Wraps integer keyframes and produces an IntegerKeyframeAnimation over them; storage, the static
 * check and toString are inherited from BaseAnimatableValue.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class AnimatableIntegerValue extends BaseAnimatableValue<Integer, Integer> {
  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  /**
   * A new animation object is made on each call, all reading the same keyframes list.
   */
  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
