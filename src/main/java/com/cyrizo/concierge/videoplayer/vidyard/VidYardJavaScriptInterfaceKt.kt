@file:JvmName("VidYardJavaScriptInterfaceKt")

package com.cyrizo.concierge.videoplayer.vidyard

/**
 * Wrapper name reference used in [VidYardJavaScriptInterface]. This is the wrapper name
 * that will be injected and used in HTML.
 */
const val VIDYARD_JAVASCRIPT_INTERFACE_ACCESS_POINT = "VidYardAccess"

/**
 * Tag appended to log lines written by [VidYardJavaScriptInterface].
 */
const val VIDYARD_JAVASCRIPT_INTERFACE_TAG = "JavaScriptInterface"
