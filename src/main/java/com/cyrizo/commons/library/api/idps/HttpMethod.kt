package com.cyrizo.commons.library.api.idps

/**
 * Supported REST API methods
 */
enum class HttpMethod {
    /**
     * JwtIDP and JwtLoginIDP both return POST from getRequestType.
     */
    GET,
    POST,
    PUT,
    DELETE
}
