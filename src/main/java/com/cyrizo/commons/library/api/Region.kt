package com.cyrizo.commons.library.api

enum class Region(val url: String) {
    EUROPE("https://v3-europe.platform.example"),
    SOUTH_AMERICA("https://v3-sa.platform.example"),
    CANADA("https://v3.canada.platform.example"),
    US("https://v3.platform.example"),
    Demo("https://api.demo.platform.example")
}
