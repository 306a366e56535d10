/*
 * Names the states a query can be in, including its possible outcomes.
 */
package com.cyrizo.commons.library.api.results

enum class QueryStatus {
    CANCELLED, FAILED, INITIALIZED, PROCESSING, SUCCESS, TIMED_OUT
}
