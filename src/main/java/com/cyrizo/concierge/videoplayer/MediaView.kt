/*
 * Shows either a video player or a preview image for one media item. Callers set mediaUrl and
 * imageViewUrl, then assign a VideoPlayerController, which builds a player, adds its view and
 * starts playback. As the player's PlayerControllerDelegate, the view hides itself on an error and
 * reports one engagement event on the first move into playing.
 */
package com.cyrizo.concierge.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.concierge.R

class MediaView : FrameLayout, PlayerControllerDelegate {

    /*--- Views ---*/
    private var imageView: ImageView
    /*--- Delegates ---*/
    private val imageViewUrlDelegate: ImageViewDelegate
    /*--- Variables ---*/
    /**
     * Setting a controller creates and starts a player for [mediaUrl]; clearing it removes the
     * player view and hides this view
     */
    var videoPlayerController: VideoPlayerController? = null
        set(value) {
            // mediaUrl must already be set: with no URL, no player is created, added or played,
            // though the view still becomes visible.
            value?.let {
                visibility = VISIBLE
                field = it
                videoPlayer = mediaUrl?.let { url -> it.videoPlayer(url, this, context) }
                videoPlayer?.let { player ->
                    addView(player.playerView())
                }
                mediaUrl?.let { url -> videoPlayer?.play(url) }
            } ?: kotlin.run {
                // Clearing removes only the current player's view; videoPlayer keeps its
                // reference.
                removeView(videoPlayer?.playerView())
                visibility = GONE
            }
        }
    var videoPlayer: VideoPlayer? = null

    /**
     * Encapsulates the needed information for media analytics. Should become available prior to
     * the video playing
     */
    var mediaAnalyticsData: MediaAnalyticsData? = null

    /**
     * Encapsulates the content analytics facility
     */
    var experienceContentAnalytics: ExperienceContentAnalytics? = null

    /**
     * A way of indicating to the MediaView that engaged event was fired already. Safeguard against
     * the video playing again, such as via VideoPlayer pause/play
     */
    var haveSentVideoAnalytics = false

    var mediaUrl: String? = null
    /**
     * Calls the delegate with this view as thisRef, so a non-empty URL shows the whole MediaView
     * and loads the image, and null or empty hides it.
     */
    var imageViewUrl: String?
        get() = imageViewUrlDelegate.getValue(this, ::imageViewUrl)
        set(value) = imageViewUrlDelegate.setValue(this, ::imageViewUrl, value)

    /**
     * Each constructor inflates the layout before looking up the image view, because the delegate
     * needs that view.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_media_view, this)
        imageView = findViewById(R.id.cyrizo_streamline_imgView)
        imageViewUrlDelegate = ImageViewDelegate(imageView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_media_view, this)
        imageView = findViewById(R.id.cyrizo_streamline_imgView)
        imageViewUrlDelegate = ImageViewDelegate(imageView)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_media_view, this)
        imageView = findViewById(R.id.cyrizo_streamline_imgView)
        imageViewUrlDelegate = ImageViewDelegate(imageView)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CardView
        ).recycle()
    }

    override fun stateChanged(
        videoPlayerController: VideoPlayerController,
        videoPlayer: VideoPlayer,
        from: State,
        to: State
    ) {
        // An error hides the view but leaves the analytics flag untouched.
        if (to == State.ERROR) visibility = GONE

        // For example, ids c, x, b, n and t give the key "c.x.b.n.t".
        if (to == State.PLAYING && haveSentVideoAnalytics.not()) {
            mediaAnalyticsData?.also {
                val identifier: String = "${it.contentId}.${it.experienceId}.${it.componentId}.${it.componentName}.${it.componentType}"
               experienceContentAnalytics?.also {
                   it.trackComponentEngaged(identifier)
                   // Set only when both the data and the tracker exist, so a later play can still
                   // report if either was missing.
                   haveSentVideoAnalytics = true
               }
            }
        }
    }
}
