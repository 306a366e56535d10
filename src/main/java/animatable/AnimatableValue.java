package animatable;

import app.keyframe.Keyframe;
import animation.KeyframeAnimation;

import java.util.List;

public interface AnimatableValue<K, A> {
  /**
   * Creates a keyframe animation for these values.
   */
  KeyframeAnimation<K, A> createAnimation();

  /**
   * Some implementations throw here instead of returning a list.
   */
  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
