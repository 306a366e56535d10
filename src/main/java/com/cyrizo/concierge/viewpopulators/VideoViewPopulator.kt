/*
 * Shows one, two or three-plus video thumbnails from a Videos model and wires their clicks.
 * populate makes exactly one container visible for the count and fills its slots through
 * populateVideoViews. That helper loads each thumbnail with Glide and binds a click that tracks
 * engagement, then opens VideoActivity unless the URL yields a YouTube id. With more than one
 * video, a call-to-action opens VideoPlaylistActivity with the whole list.
 */
package com.cyrizo.concierge.viewpopulators

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import app.constants.ViewUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.Utils
import com.cyrizo.concierge.activities.VideoActivity
import com.cyrizo.concierge.activities.VideoPlaylistActivity
import com.cyrizo.concierge.models.Video
import com.cyrizo.concierge.models.Videos
import java.net.URL

class VideoViewPopulator(private val contentAnalytics: ContentAnalytics) {

    /**
     * Creates video views to visualize videos on UI.
     *
     * @param data           video content.
     * @param cyrizoNavigator interaction interface.
     */
    fun populate(data: Videos, cyrizoNavigator: CyrizoNavigator, thisView: View,
                 singleContainer: View, doubleContainer: View, tripleContainer: View,
                 singlePlaceHolderViews: Array<ImageView>, doublePlaceHolderViews: Array<ImageView>,
                 triplePlaceHolderViews: Array<ImageView>, callToActionView: View) {
        // Each video is given the parent's content before any view or bundle uses it.
        val videos: ArrayList<Video> = data.videos.list
        for (video in videos) {
            video.content = data.content
        }
        // One video shows the single container, two the double, three or more the triple; zero
        // hides every container and the call-to-action.
        tripleContainer.visibility = if (videos.size > 2) VISIBLE else GONE
        doubleContainer.visibility = if (videos.size == 2) VISIBLE else GONE
        singleContainer.visibility = if (videos.size == 1) VISIBLE else GONE
        callToActionView.visibility = if (videos.size > 1) VISIBLE else GONE

        when (videos.size) {
            0 -> {
            }
            1 -> {
                val thisVideoTitle = thisView.findViewById<TextView>(R.id.cyrizo_con_item_template_videos_txtTitle)
                val thisVideoDuration = thisView.findViewById<TextView>(R.id.cyrizo_con_item_template_videos_txtDuration)
                val video = videos[0]

                // The whole item view is the click target, and only this layout fills a title and
                // duration.
                this.populateVideoViews(video, data.content.id, cyrizoNavigator, thisVideoTitle, thisVideoDuration, singlePlaceHolderViews[0], thisView)
            }
            else -> {
                val viewArray = if (videos.size == 2) {
                    doublePlaceHolderViews
                } else {
                    triplePlaceHolderViews
                }

                // Walks the layout's image slots, not the videos: with more videos than slots, the
                // extra videos get no thumbnail, though the playlist below still receives all of
                // them.
                for ((i, view) in viewArray.withIndex()) {
                    if (i < videos.size) {
                        val video = videos[i]
                        // Null title and duration fill only the thumbnail, which is also the click
                        // target.
                        populateVideoViews(video, data.content.id, cyrizoNavigator, null, null, view, view)
                        continue
                    }
                    // A slot with no matching video gets a platform placeholder drawable and is
                    // bound with a null click action.
                    view.setImageDrawable(ContextCompat.getDrawable(view.context, android.R.drawable.bottom_bar))
                    ViewUtils.bindClick(view, null)
                }
                ViewUtils.bindClick(callToActionView) {
                    /* start video playlist*/
                    contentAnalytics.trackEngaged(data.content.id)
                    val params = Bundle()
                    // Same extra key as the single-video launch, here holding the full list.
                    params.putParcelableArrayList("cyrizo_con_extra_video", videos)
                    cyrizoNavigator.openActivity(VideoPlaylistActivity::class.java, params)
                }
            }
        }
    }


    fun populateVideoViews(video: Video, parentContentId: String,
                           fragmentSwitcher: CyrizoNavigator,
                           titleTextView: TextView?, durationTextView: TextView?,
                           placeholderImageView: ImageView, callToActionView: View) {
        if (titleTextView != null) {
            titleTextView.text = video.title.value
        }
        if (durationTextView != null) {
            durationTextView.visibility = if (!TextUtils.isEmpty(video.duration)) VISIBLE else INVISIBLE
            durationTextView.text = video.duration
        }

        // RGB_565 uses 2 bytes per pixel instead of 4, trading alpha and color depth for memory.
        val placeHolderRequestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)

        Glide.with(placeholderImageView.context)
                .load(video.imageURL)
                .apply(placeHolderRequestOptions)
                .into(placeholderImageView)

        ViewUtils.bindClick(callToActionView) {
            contentAnalytics.trackEngaged(parentContentId)
            try {
                val urlObj = URL(video.url)
                urlObj.host
                var youTubeVideoId: String? = null
                when (urlObj.host) {
                    // need to get the id from the url
                    "www.youtube.com" -> {
                        val queries = Utils.splitQuery(urlObj)
                        youTubeVideoId = queries["v"]
                    }
                    "youtu.be" -> {
                        if (!TextUtils.isEmpty(urlObj.path) && urlObj.path.length > 2) {
                            youTubeVideoId = urlObj.path.substring(1)
                        }
                    }
                }

                // With an id found, the click ends after tracking and nothing is opened.
                if (!TextUtils.isEmpty(youTubeVideoId)) {
                    // YouTube links are not opened in the video activity
                    return@bindClick
                }
            } catch (e: Exception) {
                // A malformed URL, or any other failure during parsing, is logged and then falls
                // through to opening VideoActivity.
                Logger.exception("Video", e)
            }

            val params = Bundle()
            params.putParcelable("cyrizo_con_extra_video", video)
            fragmentSwitcher.openActivity(VideoActivity::class.java, params)
        }
    }
}
