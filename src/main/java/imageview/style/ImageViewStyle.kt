package imageview.style

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import annotations.ColorInt
import annotations.DimenInt
import annotations.IntegerRes
import annotations.RequiresSdkExtension
import annotations.ResourceId
import annotations.StaticContent
import appliers.ImageViewStyleApplier
import attributes.StyleAttributes
import com.airbnb.paris.b_2
import com.airbnb.paris.d_2.p_2
import com.airbnb.paris.f_2
import styles.BalanceTransferBody

/**
 * Convenience function to update the style of a [ImageView] from a style resource.
 */
fun ImageView.applyStyle(@ResourceId styleRes: Int) {
  ImageViewStyleApplier(this).a(styleRes)
}

/**
 * Convenience function to update the style of a [ImageView] from an attribute set.
 */
fun ImageView.applyAttributes(attrs: AttributeSet?) {
  ImageViewStyleApplier(this).b(attrs)
}


/**
 * Convenience function to update the style of a [ImageView] with a built style.
 */
fun ImageView.applyStyle(style: BalanceTransferBody) {
  ImageViewStyleApplier(this).c(style)
}

/**
 * Convenience function to add the style built by a fresh [ImageViewStyleApplier.Builder] to this builder.
 */
fun b_2<ImageView>.resetStyle() {
  c(ImageViewStyleApplier.Builder().e())
}

/**
 * Convenience function to build a [BalanceTransferBody] for a [ImageView].
 */
fun buildStyle(builder: b_2<ImageView>.() -> Unit): BalanceTransferBody {
  // Starts empty each call, so only what the lambda sets reaches the returned style.
  val imageViewStyleBuilder = b_2<ImageView>()
  builder(imageViewStyleBuilder)
  return imageViewStyleBuilder.e()
}

/**
 * Convenience function to update the style of a [ImageView] with a style built in place.
 */
fun <V: ImageView> V.applyStyle(builder: b_2<V>.() -> Unit) {
  // Typed against ImageView, not V, so one applier serves any subclass.
  val applier: f_2<StyleAttributes, ImageView> = ImageViewStyleApplier(this)
  val styleBuilder = b_2<V>()
  builder(styleBuilder)
  applier.c(styleBuilder.e())
}

fun b_2<out ImageView>.setIntValueAttr(value: Int) {
  // Shares the key p_2.X5[p_2.Z5] with setIntResAttr, so both set one attribute, by value here and
  // by resource id there.
  e.j(p_2.X5[p_2.Z5], value)
}

fun b_2<out ImageView>.setIntResAttr(@IntegerRes resId: Int) {
  e.m(p_2.X5[p_2.Z5], resId)
}

fun b_2<out ImageView>.setDrawableAttr(value: Drawable?) {
  // Same pairing on p_2.Y5: a direct drawable (null accepted) here, a resource id in
  // setDrawableResAttr.
  e.j(p_2.X5[p_2.Y5], value)
}

fun b_2<out ImageView>.setDrawableResAttr(@StaticContent resId: Int) {
  e.m(p_2.X5[p_2.Y5], resId)
}

@RequiresSdkExtension(21)
fun b_2<out ImageView>.setTintColorAttr(@ColorInt color: Int) {
  // All three tint setters share p_2.X5[p_2.a6]; a raw color int goes through k, unlike the
  // state-list form.
  e.k(p_2.X5[p_2.a6], color)
}

@RequiresSdkExtension(21)
fun b_2<out ImageView>.setTintColorStateListAttr(value: ColorStateList?) {
  e.j(p_2.X5[p_2.a6], value)
}

@RequiresSdkExtension(21)
fun b_2<out ImageView>.setTintColorResAttr(@DimenInt resId: Int) {
  e.m(p_2.X5[p_2.a6], resId)
}
