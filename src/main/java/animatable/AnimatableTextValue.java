package animatable;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

/**
 * Text document keyframes. createAnimation narrows its return type, so callers get
 * TextKeyframeAnimation without a cast.
 */
public class AnimatableTextValue extends BaseAnimatableValue<DocumentData, DocumentData> {

  public AnimatableTextValue(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override public List getKeyframes() {
    return keyframes;
  }

  @Override public TextKeyframeAnimation createAnimation()  {
    return new TextKeyframeAnimation(keyframes);
  }
}
