package imageview.style

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ImageViewStyleApplier
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.R
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.proxies.ImageViewProxy
import com.airbnb.paris.styles.Style

/**
 * Convenience function to update the style of a [ImageView] from a style resource.
 */
fun ImageView.applyStyle(@StyleRes styleRes: Int) {
  ImageViewStyleApplier(this).apply(styleRes)
}

/**
 * Convenience function to update the style of a [ImageView] from an attribute set.
 */
fun ImageView.applyAttributes(attrs: AttributeSet?) {
  ImageViewStyleApplier(this).apply(attrs)
}


/**
 * Convenience function to update the style of a [ImageView] with a built style.
 */
fun ImageView.applyStyle(style: Style) {
  ImageViewStyleApplier(this).apply(style)
}

/**
 * Convenience function to add the style built by a fresh [ImageViewStyleApplier.StyleBuilder] to this builder.
 */
fun ExtendableStyleBuilder<ImageView>.resetStyle() {
  add(ImageViewStyleApplier.StyleBuilder().build())
}

/**
 * Convenience function to build a [Style] for a [ImageView].
 */
fun buildStyle(builder: ExtendableStyleBuilder<ImageView>.() -> Unit): Style {
  // Starts empty each call, so only what the lambda sets reaches the returned style.
  val imageViewStyleBuilder = ExtendableStyleBuilder<ImageView>()
  builder(imageViewStyleBuilder)
  return imageViewStyleBuilder.build()
}

/**
 * Convenience function to update the style of a [ImageView] with a style built in place.
 */
fun <V: ImageView> V.applyStyle(builder: ExtendableStyleBuilder<V>.() -> Unit) {
  // Typed against ImageView, not V, so one applier serves any subclass.
  val applier: StyleApplier<ImageViewProxy, ImageView> = ImageViewStyleApplier(this)
  val styleBuilder = ExtendableStyleBuilder<V>()
  builder(styleBuilder)
  applier.apply(styleBuilder.build())
}

fun ExtendableStyleBuilder<out ImageView>.setIntValueAttr(value: Int) {
  // Shares the key of scaleType with setIntResAttr, so both set one attribute, by value here and
  // by resource id there.
  builder.put(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_scaleType], value)
}

fun ExtendableStyleBuilder<out ImageView>.setIntResAttr(@IntegerRes resId: Int) {
  builder.putRes(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_scaleType], resId)
}

fun ExtendableStyleBuilder<out ImageView>.setDrawableAttr(value: Drawable?) {
  // Same pairing on src: a direct drawable (null accepted) here, a resource id in
  // setDrawableResAttr.
  builder.put(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_src], value)
}

fun ExtendableStyleBuilder<out ImageView>.setDrawableResAttr(@DrawableRes resId: Int) {
  builder.putRes(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_src], resId)
}

@RequiresApi(21)
fun ExtendableStyleBuilder<out ImageView>.setTintColorAttr(@ColorInt color: Int) {
  // All three tint setters share the tint key; a raw color int goes through putColor, unlike the
  // state-list form.
  builder.putColor(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_tint], color)
}

@RequiresApi(21)
fun ExtendableStyleBuilder<out ImageView>.setTintColorStateListAttr(value: ColorStateList?) {
  builder.put(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_tint], value)
}

@RequiresApi(21)
fun ExtendableStyleBuilder<out ImageView>.setTintColorResAttr(@ColorRes resId: Int) {
  builder.putRes(R.styleable.Paris_ImageView[R.styleable.Paris_ImageView_android_tint], resId)
}
