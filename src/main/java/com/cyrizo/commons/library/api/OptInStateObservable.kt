package com.cyrizo.commons.library.api

import com.cyrizo.commons.library.logging.Logger

import java.util.ConcurrentModificationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Deprecated(message = "Replaced with ScopeOfficer being directly referred in FlyAway for the Opt In & out" +
        " Process, deprecated in version 2.0.0 and will be removed in version 3.0.0")
object OptInStateObservable {

    /**
     * Container of all the subscribed instances of [OptInStateChangeListener], each mapped to the last opted-in
     * state it was notified of.
     */
    internal val subscribers: HashMap<OptInStateChangeListener, Boolean?> = hashMapOf()

    /**
     * Adds a [OptInStateChangeListener] to the [subscribers] container.
     * @param subscriber the instance that will be notified of any opt-in and opt-out changes.
     */
    fun subscribe(subscriber: OptInStateChangeListener) {
        // Null is never equal to true or false, so a new subscriber gets the next broadcast
        // whatever its value. Subscribing again resets it to null.
        synchronized(subscribers) { subscribers[subscriber] = null }
    }

    /**
     * Removes a [OptInStateChangeListener] from the [subscribers] container if it is contained within the container.
     * @param subscriber the instance that will be no longer be notified of any opt-in and opt-out changes.
     */
    fun unsubscribe(subscriber: OptInStateChangeListener) {
        synchronized(subscribers) { subscribers.remove(subscriber) }
    }

    /**
     * Clears the [subscribers] map.
     */
    internal fun clear() {
        synchronized(subscribers) { subscribers.clear() }
    }

    /**
     * Broadcasts the opt-in state for any updated listeners.
     * @param userOptedIn the current opted-In state to broadcast to subscribers
     * @param coroutineScope the scope in which the broadcast is launched
     */
    @JvmName("broadcastOptInState")
    fun broadcastOptInState(userOptedIn: Boolean, coroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.Default)) {
        //It is possible that other threads are making changes to object member while Coroutine is trying to read
        try {
            // Passing null explicitly falls back to a new Default-dispatcher scope, the same as
            // the default argument.
            val selectedScope = coroutineScope ?: CoroutineScope(Dispatchers.Default)
            selectedScope.launch {
                // The loop runs later on the coroutine, not on the caller's thread.
                val snapshot = synchronized(subscribers) { HashMap(subscribers) }
                snapshot.forEach {
                    if (it.value != userOptedIn) {
                        it.key.onOptedInStateChange(userOptedIn)
                        // The loop walks a copy, so changes to the map do not disturb it. The
                        // state is recorded only after the callback
                        // returns.
                        synchronized(subscribers) {
                            if (subscribers.containsKey(it.key)) subscribers[it.key] = userOptedIn
                        }
                    }
                }
            }
        }
        catch (cme: ConcurrentModificationException){
            Logger.exception("broadcastOptInState", cme)
        }
    }
}
