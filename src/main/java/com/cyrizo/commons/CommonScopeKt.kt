/*
 * Declares the top-level log tag used by CommonScope's logging calls.
 */
@file:JvmName("CommonScopeKt")

package com.cyrizo.commons

const val TAG = "CommonScope"
