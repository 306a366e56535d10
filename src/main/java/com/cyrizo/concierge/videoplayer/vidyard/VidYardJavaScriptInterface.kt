/*
 * Receives callbacks from JavaScript in the player's WebView and turns them into assignments to
 * the VidYardPlayer's currentState, which hands each change to the player's playback delegate.
 * Logged actions are appended to a list under its lock and written to the debug log.
 */
package com.cyrizo.concierge.videoplayer.vidyard

import android.webkit.JavascriptInterface
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.videoplayer.State

/**
 * Contains methods that can be accessed from the WebView.
 */
class VidYardJavaScriptInterface(val vidyardPlayer: VidYardPlayer) {
    var listActionLog: MutableList<ActionLog> = mutableListOf()

    /**
     * Reads under the list's lock but returns that same list object, not a snapshot.
     */
    val log: List<ActionLog> get() = synchronized(listActionLog) { listActionLog }

    private fun addLog(vidId: String, action: String, time: String) {
        val tempThis = listActionLog
        synchronized(tempThis) {
            // Appends the new entry, then logs every entry stored so far, so each call writes the
            // whole list to the debug log.
            listActionLog.apply {
                this.add(ActionLog(vidId, action, time))
            }.forEach {
                tempThis.apply {
                    Logger.appendTag(VIDYARD_JAVASCRIPT_INTERFACE_TAG).d("uuid: ${it.vidId} - time: ${it.time}")
                }
            }
        }
    }

    /**
     * Both complete and ready set READY, so the delegate cannot tell these two callbacks apart by
     * state.
     */
    @JavascriptInterface
    fun complete() {
        vidyardPlayer.currentState = State.READY
    }

    @JavascriptInterface
    fun jsError() {
        vidyardPlayer.currentState = State.ERROR
    }

    @JavascriptInterface
    fun pause() {
        vidyardPlayer.currentState = State.PAUSED
    }

    @JavascriptInterface
    fun play() {
        vidyardPlayer.currentState = State.PLAYING
    }

    @JavascriptInterface
    fun ready() {
        vidyardPlayer.currentState = State.READY
    }

    @JavascriptInterface
    fun setFullscreen(vidId: String, time: String) {
        Logger.appendTag(VIDYARD_JAVASCRIPT_INTERFACE_TAG).d("uuid: $vidId - time: $time")
    }

    @JavascriptInterface
    fun setLogAction(action: String, vidId: String, time: String) {
        addLog(vidId = vidId, action = action, time = time)
    }
}
