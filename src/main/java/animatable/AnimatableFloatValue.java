/*
 * Wraps a list of float keyframes and produces a FloatKeyframeAnimation over them; the keyframes
 * are stored and checked for being static by BaseAnimatableValue.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {
  public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * A new animation is created on every call, all sharing the one keyframes list held here.
   */
  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
