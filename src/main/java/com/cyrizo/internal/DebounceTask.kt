/*
 * Pairs a context with an optional result to notify; each task gets a fresh random UUID unless a
 * caller supplies one.
 */
package com.cyrizo.internal

import android.content.Context

import com.cyrizo.commons.library.api.results.BasicResult

import java.util.UUID

internal data class DebounceTask(
    val context: Context,
    val basicResult: BasicResult?,
    val uuid: String = UUID.randomUUID().toString()
)
