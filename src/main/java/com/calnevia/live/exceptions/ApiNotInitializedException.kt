package com.calnevia.live.exceptions

/** A back-end call was made before an API connection was set. */
class ApiNotInitializedException : PureLiveException("API connection is not set. Call setApiConnection first")
