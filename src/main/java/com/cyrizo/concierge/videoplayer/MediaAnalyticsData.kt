/*
 * Holds the five ids that MediaView joins into its engagement key.
 */
package com.cyrizo.concierge.videoplayer

data class MediaAnalyticsData(
    val contentId: String,
    val experienceId: String,
    val componentId: String,
    val componentName: String,
    val componentType: String,
)
