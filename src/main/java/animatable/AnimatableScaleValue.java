/*
 * Holds ScaleXY keyframes, either a full list or a single start value, and builds a
 * ScaleKeyframeAnimation from them; storage and the static check come from BaseAnimatableValue.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

public class AnimatableScaleValue extends BaseAnimatableValue<ScaleXY, ScaleXY> {

  /**
   * The base constructor wraps startValue in a one-element list, so with a keyframe that reports
   * static, isStatic returns true.
   */
  public AnimatableScaleValue(ScaleXY startValue) {
    super(startValue);
  }

  public AnimatableScaleValue(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
