/*
 * Supplies the Image content template: it pairs a fixed content-type string with the Images model
 * class, builds view holders that share one populator built around a ContentAnalytics for the
 * given context, and on a push open shows a pager fragment over the images.
 */
package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.ImageViewerPagerFragment
import com.cyrizo.concierge.models.Images
import com.cyrizo.concierge.viewholders.ImageViewHolder
import com.cyrizo.concierge.viewpopulators.ImagesViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Images] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Image Content Template ViewProvider will be disabled in v4.0.0")
class ImageViewProvider(private val imagesViewPopulator: ImagesViewPopulator) : CyrizoViewProvider<Images> {

    /**
     * Public constructor for the ViewProvider
     * @param context Application context is required.
     */
    constructor(context: Context) : this(ImagesViewPopulator(ContentAnalytics(context)))

    override fun getClassType(): Class<Images> {
        return Images::class.java
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-image"
    }

    override fun onPushOpened(model: Images, cyrizoNavigator: CyrizoNavigator) {
        // The whole images collection goes to the fragment along with 0, so no entry is indexed or
        // cast here, unlike the Articles and Links providers.
        val fragment = ImageViewerPagerFragment.newInstance(model.images, 0)
        cyrizoNavigator.openFragment(fragment)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ImageViewHolder {
        // The layout is inflated with attachToRoot false, leaving attachment to the holder's
        // owner.
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_con_item_image, parent, false), imagesViewPopulator)
    }
}
