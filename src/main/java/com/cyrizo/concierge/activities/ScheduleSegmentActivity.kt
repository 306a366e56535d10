/*
 * Hosts one ScheduleSegmentFragment built from the intent's ScheduleSegment parcelable, and uses
 * the segment's title as the activity title.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.fragments.ScheduleSegmentFragment
import com.cyrizo.concierge.models.ScheduleSegment

internal class ScheduleSegmentActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_SCHEDULE_SEGMENT = "cyrizo_con_schedule_segment"
    }

    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        val scheduleSegment =
            intent.getParcelableExtra<ScheduleSegment>(EXTRA_SCHEDULE_SEGMENT)
        // A missing extra or title leaves the title null; the fragment still receives the possibly
        // null segment.
        title = scheduleSegment?.title?.value
        return ScheduleSegmentFragment.newInstance(scheduleSegment)
    }
}
