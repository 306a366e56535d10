package com.cyrizo.context.services

import android.os.Bundle
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.context.models.ContextData

/**
 * A contract used to fetch data (or information) related to a user's environment. There are pre-defined
 * plugins such as: **Network** or **Battery**. For more advance functionalities (eg: **Google Locations**)
 * refer to [CyrizoContextPlugin]
 *
 * There are only four functions required:
 * Function | Description
 * --- | ---
 * [isSupported] | Informs the library of device compatibility on which a ContextPlugin may be running a certain way. (eg: **Bluetooth**). An unsupported state will log an exception.
 * [getRequiredPermissions] | To specify to the library the list of permissions your plugin requires. An empty list / array is acceptable if your plugin does not require any runtime permissions.
 * [getData] | Perform your magic behind this function to fetch, compute or "get" the data you need. Throw [java.lang.Exception] if a value was not retrieved
 * [initialize] | To pass in any configuration input data related to this plugin.
 *
 *@see CyrizoContextPlugin
 *
 */
interface ContextDataRetriever {
    /**
     * Called by the worker before isSupported, with a bundle built from the work input data.
     */
    fun initialize(inputData: Bundle?)
    fun isSupported(): Boolean
    /**
     * The worker catches any exception from here and returns a retry result.
     */
    @Throws(CyrizoException::class)
    fun getData(): ContextData
    /**
     * Every listed permission must be granted, otherwise the worker fails without calling getData;
     * an empty array passes.
     */
    fun getRequiredPermissions(): Array<String>
}
