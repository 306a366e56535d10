/*
 * Holds GradientColor keyframes and builds a GradientColorKeyframeAnimation from them, where the
 * keyframe type and the animated output type are both GradientColor; list storage and the static
 * check are inherited from BaseAnimatableValue.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;

public class AnimatableGradientColorValue extends BaseAnimatableValue<GradientColor, GradientColor> {
  public AnimatableGradientColorValue(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call returns a fresh animation built over the same stored keyframes list.
   */
  @Override public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    return new GradientColorKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
