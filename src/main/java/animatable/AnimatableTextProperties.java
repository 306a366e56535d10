/*
 * Groups four optional animatable text values, two integer and two float, into one immutable
 * holder with no behaviour of its own.
 */
package animatable;

import androidx.annotation.Nullable;

public class AnimatableTextProperties {
  @Nullable public final AnimatableIntegerValue firstInteger;
  @Nullable public final AnimatableIntegerValue secondInteger;
  @Nullable public final AnimatableFloatValue firstFloat;
  @Nullable public final AnimatableFloatValue secondFloat;

  public AnimatableTextProperties(@Nullable AnimatableIntegerValue color,
      @Nullable AnimatableIntegerValue stroke, @Nullable AnimatableFloatValue strokeWidth,
      @Nullable AnimatableFloatValue tracking) {
    // Fields take constructor arguments in order: firstInteger gets color, secondInteger gets
    // stroke, firstFloat gets strokeWidth, secondFloat gets tracking; any of them may be null.
    this.firstInteger = color;
    this.secondInteger = stroke;
    this.firstFloat = strokeWidth;
    this.secondFloat = tracking;
  }
}
