package com.cyrizo.concierge.viewpopulators

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.activities.ImageViewerActivity
import com.cyrizo.concierge.models.Images

import app.constants.ViewUtils

import com.bumptech.glide.Glide

/**
 * Shows one, two or many images in the layout that matches the count, and opens the viewer at the
 * tapped position.
 */
class ImagesViewPopulator(private val contentAnalytics: ContentAnalytics) {

    /**
     * Populate the views with [Images] data (either in Single Item View, 2 Items View or Multiple Item View)
     * @param images Images The [Images] holding the images to be populated
     * @param cyrizoNavigator CyrizoNavigator The [CyrizoNavigator] implementation to enable the action triggering [Activity]
     * @param thisView View A [View] whose context is used to load the images
     * @param singleView View A [View] holding the single item view that represents the single item to be populated if there is only 1 item
     * @param doubleView View A [View] holding the single item view that represents the 2 items to be populated if there are 2 items
     * @param multipleView View A [View] holding the single item view that represents the multiple items to be populated otherwise
     * @param doubleImages Array<ImageView> The [ImageView]'s of the 2 items view
     * @param multipleImages Array<ImageView> The [ImageView]'s of the multiple items view
     * @param currentBoundImage Images The currently bound [Images]
     * @return Void
     */
    @SuppressLint("RestrictedApi")
    fun populate(images: Images, cyrizoNavigator: CyrizoNavigator, thisView: View, singleView: ImageView, doubleView: View, multipleView: View, doubleImages: Array<ImageView>, multipleImages: Array<ImageView>, currentBoundImage: Images) {
        // One listener is shared by every image view. It finds the tapped position by comparing
        // the clicked view with the known views.
        val onImageClickListener = View.OnClickListener { v ->
            contentAnalytics.trackEngaged(images.getContent().getId())
            val data = Bundle()
            // The viewer gets the list of currentBoundImage, while analytics uses the id of
            // images.
            data.putParcelable("cyrizo_con_extra_images", currentBoundImage.images)
            if (v == singleView) {
                data.putInt("cyrizo_con_extra_index", 0)
                cyrizoNavigator.openActivity(ImageViewerActivity::class.java, data)
                return@OnClickListener
            }
            // && binds tighter than ||. A double-layout view is matched only while i is below its
            // size, so taps there map to index 0 or 1.
            for (i in multipleImages.indices) {
                if (i < doubleImages.size && v == doubleImages[i] || v == multipleImages[i]) {
                    data.putInt("cyrizo_con_extra_index", i)
                    cyrizoNavigator.openActivity(ImageViewerActivity::class.java, data)
                    return@OnClickListener
                }
            }
        }
        // Hide all three first so that only the layout chosen below is visible.
        singleView.visibility = View.GONE
        doubleView.visibility = View.GONE
        multipleView.visibility = View.GONE

        // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, halving bitmap
        // memory.
        val requestOptions = RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
        // 1 uses the single view and 2 the double view. Any other count uses the multiple view,
        // filling each slot in multipleImages that has a list entry.
        when (images.images.getList().size) {
            1 -> {
                val image = images.images.getList()[0]
                singleView.visibility = View.VISIBLE
                Glide.with(thisView.context).load(image.url).apply(requestOptions).into(singleView)
                ViewUtils.setClickListener(singleView, onImageClickListener)
            }
            2 -> {
                doubleView.visibility = View.VISIBLE
                for (i in doubleImages.indices) {
                    val doubleImage = doubleImages[i]
                    Glide.with(thisView.context)
                            .load(images.images.getList()[i].url)
                            .apply(requestOptions)
                            .into(doubleImage)
                    ViewUtils.setClickListener(doubleImage, onImageClickListener)
                }
            }
            else -> {
                multipleView.visibility = View.VISIBLE
                for (i in 0 until minOf(multipleImages.size, images.images.getList().size)) {
                    val multipleImage = multipleImages[i]
                    Glide.with(thisView.context)
                            .load(images.images.getList()[i].url)
                            .apply(requestOptions)
                            .into(multipleImage)
                    ViewUtils.setClickListener(multipleImage, onImageClickListener)
                }
            }
        }
    }
}
