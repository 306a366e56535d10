package com.cyrizo.concierge.exception

import com.cyrizo.commons.library.exceptions.CyrizoException

/**
 * Exception that is thrown when logout requested before login is complete
 */
class ConciergeUnauthenticatedException : CyrizoException("Authentication required before logging out")
