package com.cyrizo.concierge.videoplayer

/**
 * Enumeration representing the different states for a player.
 */
enum class State {
    /**
     * Initial state before anything happens with the player.
     */
    LOADING,

    /**
     * Player is ready to be used.
     */
    READY,

    /**
     * The player is playing. This state is returned when a player is playing.
     */
    PLAYING,

    /**
     * Playback has been temporarily paused.
     */
    PAUSED,
    /**
     * The player's session has ended, as requested through [VideoPlayer.destroy].
     */
    DESTROYED,

    /**
     * Emitted when something goes wrong with the player.
     */
    ERROR
}
