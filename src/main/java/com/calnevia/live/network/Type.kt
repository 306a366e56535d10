/*
 * Marks whether a connection uses a token or a username and password.
 */
package com.calnevia.live.network

enum class Type {
    TOKEN, CREDENTIALS
}
