/*
 * JSON key names shared by the push token reader and writer.
 */
@file:JvmName("DeserializePushTokenKt")

package com.cyrizo.android.push.deserializations

const val DATA = "data"

const val NETWORK = "network"

const val DEVICE_TOKEN = "deviceToken"

const val PUSH_VERSION = "pushVersion"
