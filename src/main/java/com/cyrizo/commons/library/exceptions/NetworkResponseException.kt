package com.cyrizo.commons.library.exceptions

/**
 * This is an exception for when an unknown network error was encountered.
 */
class NetworkResponseException : CyrizoException {
    constructor() : super("The network request has encountered an unknown error.")
    constructor(method: String) : super("The network request has encountered an unknown error - $method.")

    /**
     * The code goes to CyrizoException; the message is the same for every code.
     */
    constructor(errorCode: Int) : super("There was an error while making your network request", errorCode)
    /**
     * For example, (500, "down") gives "Server Error : down".
     */
    constructor(errorCode: Int, message: String) : super("Server Error : $message", errorCode)
}
