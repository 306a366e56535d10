/*
 * Generic RecyclerView holder that keeps its owning ConciergeFragment and view; subclasses
 * override the no-op bindData.
 */
package com.cyrizo.concierge.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyrizo.concierge.ConciergeFragment

internal abstract class BaseViewHolder<T>(val fragment: ConciergeFragment, val itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    open fun bindData(data: T) {}
}
