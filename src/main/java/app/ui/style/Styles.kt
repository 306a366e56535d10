/*
 * Holds a list of Paris styles, which is empty by default.
 */
package app.ui.style

import com.airbnb.paris.styles.Style

data class Styles(val list: List<Style> = ArrayList())
