/*
 * Declares the string constant TAG; JvmName sets the name of its generated Java class.
 */
@file:JvmName("GuidedOptInLocalDataSourceKt")

package com.cyrizo.concierge.guidedoptin.data.source

const val TAG = "GuidedOptInLocalDataSource"
