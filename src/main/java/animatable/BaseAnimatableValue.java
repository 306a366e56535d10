/*
 * Base for the animatable value wrappers: keeps an immutable reference to a keyframe list, can
 * wrap a single value as a one-keyframe list, and provides the default static check and text
 * output that subclasses reuse.
 */
package animatable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
  public final List<Keyframe<V>> keyframes;

  public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  /**
   * Wraps one value in an unmodifiable single-element list, so adding to keyframes later throws.
   */
  public BaseAnimatableValue(V value) {
    this(Collections.singletonList(new Keyframe<V>(value)));
  }

  @Override public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    // An empty list counts as static; otherwise exactly one keyframe reporting isStatic is
    // required, so two identical keyframes still give false.
    return keyframes.isEmpty() ||
        (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder();
    // For an empty list nothing is appended, so the result is an empty string.
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
