package com.cyrizo.concierge.videoplayer

import android.content.Context

/**
 * Constructs a [VideoPlayer] based on the [URL][java.net.URL].
 */
interface VideoPlayerFactory {
    /** Returns true if this factory is able to build a [VideoPlayer]. */
    fun canProducePlayer(url: String): Boolean

    /**
     * Returns a [VideoPlayer] with a delegate that is able to digest
     * callbacks from the webView once the player's state changes.
     *
     * @param playbackDelegate to be used when an action is taken on the player or
     * when there are changes in state.
     */
    fun newVideoPlayer(playbackDelegate: PlaybackDelegate, context: Context): VideoPlayer
}
