/*
 * Shows notification opt-in items as RecyclerView rows, each with a body text and an image loaded
 * through Glide when one is present.
 */
package com.cyrizo.concierge.guidedoptin.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.model.NotificationsOptInItem
import com.bumptech.glide.Glide

/**
 * getItemCount reads this var directly, so a replaced list only appears after the adapter is
 * notified of the change.
 */
internal class NotificationOptInAdapter(
    var notificationOptInItems: List<NotificationsOptInItem>
) : RecyclerView.Adapter<NotificationOptInAdapter.NotificationOptInViewHolder>() {

    override fun getItemCount(): Int {
        return notificationOptInItems.size
    }

    override fun onBindViewHolder(holder: NotificationOptInViewHolder, position: Int) {
        // Zero marks an item without an image, which hides the ImageView rather than asking Glide
        // to load it.
        if (notificationOptInItems[position].image != 0) {
            // Restoring VISIBLE matters because holders are reused and may have been hidden while
            // bound to an imageless item.
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.image.context)
                .load(notificationOptInItems[position].image)
                .into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }

        holder.body.setText(notificationOptInItems[position].body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationOptInViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_guided_notification_item, parent, false)
        return NotificationOptInViewHolder(itemView)
    }

    internal class NotificationOptInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView

        var body: TextView

        init {
            // Views are looked up once per holder, so binding avoids repeated findViewById calls.
            image = view.findViewById(R.id.cyrizo_guided_notification_item_image)
            body = view.findViewById(R.id.cyrizo_guided_notification_item_text)
        }
    }

}
