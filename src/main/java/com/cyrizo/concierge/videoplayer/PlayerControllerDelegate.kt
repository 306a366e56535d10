package com.cyrizo.concierge.videoplayer

/**
 * Receives playback state changes of a video player [VideoPlayer] reported through its controller
 *
 * @see [VideoPlayerController]
 * @see [VideoPlayer]
 */
interface PlayerControllerDelegate {

    /**
     * @param videoPlayerController [VideoPlayerController]
     *
     * @param videoPlayer [VideoPlayer]
     *
     * @param from [State] the current state
     *
     * @param to [State] the new state
     */
    fun stateChanged(
        videoPlayerController: VideoPlayerController,
        videoPlayer: VideoPlayer,
        from: State,
        to: State
    )
}
