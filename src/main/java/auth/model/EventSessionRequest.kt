package auth.model

import com.google.gson.annotations.SerializedName
import logging.AnalyticsEvent

/**
 * A batch of analytics events posted to the analysis API.
 */
data class EventSessionRequest(
  @SerializedName("entries") val entries: List<AnalyticsEvent>,
)
