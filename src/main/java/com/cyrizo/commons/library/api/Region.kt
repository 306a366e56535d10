/*
 * Regions the client can target, each bound to the base URL that ServerConfig.url returns for its
 * address.
 */
package com.cyrizo.commons.library.api

import com.bridenix.banking.ServerConfig

enum class Region(val url: String) {
    EUROPE(ServerConfig.url("https://v3-europe.platform.example")),
    SOUTH_AMERICA(ServerConfig.url("https://v3-sa.platform.example")),
    CANADA(ServerConfig.url("https://v3.canada.platform.example")),
    US(ServerConfig.url("https://v3.platform.example")),
    Demo(ServerConfig.url("https://api.demo.platform.example"))
}
