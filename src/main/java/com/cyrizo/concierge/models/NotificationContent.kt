/*
 * Pairs a template with a timestamp for a notification.
 */
package com.cyrizo.concierge.models

data class NotificationContent(val baseTemplate: BaseTemplate, val timestamp: Long)
