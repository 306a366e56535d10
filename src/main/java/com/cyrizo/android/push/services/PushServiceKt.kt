/*
 * Holds the intent extra key under which a push is attached to the app's launch intent.
 */
@file:JvmName("PushServiceKt")

package com.cyrizo.android.push.services

const val EXTRA_PUSH_NOTIFICATION = "com.cyrizo.android.push.services.push_notification"
