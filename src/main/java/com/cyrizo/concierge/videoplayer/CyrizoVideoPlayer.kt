package com.cyrizo.concierge.videoplayer

import android.content.Context
import com.cyrizo.concierge.models.Media
import com.cyrizo.concierge.videoplayer.vidyard.VidYardPlayerFactory

/**
 * Default Cyrizo entry point holding the configured [VideoPlayerController]s.
 *
 * **Singleton**, usage:
 * ```
 *       CyrizoVideoPlayer.getInstance(context)
 * ```
 * @property INSTANCE reference to singleton [CyrizoVideoPlayer] instance
 * @property videoPlayerControllers List<[VideoPlayerController]> a list of configured video player controllers
 */
open class CyrizoVideoPlayer private constructor() : PlayerControllerDelegate {

    /**
     *  VideoPlayerControllerDelegate
     */
    override fun stateChanged(
        videoPlayerController: VideoPlayerController,
        videoPlayer: VideoPlayer,
        from: State,
        to: State
    ) {
        // A player starting to play pauses every player of the other controllers; the reporting
        // controller handles its own players.
        when (to) {
            State.PLAYING -> {
                videoPlayerControllers.forEach { playerController ->
                    if (playerController != videoPlayerController) {
                        playerController.pauseAllPlaybacks()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Finds a configured video player controller able to play the media's resource URL
     *
     * @param mediaData [Media]
     * @return Video player controller, or null if none can play the media
     */
    fun videoPlayer(mediaData: Media): VideoPlayerController? =
        mediaData.resourceURL?.value?.let { url ->
            videoPlayerControllers
                .firstOrNull { it.canPlayMediaType(url) }
        }

    companion object {

        @Volatile
        private var INSTANCE: CyrizoVideoPlayer? = null

        /**
         * Set by init and held in the companion, so every caller shares the same controllers.
         */
        private lateinit var videoPlayerControllers: List<VideoPlayerController>

        /**
         * The context is not used here; the new instance becomes the delegate of every controller
         * it builds.
         */
        private fun init(context: Context): CyrizoVideoPlayer {
            val playerControllerDelegate = CyrizoVideoPlayer()
            videoPlayerControllers = listOf(
                DefaultVideoPlayerController(
                    VidYardPlayerFactory(),
                    playerControllerDelegate
                )
            )
            return playerControllerDelegate
        }

        /**
         * The volatile read skips the lock once INSTANCE is set, and the second check inside the
         * lock keeps init from running twice.
         */
        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: init(context).apply {
                    INSTANCE = this
                }
            }
    }
}
