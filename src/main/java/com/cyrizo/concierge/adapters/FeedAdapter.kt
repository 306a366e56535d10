/*
 * Shows BaseTemplate items in a RecyclerView and diffs each new list so that only changed rows
 * rebind. Each item's view type is the hash of its content type. onCreateViewHolder maps that hash
 * back to the first view provider whose content type has the same hash, and onBindViewHolder hands
 * the item and the fragment to the holder.
 */
package com.cyrizo.concierge.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.selmelor.dralerel.ui.ViewInflater
import com.cyrizo.concierge.ConciergeFragment
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.cyrizo.concierge.viewholders.UnknownViewHolder
import androidx.recyclerview.widget.ListAdapter

internal class FeedAdapter(
    private val cyrizoViewProviderGetter: CyrizoViewProviderGetter,
    private val conFrag: ConciergeFragment
): ListAdapter<BaseTemplate, CyrizoViewHolder<BaseTemplate>>(ITEM_CALLBACK) {

    override fun getItemCount(): Int {
        return currentList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the content's creation time rather than its id, and a missing item or
        // content gives 0.
        return getItem(position)?.content?.createdAt ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.content?.type.hashCode()
    }

    override fun onBindViewHolder(holder: CyrizoViewHolder<BaseTemplate>, position: Int) {
        getItem(position)?.apply {
            holder.bindData(this, conFrag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CyrizoViewHolder<BaseTemplate> {
        val allViewProviders = cyrizoViewProviderGetter.getCyrizoViewProviders()

        allViewProviders?.firstOrNull { it.getContentType().hashCode() == viewType }?.apply {
            // A matching provider may still return no holder; then, as when no provider matches, a
            // plain one-line system layout is shown.
            return onCreateViewHolder(parent) ?: UnknownViewHolder(ViewInflater.inflateView(parent, android.R.layout.simple_list_item_1, parent, false))
        }

        return UnknownViewHolder(ViewInflater.inflateView(parent, android.R.layout.simple_list_item_1, parent, false))
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<BaseTemplate>() {

            // Rows count as the same item when their content ids match; areContentsTheSame then
            // decides on a rebind by comparing the raw JSON data.
            override fun areItemsTheSame(oldItem: BaseTemplate, newItem: BaseTemplate)
                    = oldItem.content.id == newItem.content.id


            override fun areContentsTheSame(oldItem: BaseTemplate, newItem: BaseTemplate)
                    = oldItem.content.dataAsJson == newItem.content.dataAsJson
        }
    }

}
