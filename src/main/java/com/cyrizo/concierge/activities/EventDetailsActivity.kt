/*
 * Shows a single event: the event extra is read, its title value becomes the activity title, and
 * the event is handed to EventDetailsFragment.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.fragments.EventDetailsFragment
import com.cyrizo.concierge.models.Event

class EventDetailsActivity : SingleFragmentActivity() {
    companion object {
        const val EXTRA_EVENT_DETAILS = "cyrizo_con_extra_event_details"
    }
    override fun onCreateSingleContentActivity(intent: Intent): Fragment {

        val event = intent.getParcelableExtra<Event>(EXTRA_EVENT_DETAILS)
        // A missing event or title leaves the title null.
        title = event?.title?.value

        return EventDetailsFragment.newInstance(
            event
        )
    }

}
