package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.fragments.VideoFragment
import com.cyrizo.concierge.models.Video

/**
 * Activity that holds the [VideoFragment].
 */
internal class VideoActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_VIDEO = "cyrizo_con_extra_video"
    }

    /**
     * Called when this activity is created, then creates, initializes and returns
     * the [Fragment] to set into the layout, [R.layout.cyrizo_con_activity_single_content_holder]
     * @param intent created [Intent] which was created in [SingleFragmentActivity] onCreate.
     * @return the [Fragment] to add.
     */
    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // This is null when the extra is missing, which leaves the title null.
        val video = intent.getParcelableExtra<Video>(EXTRA_VIDEO)
        title = video?.title?.value
        // The possibly null video is passed to the fragment unchanged.
        return VideoFragment.newInstance(video)
    }
}
