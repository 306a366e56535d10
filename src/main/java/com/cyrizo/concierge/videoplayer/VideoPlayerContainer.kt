/*
 * Pairs a video player with an optional controller delegate, both reassignable.
 */
package com.cyrizo.concierge.videoplayer

data class VideoPlayerContainer(var playerControllerDelegate: PlayerControllerDelegate? = null, var player: VideoPlayer)
