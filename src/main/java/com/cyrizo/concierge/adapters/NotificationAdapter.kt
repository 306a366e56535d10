/*
 * Shows NotificationContent rows in a RecyclerView, binding each from its wrapped BaseTemplate
 * together with the navigator. The list is held here and replaced whole by submitList, which
 * redraws every row instead of diffing. View types and holder creation follow the content type
 * hash, with the same provider lookup and fallback view as the feed.
 */
package com.cyrizo.concierge.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmelor.dralerel.ui.ViewInflater
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.cyrizo.concierge.viewholders.UnknownViewHolder

internal class NotificationAdapter(
    private val cyrizoViewProviderGetter: CyrizoViewProviderGetter,
    private val cyrizoNavigator: CyrizoNavigator
): RecyclerView.Adapter<CyrizoViewHolder<BaseTemplate>>() {

    private val currentList = mutableListOf<NotificationContent>()

    /**
     * Returns the live list itself, so changes made through it bypass submitList and trigger no
     * notify call.
     */
    internal fun getCurrentList() = currentList

    override fun getItemCount() = currentList.size

    /**
     * Item ids come from the content id's hash, widened to Long.
     */
    override fun getItemId(position: Int) = currentList[position].baseTemplate.content.id.hashCode().toLong()

    override fun getItemViewType(position: Int) = currentList[position].baseTemplate.content.type.hashCode()

    /**
     * Clearing before adding makes the new list fully replace the old one, and an empty list
     * empties the adapter.
     */
    fun submitList(list: List<NotificationContent>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CyrizoViewHolder<BaseTemplate>, position: Int) {
        holder.bindData(currentList[position].baseTemplate, cyrizoNavigator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CyrizoViewHolder<BaseTemplate> {
        val allViewProviders = cyrizoViewProviderGetter.getCyrizoViewProviders()

        allViewProviders?.firstOrNull { it.getContentType().hashCode() == viewType }?.apply {
            return onCreateViewHolder(parent) ?: UnknownViewHolder(
                ViewInflater.inflateView(
                    parent,
                    android.R.layout.simple_list_item_1,
                    parent,
                    false
                )
            )
        }

        return UnknownViewHolder(ViewInflater.inflateView(parent, android.R.layout.simple_list_item_1, parent, false))
    }
}
