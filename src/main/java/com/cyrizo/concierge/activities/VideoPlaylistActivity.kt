package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.fragments.VideoPlaylistFragment
import com.cyrizo.concierge.models.Video

/**
 * Activity that holds the [VideoPlaylistFragment].
 */
internal class VideoPlaylistActivity : SingleFragmentActivity() {

    companion object {
        /**
         * Same key string as VideoActivity.EXTRA_VIDEO, but here it carries an ArrayList of Video.
         */
        const val EXTRA_VIDEO = "cyrizo_con_extra_video"
    }

    /**
     * Called when this activity is created, then creates, initializes and returns
     * the [Fragment] to set into the layout, [R.layout.cyrizo_con_activity_single_content_holder]
     * @param intent created [Intent] which was created in [SingleFragmentActivity] onCreate.
     * @return the [Fragment] to add.
     */
    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // Returns null when the extra is missing, and that is passed on to the fragment.
        val video = intent.getParcelableArrayListExtra<Video>(EXTRA_VIDEO)
        return VideoPlaylistFragment.newInstance(video)
    }
}
