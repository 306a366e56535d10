/*
 * Holds one entry reported from the page: video id, action and time.
 */
package com.cyrizo.concierge.videoplayer.vidyard

data class ActionLog(val vidId: String, val action: String, val time: String)
