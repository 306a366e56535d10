package com.cyrizo.commons.library.models

/**
 * Delivery state of a context entry: waiting, being uploaded, or uploaded.
 */
enum class State {
    PENDING,
    INFLIGHT,
    DELIVERED
}
