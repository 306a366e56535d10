package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue<K, A> {
  /**
   * Creates a keyframe animation for these values.
   */
  BaseKeyframeAnimation<K, A> createAnimation();

  /**
   * Some implementations throw here instead of returning a list.
   */
  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
