package com.cyrizo.context

internal const val TAG_CM = "CtxManager"

/**
 * Shared by the files of this package (ContextManager uses them).
 */
internal const val KEY_PRIORITY = "priority"
internal const val API_CONTEXT_DATA = "/context/ctxdata"
