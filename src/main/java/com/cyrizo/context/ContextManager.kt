package com.cyrizo.context

private const val TAG_CM = "CtxManager"

/**
 * File-private, so these are visible only within this file.
 */
private const val KEY_PRIORITY = "priority"
private const val API_CONTEXT_DATA = "/context/ctxdata"
