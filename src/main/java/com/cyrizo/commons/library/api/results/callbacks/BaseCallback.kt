package com.cyrizo.commons.library.api.results.callbacks

import com.cyrizo.commons.library.exceptions.CyrizoException

/**
 * Failure path shared by every result callback; success methods are declared in the subinterfaces.
 */
interface BaseCallback {
    /**
     * Receive exceptions for custom error handling.
     *
     * @param exception - Can be CyrizoException
     */
    fun onException(exception: CyrizoException)
}
