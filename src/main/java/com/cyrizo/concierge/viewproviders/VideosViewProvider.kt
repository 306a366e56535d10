/*
 * Supplies the list template for video content: it reports the content type string and model class
 * it handles, and inflates a row view bound to one shared populator. When a push is opened, it
 * hands the model's video list to a playlist fragment. The secondary constructor builds that
 * populator from a ContentAnalytics over the given context.
 */
package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.VideoPlaylistFragment
import com.cyrizo.concierge.models.Videos
import com.cyrizo.concierge.viewholders.VideosViewHolder
import com.cyrizo.concierge.viewpopulators.VideoViewPopulator

/**
 * Video template
 * @param videoViewPopulator - Reference to the control that populates the video data on the player.
 */
@Deprecated(message = "Video Content Template ViewProvider will be disabled in v4.0.0")
class VideosViewProvider(private val videoViewPopulator: VideoViewPopulator) : CyrizoViewProvider<Videos> {
    constructor(context: Context) : this(
            VideoViewPopulator(ContentAnalytics(context))
    )

    override fun getContentType(): String = "ctn-cyrizo-concierge-video"

    override fun getClassType(): Class<Videos> = Videos::class.java

    override fun onCreateViewHolder(parent: ViewGroup): VideosViewHolder {
        return VideosViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_con_item_template_videos, parent, false),
                videoViewPopulator
        )
    }

    override fun onPushOpened(model: Videos, cyrizoNavigator: CyrizoNavigator) {
        // Each video in the list receives the parent model's content before the fragment is built,
        // so the playlist fragment gets entries that already carry it.
        model.videos.list.forEach { it.content = model.content }
        cyrizoNavigator.openFragment(VideoPlaylistFragment.newInstance(model.videos.list))
    }
}
