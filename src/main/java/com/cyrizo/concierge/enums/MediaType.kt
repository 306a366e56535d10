/*
 * Maps each media kind to the lowercase string compared against media type fields.
 */
package com.cyrizo.concierge.enums

enum class MediaType(val type: String){
    IMAGE("image"),
    VIDEO("video")
}
