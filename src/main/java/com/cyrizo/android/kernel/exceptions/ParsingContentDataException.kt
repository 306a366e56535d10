package com.cyrizo.android.kernel.exceptions

import com.cyrizo.commons.library.exceptions.CyrizoException

/**
 * It is a child [CyrizoException], thrown when the variable type of a field does not match the incoming JSON.
 */
class ParsingContentDataException(fieldName: String) : CyrizoException("You are trying to deserialize the fieldName - $fieldName - to a variable type that does not match the incoming JSON. Please look at the returned JSON to make sure your variable type matches.")
