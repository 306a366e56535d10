package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.ScheduleFeedFragment
import com.cyrizo.concierge.models.Schedule
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.cyrizo.concierge.viewholders.ScheduleViewHolder
import com.cyrizo.concierge.viewpopulators.ScheduleViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Schedule] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Schedule Content Template ViewProvider will be disabled in v4.0.0")
class ScheduleViewProvider(
    private val scheduleViewPopulator: ScheduleViewPopulator
):CyrizoViewProvider<Schedule> {

    /**
     * Public constructor for the ViewProvider
     * @param context Application context is required.
     */
    constructor(context: Context):this(ScheduleViewPopulator(ContentAnalytics(context)))


    /**
     * Must stay Schedule to agree with the provider's generic type.
     */
    override fun getClassType(): Class<Schedule> {
        return Schedule::class.java
    }

    /**
     * Distinct identifier for the schedule template within this package.
     */
    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-schedule"
    }

    /**
     * The full Schedule model is passed to the feed fragment, so no item is picked out here.
     */
    override fun onPushOpened(model: Schedule, cyrizoNavigator: CyrizoNavigator) {
        val scheduleFragment = ScheduleFeedFragment.newInstance(model)
        cyrizoNavigator.openFragment(scheduleFragment)
    }

    /**
     * Declared as the base CyrizoViewHolder<Schedule> rather than ScheduleViewHolder, so callers
     * see only the base type. The view is not attached to the parent on inflation, and every
     * holder shares one populator.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<Schedule> {
        return ScheduleViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cyrizo_con_item_template_schedule, parent, false),
                scheduleViewPopulator)
    }
}
