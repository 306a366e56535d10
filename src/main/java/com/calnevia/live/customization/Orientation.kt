/*
 * Lists four directions: top, bottom, left and right, with no attached data.
 */
package com.calnevia.live.customization

enum class Orientation {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
