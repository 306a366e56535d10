/*
 * Checked exception that can carry an API error code, a request text and a category along with the
 * usual message and cause. The secondary constructors set only message, cause and code, so request
 * and type stay null. toString calls toDetailedString without the category, which joins the parts
 * that are present in a fixed order and skips nulls.
 */
package com.calnevia.live.exceptions

open class PureLiveException(
    override val message: String? = null,
    override val cause: Throwable? = null,
    val errorCode: Int? = null,
    val request: String? = null,
    val type: Type? = null
) : Exception(message, cause) {

    constructor(apiErrorCode: Int?, message: String?) : this(
        message = message,
        errorCode = apiErrorCode
    )

    constructor(apiErrorCode: Int?, throwable: Throwable) : this(
        message = throwable.message,
        cause = throwable,
        errorCode = apiErrorCode
    )

    constructor(throwable: Throwable) : this(
        message = throwable.message,
        cause = throwable
    )

    enum class Type {
        DEVICE,
        FORMAT,
        API
    }

    override fun toString(): String {
        return toDetailedString(false)
    }

    fun toDetailedString(showType: Boolean): String {
        val sb = StringBuilder()
        if (showType && type != null) {
            sb.append(type.name)
            sb.append("\n\n")
        }
        if (request != null) {
            sb.append(request)
            sb.append("\n\n")
        }
        if (errorCode != null) {
            sb.append("error code ")
            sb.append(errorCode)
            sb.append("\n")
        }
        // When only a cause was given, its text is used; for example, code 404 with message "x"
        // gives "error code 404\nx\n".
        val message = message ?: cause?.message
        if (message != null) {
            sb.append(message)
            sb.append("\n")
        }
        return sb.toString()
    }
}
