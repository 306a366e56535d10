package animatable;

import android.graphics.Path;

import app.keyframe.Keyframe;

import java.util.List;

import model.ShapeData;
import animation.ShapeKeyframeAnimation;

/**
 * Keyframes hold ShapeData while the animation yields Path. createAnimation narrows its return
 * type to ShapeKeyframeAnimation.
 */
public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {

  public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }

  @Override public ShapeKeyframeAnimation createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
