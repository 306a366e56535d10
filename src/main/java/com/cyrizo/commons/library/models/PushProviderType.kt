package com.cyrizo.commons.library.models

/**
 * Selects which push service the device token is registered under.
 */
enum class PushProviderType {
    FCM, // Firebase Cloud Messaging
    GCM  // Google Cloud Messaging
}
