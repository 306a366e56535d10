package com.cyrizo.concierge.videoplayer

/**
 * Receives playback state changes from a video player [VideoPlayer]
 *
 */
interface PlaybackDelegate {

    /**
     * @param player [VideoPlayer]
     * @param from [State] the current state
     * @param to [State] the new state
     */
    fun stateChanged(
        player: VideoPlayer,
        from: State,
        to: State
    )
}
