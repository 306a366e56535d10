package com.calnevia.live.exceptions

/** No network is available for a call that needs one. */
class NoNetworkException : Exception("No network connection")
