/*
 * Declares a single state constant, PROCESSING.
 */
package com.calnevia.live.analysis.entity

enum class State {
    PROCESSING
}
