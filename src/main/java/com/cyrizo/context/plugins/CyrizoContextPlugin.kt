package com.cyrizo.context.plugins

/**
 * Log tag shared by the context plugin classes.
 */
const val TAG_CONTEXT_PLUGIN = "ContextPlugin"
