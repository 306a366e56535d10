/*
 * Declares how callers pause every playback, check a media type, obtain a video player for some
 * content with an optional delegate, and destroy a player.
 */
package com.cyrizo.concierge.videoplayer

import android.content.Context

/**
 * Selects the right [VideoPlayerFactory] to produce a [VideoPlayer].
 */
interface VideoPlayerController {
    var playBackDelegate: PlayerControllerDelegate
    fun pauseAllPlaybacks()
    fun canPlayMediaType(type: String): Boolean
    fun videoPlayer(content: String, delegate: PlayerControllerDelegate?, context: Context): VideoPlayer
    fun destroyPlayer(player: VideoPlayer)
}
