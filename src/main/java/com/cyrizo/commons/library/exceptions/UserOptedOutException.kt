package com.cyrizo.commons.library.exceptions

/**
 * The gateway refused the call because the user has opted out (HTTP 403).
 */
class UserOptedOutException(message: String?) : CyrizoException(message)
