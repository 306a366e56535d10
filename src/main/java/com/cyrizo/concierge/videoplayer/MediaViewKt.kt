/*
 * Constants for the media views, exposed to Java as MediaViewKt.
 */
@file:JvmName("MediaViewKt")

package com.cyrizo.concierge.videoplayer

internal const val MEDIA_VIEW_TAG = "MediaTag"

internal const val VIDEO_COMPONENT_TYPE: String = "video"
internal const val VIDEO_COMPONENT_ID: String = "videobtn"
