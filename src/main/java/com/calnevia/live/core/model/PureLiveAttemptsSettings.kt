/*
 * Holds two optional attempt counts, single and common.
 */
package com.calnevia.live.core.model

data class PureLiveAttemptsSettings(val singleCount: Int?, val commonCount: Int?)
