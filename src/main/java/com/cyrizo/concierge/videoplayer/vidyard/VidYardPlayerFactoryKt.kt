@file:JvmName("VidYardPlayerFactoryKt")

package com.cyrizo.concierge.videoplayer.vidyard

/**
 * Root of the domain for an URL to be considered coming from VidYard.
 */
const val VIDYARD_DOMAIN = "share.vidyard.com"
