package animatable;

import app.keyframe.Keyframe;

import java.util.List;

import animation.FloatKeyframeAnimation;
import animation.KeyframeAnimation;

/**
 * Float keyframes. Every createAnimation call returns a new FloatKeyframeAnimation over the same
 * keyframe list.
 */
public class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {
  public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }
}
