/*
 * Opens an image pager, passing the images extra and a start index to ImageViewerPagerFragment.
 * The index defaults to 0 when absent.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.fragments.ImageViewerPagerFragment

class ImageViewerActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_IMAGES = "cyrizo_con_extra_images"
        const val EXTRA_INDEX = "cyrizo_con_extra_index"
    }

    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // A missing images extra reaches the fragment as null.
        return ImageViewerPagerFragment.newInstance(
            intent.getParcelableExtra(EXTRA_IMAGES),
            intent.getIntExtra(EXTRA_INDEX, 0)
        )
    }
}
