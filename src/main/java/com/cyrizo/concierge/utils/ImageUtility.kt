package com.cyrizo.concierge.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * ImageTarget created from @param [imageView] will set the newly downloaded image onto the view
 * and onFailure remove the view. This is a general use ImageTarget and can be used with any
 * presentable card that contains the image.
 */
internal fun getGlideImageTarget(imageView: ImageView, tagName: String = "DefaultTagName", customView: View? = null): CustomTarget<Drawable> =
    object : CustomTarget<Drawable>() {
        // Nothing is cleared here, so the view keeps whatever drawable it last showed.
        override fun onLoadCleared(placeholder: Drawable?) {
            // Intentionally empty
        }

        // Hides the image and the optional companion view so no empty slot is left.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            Logger.appendTag(tagName).e(imageView.context.getString(R.string.cyrizo_streamline_image_error))
            imageView.visibility = View.GONE
            customView?.visibility = View.GONE
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // imageView and the optional customView are made visible again after an earlier
            // failure.
            imageView.visibility = View.VISIBLE
            customView?.visibility = View.VISIBLE
            imageView.setImageDrawable(resource)
        }
    }

/** The same, called on the image view itself. */
@JvmName("getGlideImageTargetOf")
internal fun ImageView.getGlideImageTarget(tagName: String = "DefaultTagName", customView: View? = null): CustomTarget<Drawable> =
    getGlideImageTarget(this, tagName, customView)
