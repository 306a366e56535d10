package com.cyrizo.concierge.videoplayer

import android.view.View
import androidx.annotation.IntRange

/**
 * Abstraction for a Video player that interacts with a WebView.
 */
interface VideoPlayer {
    /**
     * Reference to a [PlaybackDelegate] that is used to report changes in states from the player.
     */
    val playbackDelegate: PlaybackDelegate

    /** Ends the player's session and frees up the used resources. */
    @Throws(UnsupportedOperationException::class)
    fun destroy()

    /** Pauses the current playback, if any. */
    @Throws(UnsupportedOperationException::class)
    fun pause()

    /**
     * Loads the given video url in the current player. If any content is being played at the time
     * of calling this the content will be replaced with the new content at [url].
     *
     * @param url is the url of the video.
     */
    @Throws(UnsupportedOperationException::class)
    fun play(url: String)

    /** Returns the player to be shown in a UI container. */
    @Throws(UnsupportedOperationException::class)
    fun playerView(): View

    /**
     * Seeks to position [positionMs] of the current video playing.
     *
     * @param positionMs The position, in milliseconds.
     * */
    @Throws(UnsupportedOperationException::class)
    fun seekTo(@IntRange(from=0) positionMs: Long)
}
