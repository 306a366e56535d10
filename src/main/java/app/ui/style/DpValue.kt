/*
 * Wraps an Int dp amount, with value equality from data class.
 */
package app.ui.style

data class DpValue(val dpValue: Int)
