/*
 * Animates a point from two independent float values, one for x and one for y, by building a float
 * animation for each and combining them in a SplitDimensionPathKeyframeAnimation. It keeps no
 * point keyframes of its own, so it is static only when both parts are.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue XAnimatable;
  public final AnimatableFloatValue YAnimatable;

  public AnimatableSplitDimensionPathValue(AnimatableFloatValue XAnimatable,
      AnimatableFloatValue YAnimatable) {
    this.XAnimatable = XAnimatable;
    this.YAnimatable = YAnimatable;
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call creates two new child animations through createAnimation on each float value, so
    // repeated calls never share child animation state.
    return new SplitDimensionPathKeyframeAnimation(XAnimatable.createAnimation(),
        YAnimatable.createAnimation());
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    // Always throws, because no single point keyframe list exists; callers must read XAnimatable
    // or YAnimatable instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    // If either axis has more than one keyframe, the point is animated and this returns false.
    return XAnimatable.isStatic() && YAnimatable.isStatic();
  }
}
