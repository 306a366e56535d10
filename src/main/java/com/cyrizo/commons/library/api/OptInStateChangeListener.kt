package com.cyrizo.commons.library.api

/**
 * A subscribed listener is called only when the broadcast state differs from the last state it was
 * given.
 */
interface OptInStateChangeListener {

    /**
     * This function will be called when the user's opted-in state changes.
     *
     * Note to add your implementation of this class by using the [OptInStateObservable.subscribe]
     * and call [OptInStateObservable.unsubscribe] when it is no longer needed or the context is destroyed.
     *
     * @param optedIn flag to determine whether the user is currently opted in
     */
    fun onOptedInStateChange(optedIn: Boolean)
}
