/*
 * Fills RecyclerView rows with the opt-out info items; each row shows the item's body text and, if
 * it has one, its image.
 */
package com.cyrizo.concierge.guidedoptin.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.model.ConciergeOptOutItem
import com.bumptech.glide.Glide

/**
 * Rows are counted from this var, so replacing it requires notifying the adapter before the new
 * items show.
 */
internal class OptOutAdapter(
    var locationOptInItems: List<ConciergeOptOutItem>
) : RecyclerView.Adapter<OptOutAdapter.OptOutViewHolder>() {

    override fun getItemCount(): Int {
        return locationOptInItems.size
    }

    override fun onBindViewHolder(holder: OptOutViewHolder, position: Int) {
        // An image of 0 hides the ImageView; any other value goes to Glide for loading.
        if (locationOptInItems[position].image != 0) {
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.image.context)
                .load(locationOptInItems[position].image)
                .into(holder.image)
        } else {
            // Hiding with GONE lets the text take the space and keeps a recycled row from showing
            // an old image.
            holder.image.visibility = View.GONE
        }

        holder.body.setText(locationOptInItems[position].body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptOutViewHolder {
        // The row is inflated with the parent for layout params but not attached, which leaves
        // attachment to RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_guided_opt_out_item, parent, false)
        return OptOutViewHolder(itemView)
    }

    internal class OptOutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView

        var body: TextView

        init {
            image = view.findViewById(R.id.cyrizo_opt_out_item_image)
            body = view.findViewById(R.id.cyrizo_opt_out_item_text)
        }
    }

}
