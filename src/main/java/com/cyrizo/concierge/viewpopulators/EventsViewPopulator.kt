package com.cyrizo.concierge.viewpopulators

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.Utils
import com.cyrizo.concierge.activities.EventDetailsActivity
import com.cyrizo.concierge.models.Event

import app.constants.ViewUtils

import com.bumptech.glide.Glide

/**
 * Binds event data to views. The nullable views are skipped when absent, so one method serves both
 * the short and the full layout.
 */
class EventsViewPopulator {
    /**
     * Populate the views with [Event] data
     * @param event Event the [Event] holding data to be populated
     * @param cyrizoNavigator CyrizoNavigator The [CyrizoNavigator] implementation to enable the action triggering [Activity]
     * @param titleView TextView The [TextView] holding the event's title
     * @param locationView TextView The [TextView] holding the event's location
     * @param dateView TextView The [TextView] holding the event's date range
     * @param eventView View The [View] to populated
     * @return Void
     */
    @SuppressLint("RestrictedApi")
    fun populate(event: Event, cyrizoNavigator: CyrizoNavigator?, titleView: TextView?, locationView: TextView, dateView: TextView, imgHeader: ImageView, eventView: View?, addressView: TextView?, ctaView: TextView?, phoneView: TextView?, descriptionView: TextView?) {
        Glide.with(imgHeader.context)
                .load(event.coverPhotoURL)
                .apply(RequestOptions()
                        .centerCrop()
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imgHeader)
        // TextUtils.isEmpty is true for both null and "", so a missing title shows as empty text.
        titleView?.text = if (TextUtils.isEmpty(event.title.getValue())) "" else event.title.getValue()
        locationView.text = if (TextUtils.isEmpty(event.venueDescription.getValue())) "" else event.venueDescription.getValue()
        dateView.text = Utils.getDateRange(event.startDate, event.endDate)
        // The click is wired only when both the view and the navigator are given; otherwise this
        // call adds no listener.
        if (eventView != null && cyrizoNavigator != null)
            ViewUtils.setClickListener(eventView) { _ ->
                val data = Bundle()
                data.putParcelable("cyrizo_con_extra_event_details", event)
                cyrizoNavigator.openActivity(EventDetailsActivity::class.java, data)
            }
        addressView?.run {
            // The address is underlined only when a description view is also given; otherwise it
            // is plain text.
            if (descriptionView != null)  {
                val content = SpannableString(event.address)
                // The span covers the whole string, from 0 to its length.
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                text = content
            } else text = event.address
        }
        ctaView?.run {
            // INVISIBLE keeps the space and stops the view from taking taps, so the listener below
            // cannot fire without a URL.
            visibility = if (TextUtils.isEmpty(event.url)) View.INVISIBLE else View.VISIBLE
            ViewUtils.setClickListener(this) { view ->
                val url = event.url
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app can open this URL, so the tap does nothing.
                }
            }
        }
        phoneView?.run {
            if (!TextUtils.isEmpty(event.phoneNumber)) {
                if (descriptionView != null) {
                    val content = SpannableString(event.phoneNumber)
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    text = content
                } else text = event.phoneNumber
            } else setText(android.R.string.unknownName)
        }
        descriptionView?.text = event.description.getValue()
    }

    /**
     * Short form that passes null for the address, CTA, phone and description views. It sets only
     * the title, location, date, image and tap.
     */
    fun populate(data: Event, cyrizoNavigator: CyrizoNavigator, titleView: TextView, locationView: TextView, dateView: TextView, imgHeader: ImageView, eventView: View) {
        populate(data, cyrizoNavigator, titleView, locationView, dateView, imgHeader, eventView, null, null, null, null)
    }
}
