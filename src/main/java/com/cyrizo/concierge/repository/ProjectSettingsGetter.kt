/*
 * Fetches project settings of a given type, parsed into a JsonParser subclass. It delegates to
 * Project.getSettings and passes the callback and handler straight through.
 */
package com.cyrizo.concierge.repository

import android.content.Context
import android.os.Handler
import com.cyrizo.commons.library.api.results.ObjectResult
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.models.JsonParser
import com.cyrizo.commons.library.models.Project

class ProjectSettingsGetter(private val context: Context) {

    fun <T: JsonParser> getProjectSettings(type: String, classType: Class<T>, callback: ObjectResultCallback<T>, handler: Handler): ObjectResult<T> {
        // The application context is passed rather than the caller's context.
        return Project.getSettings(type, context.applicationContext, classType, callback, handler)
    }
}
