/*
 * Recognizes VidYard share links and builds a VidYardPlayer for them.
 */
package com.cyrizo.concierge.videoplayer.vidyard

import android.content.Context
import com.cyrizo.concierge.videoplayer.PlaybackDelegate
import com.cyrizo.concierge.videoplayer.VideoPlayer
import com.cyrizo.concierge.videoplayer.VideoPlayerFactory
import java.net.URL

class VidYardPlayerFactory: VideoPlayerFactory {
    override fun canProducePlayer(url: String): Boolean = try {
        val possibleVidyardURL = URL(url)
        possibleVidyardURL.host.equals(VIDYARD_DOMAIN)
    } catch (ex: Exception) {
        false
    }

    override fun newVideoPlayer(playbackDelegate: PlaybackDelegate, context: Context): VideoPlayer {
        return VidYardPlayer(playbackDelegate, context)
    }
}
