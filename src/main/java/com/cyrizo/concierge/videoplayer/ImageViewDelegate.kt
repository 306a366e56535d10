/*
 * Backs a nullable URL property on a View: a non-empty URL makes the owning view (thisRef, not the
 * wrapped ImageView) visible and has Glide load the image, center-cropped, into the ImageView,
 * while a null or empty URL hides the owning view. The getter returns whatever was last set.
 */
package com.cyrizo.concierge.videoplayer

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.concierge.utils.getGlideImageTarget
import com.bumptech.glide.Glide
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate class for propertyDelegate that handles show/hide of ImageView
 *
 * @property imageView the image view to show and hide
 */
internal class ImageViewDelegate(
    private val imageView: ImageView,
) :
    ReadWriteProperty<View, String?> {

    private var value: String? = null

    override fun getValue(thisRef: View, property: KProperty<*>): String? {
        return value
    }

    override fun setValue(
        thisRef: View,
        property: KProperty<*>,
        value: String?,
    ) {
        this.value = value
        // The check covers both null and empty, which is what lets the `!!` below hold.
        if (value.isNullOrEmpty().not()) {
            thisRef.visibility = View.VISIBLE
            Glide.with(thisRef).load(value!!)
                .apply(RequestOptions().centerCrop())
                .into(imageView.getGlideImageTarget(MEDIA_VIEW_TAG, thisRef))
        } else {
            thisRef.visibility = View.GONE
        }
    }
}
