/*
 * Supplies the Events content template: it pairs a fixed content-type string with the Events model
 * class, builds view holders that share one populator, which the no-argument constructor creates
 * with no analytics, and on a push open shows a details fragment for the first event.
 */
package com.cyrizo.concierge.viewproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.EventDetailsFragment
import com.cyrizo.concierge.models.Event
import com.cyrizo.concierge.models.Events
import com.cyrizo.concierge.viewholders.EventsViewHolder
import com.cyrizo.concierge.viewpopulators.EventsViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Events] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Events Content Template ViewProvider will be disabled in v4.0.0")
class EventsViewProvider(private val eventsViewPopulator: EventsViewPopulator) : CyrizoViewProvider<Events> {

    /**
     * Public constructor for the ViewProvider
     */
    constructor() : this(EventsViewPopulator())

    override fun getClassType(): Class<Events> {
        return Events::class.java
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-event"
    }

    override fun onPushOpened(model: Events, cyrizoNavigator: CyrizoNavigator) {
        model.events.let {
            // Guards the index below: with no events, a push open does nothing and no fragment is
            // opened.
            if(it.list.isNotEmpty()) {
                // Reads the list through model.events again, the same object as it; the first
                // entry is cast to Event, so an entry of another type throws ClassCastException.
                val eventDetailsFragment = EventDetailsFragment.newInstance(model.events.list[0] as Event)
                cyrizoNavigator.openFragment(eventDetailsFragment)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): EventsViewHolder {
        return EventsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_con_item_template_events, parent, false), eventsViewPopulator)
    }
}
