package animatable;

import app.keyframe.Keyframe;

import java.util.List;

import animation.GradientColorKeyframeAnimation;
import animation.KeyframeAnimation;
import model.GradientColor;

/**
 * Keyframe and animated types are both GradientColor. Each createAnimation call wraps the same
 * list in a new animation.
 */
public class AnimatableGradientColorValue extends BaseAnimatableValue<GradientColor, GradientColor> {
  public AnimatableGradientColorValue(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    return new GradientColorKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
