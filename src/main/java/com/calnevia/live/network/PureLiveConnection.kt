/*
 * Holds the settings for a base URL that uses either a token or a username and password, and Type
 * records which one. Each factory fills only the fields its type needs and leaves the rest null.
 */
package com.calnevia.live.network

import auth.model.Token

data class PureLiveConnection(
    val baseUrl: String,
    val type: Type,
    val username: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expireDate: Long? = null,
    val password: String? = null
){

    companion object {
        @JvmStatic
        fun ofToken(host: String, token: String): PureLiveConnection {
            return PureLiveConnection(host, Type.TOKEN, accessToken = token)
        }

        @JvmStatic
        fun ofCredentials(
            host: String,
            username: String,
            password: String
        ): PureLiveConnection {
            return PureLiveConnection(host, Type.CREDENTIALS, username = username, password = password)
        }

        fun fromToken(host: String, token: Token) =
            PureLiveConnection(host, Type.TOKEN, accessToken = token.accessToken, refreshToken = token.expireToken, expireDate = token.expireDate)
    }


}
