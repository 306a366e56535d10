/*
 * Names of these constants are written to parcels by EventPush.
 */
package com.cyrizo.android.push.models.newPush

enum class Event {
    RELEVANT_CONTENT_CHANGE
}
