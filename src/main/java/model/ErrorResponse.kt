package model

/**
 * The error body of the liveness analysis API: the server's error code and message.
 */
data class ErrorResponse(val code: Int?, val message: String?)
