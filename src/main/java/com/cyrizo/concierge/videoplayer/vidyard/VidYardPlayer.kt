/*
 * Plays VidYard videos in a WebView it creates and returns as its view. play builds a page from
 * the video id and loads it. Page callbacks through VidYardJavaScriptInterface set currentState,
 * and each assignment is passed to the playback delegate with the old and new states.
 */
package com.cyrizo.concierge.videoplayer.vidyard

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyrizo.concierge.videoplayer.PlaybackDelegate
import com.cyrizo.concierge.videoplayer.State
import com.cyrizo.concierge.videoplayer.VideoPlayer
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import webview.ensureAttached

class VidYardPlayer(override val playbackDelegate: PlaybackDelegate, val context: Context): VideoPlayer {
    private val webView: WebView = WebView(context)
    /**
     * Starts as LOADING; the observer fires on every assignment, even one that repeats the current
     * state.
     */
    var currentState: State by Delegates.observable(State.LOADING) { _, oldValue, newValue ->
        playbackDelegate.stateChanged(this@VidYardPlayer, oldValue, newValue)
    }

    init {
        setWebSettingsOnWebView(webView, this)
        webView.apply {
            webViewClient = WebViewClient()
            // The constructor context must be an Activity, otherwise this cast throws
            // ClassCastException.
            val view: Activity = this.context as Activity
            webChromeClient = CyrizoChromeClient(activity = view)
        }
    }

    override fun destroy() {
        // Turns off script and file access in the web view settings, destroys the web view and
        // reports the session as ended.
        webView.settings.apply {
            loadWithOverviewMode = false
            javaScriptEnabled = false
            allowUniversalAccessFromFileURLs = false
            allowFileAccess = false
        }
        webView.destroy()
        currentState = State.DESTROYED
    }

    override fun pause() {
        // Sends the pause script only while PLAYING; in any other state the call does nothing.
        if (currentState == State.PLAYING) {
            webView.evaluateJavascript("pauseVideo();") {}
        }
    }

    override fun play(url: String) {
        // Runs on the main thread, so play returns before the page is loaded.
        CoroutineScope(Dispatchers.Main).launch {
            val vidId = url.split("/").last()
            val html = updateHtmlContent(webView.context, vidId)
            webView.ensureAttached()
            webView.loadDataWithBaseURL(
                "file:///android_asset/",
                html,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    override fun playerView(): View = webView

    override fun seekTo(positionMs: Long) {
        TODO("Not yet implemented")
    }
}
