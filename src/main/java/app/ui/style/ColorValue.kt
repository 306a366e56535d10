/*
 * Wraps an Int color so it is typed apart from other Ints.
 */
package app.ui.style

data class ColorValue(val colorValue: Int)
