/*
 * Holds a repository result: data, an error, or neither, both defaulting to null.
 */
package com.cyrizo.concierge.repository

import com.cyrizo.commons.library.exceptions.CyrizoException

data class RepositoryResponse<T>(val data: T? = null, val error: CyrizoException? = null)
