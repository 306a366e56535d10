/*
 * Fills a schedule row's time range, title and description from a ScheduleSegment and tints its
 * two bullet images, using the selected colors while the current time lies inside the segment. The
 * navigator overload also binds the row's click to open the segment's detail fragment, then hands
 * every view to the shorter overload for filling.
 */
package com.cyrizo.concierge.viewpopulators

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.constants.ViewUtils
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.Utils
import com.cyrizo.concierge.fragments.ScheduleSegmentFragment
import com.cyrizo.concierge.models.ScheduleSegment
import java.util.Calendar

/**
 * Populates the views of a schedule segment.
 */
class ScheduleViewPopulator(private val contentAnalytics: ContentAnalytics) {


  fun populate(cyrizoNavigator: CyrizoNavigator, data: ScheduleSegment,
               clickableArea: View, timeRangeView: TextView,
               titleView: TextView, descriptionView: TextView,
               bulletOutView: ImageView, bulletInView: ImageView) {

    // Each click records engagement under the segment's content id, then builds a fresh
    // ScheduleSegmentFragment for the segment and opens it.
    ViewUtils.bindClick(clickableArea) {
      contentAnalytics.trackEngaged(data.content.id)
      val fragment = ScheduleSegmentFragment.newInstance(data)
      cyrizoNavigator.openFragment(fragment)
    }

    // Text and bullet colors are set right away; only the click action is deferred.
    populate(data, timeRangeView, titleView, descriptionView, bulletOutView, bulletInView)
  }

  /**
   * @param scheduleSegment Data.
   * @param timeRangeView TextView for the elapsed time range.
   * @param titleView TextView for the title.
   * @param descriptionView TextView for the description.
   * @param bulletOutView ImageView, bullet outer circle.
   * @param bulletInView ImageView, bullet inner circle.
   */
  fun populate(scheduleSegment: ScheduleSegment, timeRangeView: TextView,
               titleView: TextView, descriptionView: TextView,
               bulletOutView: ImageView, bulletInView: ImageView) {
    timeRangeView.text = Utils.getTimeRange(scheduleSegment.startDayTime, scheduleSegment.endDayTime)
    titleView.text = scheduleSegment.title.value
    descriptionView.text = scheduleSegment.description.value
    val now = Calendar.getInstance().time

    // Both bounds are strict, so at exactly the start instant the row is not highlighted; a null
    // start leaves it unhighlighted without any comparison.
    val selected = scheduleSegment.startDayTime != null && now.after(scheduleSegment.startDayTime) && now.before(scheduleSegment.endDayTime)
    // MULTIPLY scales the drawable's pixels by the chosen color; the inner bullet below uses the
    // same selected flag.
    bulletOutView.setColorFilter(ContextCompat.getColor(bulletOutView.context,
            if (selected) R.color.cyrizo_con_schedule_bullet_out_selected else R.color.cyrizo_con_schedule_bullet_out),
            PorterDuff.Mode.MULTIPLY)

    bulletInView.setColorFilter(ContextCompat.getColor(bulletInView.context,
            if (selected) R.color.cyrizo_con_schedule_bullet_in_selected else R.color.cyrizo_con_schedule_bullet_in),
            PorterDuff.Mode.MULTIPLY)
  }
}
