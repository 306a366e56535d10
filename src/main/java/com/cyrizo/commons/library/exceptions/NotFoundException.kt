/*
 * Error for a missing object; it defaults to code 404 unless a code is given.
 */
package com.cyrizo.commons.library.exceptions

class NotFoundException : CyrizoException {
    constructor() : super("The object that you are trying to retrieve could not be found.", 404)
    constructor(errorCode: Int) : super("The object that you are trying to retrieve could not be found.", errorCode)
}
