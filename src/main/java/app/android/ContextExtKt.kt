package app.android

import android.content.Context
import androidx.core.content.ContextCompat
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

/**
 * Returns the handle to a system-level service by class.
 *
 * @see Context .getSystemService
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> Context.requireSystemService(): T = requireNotNull(ContextCompat.getSystemService(this, T::class.java))

/**
 * Convenient extension intended to be used with
 * [Context.obtainStyledAttributes]. Invokes the specified [block]
 * callback with the resolved [TypedArray] and then recycles it afterwards.
 */
inline fun Context.withStyledAttributes(
    @StyleRes resourceId: Int,
    attrs: IntArray,
    block: (TypedArray) -> Unit
) {
    // block must not keep the TypedArray, because it is recycled as soon as block returns.
    obtainStyledAttributes(resourceId, attrs)
        .run {
            block(this)
            recycle()
        }
}

/**
 * Convenient extension intended to be used with
 * [Context.obtainStyledAttributes]. Invokes the specified [block]
 * callback with the resolved [TypedArray] and then recycles it afterwards.
 */
inline fun Context.withStyledAttributesSet(
    set: AttributeSet? = null,
    attrs: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    block: (TypedArray) -> Unit
) {
    // With the defaults, a null set and zero style ids, values come only from the theme.
    obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        .run {
            block(this)
            recycle()
        }
}
