/*
 * Abstract RecyclerView holder for BaseTemplate items; each subclass must bind an item together
 * with the CyrizoNavigator passed at bind time.
 */
package com.cyrizo.concierge.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.models.BaseTemplate

abstract class CyrizoViewHolder<T : BaseTemplate>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bindData(data: T, cyrizoNavigator: CyrizoNavigator)
}
