/*
 * Binds a list of location items into RecyclerView rows, each showing an optional image and a body
 * text.
 */
package com.cyrizo.concierge.guidedoptin.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.model.LocationOptInItem
import com.bumptech.glide.Glide

/**
 * The list is a public var, and getItemCount just reads its size, so the adapter must be notified
 * after the list is replaced.
 */
internal class LocationOptInAdapter(
    var locationOptInItems: List<LocationOptInItem>
) : RecyclerView.Adapter<LocationOptInAdapter.LocationOptInViewHolder>() {

    override fun getItemCount(): Int {
        return locationOptInItems.size
    }

    override fun onBindViewHolder(holder: LocationOptInViewHolder, position: Int) {
        // An image value of 0 means no image, so the view is hidden instead of loaded.
        if (locationOptInItems[position].image != 0) {
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier row.
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.image.context)
                .load(locationOptInItems[position].image)
                .into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }

        holder.body.setText(locationOptInItems[position].body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationOptInViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_guided_location_item, parent, false)
        return LocationOptInViewHolder(itemView)
    }

    internal class LocationOptInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView

        var body: TextView

        init {
            image = view.findViewById(R.id.cyrizo_guided_location_item_image)
            body = view.findViewById(R.id.cyrizo_guided_location_item_text)
        }
    }

}
