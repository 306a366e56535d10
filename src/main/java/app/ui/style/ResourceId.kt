/*
 * Wraps an Int resource id in its own type with value equality.
 */
package app.ui.style

data class ResourceId(val resId: Int)
