/*
 * Wraps any Throwable in a PureLiveException, keeping its message and the original error.
 */
package app.util4

import com.calnevia.live.exceptions.PureLiveException

val PureLiveExceptionMapper: (Throwable) -> PureLiveException =
	{ error ->
		PureLiveException(message = error.message, error)
	}
