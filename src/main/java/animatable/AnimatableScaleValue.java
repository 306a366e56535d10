package animatable;

import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;

import java.util.List;

import animation.KeyframeAnimation;
import animation.ScaleKeyframeAnimation;

public class AnimatableScaleValue extends BaseAnimatableValue<ScaleXY, ScaleXY> {

  /**
   * Single-value form. The base constructor wraps startValue in a one-element immutable keyframe
   * list.
   */
  public AnimatableScaleValue(ScaleXY startValue) {
    super(startValue);
  }

  public AnimatableScaleValue(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
