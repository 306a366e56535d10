package com.cyrizo.concierge.videoplayer

import android.content.Context
import com.cyrizo.concierge.videoplayer.vidyard.VidYardPlayer
import java.util.Collections

/**
 * Default concrete implementation of the [VideoPlayerController]
 *
 * @property factory [VideoPlayerFactory]
 * @property playBackDelegate [PlayerControllerDelegate]
 * @property allPlayers [MutableList]<[VideoPlayerContainer]>
 */
class DefaultVideoPlayerController(
    val factory: VideoPlayerFactory,
    override var playBackDelegate: PlayerControllerDelegate
) : VideoPlayerController,
    PlaybackDelegate {

    /**
     * Compound steps such as find-then-remove and iteration lock on this list itself, not only
     * through the synchronized wrapper.
     */
    private val allPlayers: MutableList<VideoPlayerContainer> =
        Collections.synchronizedList(ArrayList())

    /**
     *  Can the controller provide a VideoPlayer for given mediaType
     */
    override fun canPlayMediaType(type: String): Boolean = factory.canProducePlayer(type)

    /**
     * Destroys the given player and removes it from the managed players
     */
    override fun destroyPlayer(player: VideoPlayer) {
        synchronized(allPlayers) {
            // Matches by identity, so another player that compares equal is not taken for this
            // one.
            val playerIndex = allPlayers.indexOfFirst { it.player === player }
            // The player is destroyed while still listed, and removal follows under the same lock.
            allPlayers[playerIndex].player.destroy()
            allPlayers.removeAt(playerIndex)
        }
    }

    /**
     * VideoPlayerController, when asked to pause all playbacks
     */
    override fun pauseAllPlaybacks() {
        synchronized(allPlayers) {
            for (player: VideoPlayerContainer in allPlayers) {
                player.player.pause()
            }
        }
    }

    /**
     * @param content the content to be played
     * @param delegate [PlayerControllerDelegate] informed of the new player's state changes
     * @param context [Context]
     *
     * @return a video player of appropriate type.
     */
    override fun videoPlayer(
        content: String,
        delegate: PlayerControllerDelegate?,
        context: Context
    ): VideoPlayer {
        // The factory result is cast to VidYardPlayer, so any other player type fails here with a
        // ClassCastException.
        val vp = factory.newVideoPlayer(this, context) as VidYardPlayer
        synchronized(allPlayers) {
            allPlayers.add(VideoPlayerContainer(delegate, vp))
        }
        return vp
    }

    /**
     *  Informs the player controller that a vp changing STATE
     *  This is necessary for any externalities that may need to occur to UI
     */
    override fun stateChanged(player: VideoPlayer, from: State, to: State) {
        val playerContainer = synchronized(allPlayers) {
            val found = allPlayers.first { it.player === player }
            // Any start of playing (a first play or a resume) pauses this controller's other
            // players; other transitions leave them alone.
            if (to == State.PLAYING) {
                for (container in allPlayers) {
                    if (container.player !== player)
                        container.player.pause()
                }
            }
            found
        }
        // The per-player delegate is told first, then the controller-wide delegate.
        playerContainer.playerControllerDelegate?.stateChanged(this, player, from, to)
        playBackDelegate.stateChanged(this, player, from, to)
    }
}
