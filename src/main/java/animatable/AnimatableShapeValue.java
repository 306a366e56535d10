/*
 * Holds ShapeData keyframes whose animation yields an android Path, so the keyframe type and the
 * output type differ; storage and the static check come from BaseAnimatableValue.
 */
package animatable;

import android.graphics.Path;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {

  public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }

  /**
   * The return type is narrowed to ShapeKeyframeAnimation, so callers get the concrete type
   * without a cast.
   */
  @Override public ShapeKeyframeAnimation createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
