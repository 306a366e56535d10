/*
 * Shows one day of a Schedule as a collapsible list. buildCells finds the first of the next seven
 * days that has segments and builds a date title plus one clickable view per segment. bindData
 * adds them with only the first two visible. Show-more reveals or hides the rest and toggles the
 * bottom rule of the last view that was visible. View-all appears when expanded and the schedule
 * spans several days.
 */
package com.cyrizo.concierge.viewholders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.Utils;
import com.cyrizo.concierge.activities.ScheduleFeedActivity;
import com.cyrizo.concierge.activities.ScheduleSegmentActivity;
import com.cyrizo.concierge.models.Schedule;
import com.cyrizo.concierge.models.ScheduleSegment;
import com.cyrizo.concierge.viewpopulators.ScheduleViewPopulator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.constants.ViewUtils;

/**
 * <p>
 *     <h3>ScheduleViewHolder</h3>
 *     <p>
 *         Viewholder that shows the given {@link Schedule} data.
 *     </p>
 * </p>
 */
public class ScheduleViewHolder extends CyrizoViewHolder<Schedule>
{
    // Constants
    private static final int DAYS_SHOWN = 7;

    // Views
    private TextView showMoreTextView;
    private TextView viewAllTextView;

    private final LinearLayout container;

    /**
     * Views in display order: the date title at index 0, then the segments. Show-more toggles
     * index 2 onward.
     */
    private final List<View> segmentViews = new ArrayList<>();

    private boolean isExpanded;
    /**
     * True when the segment map has more than one day key, even though only one day is shown here.
     */
    private boolean hasMultipleDays;

    /**
     * The last view left visible while collapsed; handleLastVisibleRule makes its bottom rule
     * follow isExpanded.
     */
    private View lastVisibleView;

    // View populator
    private ScheduleViewPopulator scheduleViewPopulator;

    public ScheduleViewHolder(View itemView, ScheduleViewPopulator scheduleViewPopulator)
    {
        super(itemView);

        showMoreTextView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_txtShowMore);
        viewAllTextView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_txtViewAll);
        container = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_lytContainer);

        // Set the view populator.
        this.scheduleViewPopulator = scheduleViewPopulator;
    }

    /**
     * Appends to segmentViews without clearing it, so bindData clears the list first. If none of
     * the next seven days has segments, nothing is added.
     */
    private void buildCells(final Schedule schedule, final CyrizoNavigator cyrizoNavigator)
    {
        Map<String, LinkedList<ScheduleSegment>> data = schedule.generateSegmentList();
        hasMultipleDays = data.keySet().size() > 1;
        LinkedList<ScheduleSegment> segmentList;
        Calendar calendar = Calendar.getInstance();
        // Look for the first of the next days that has a schedule, skipping days without one
        for (int i = 0; i < DAYS_SHOWN; i++)
        {
            if (null == (segmentList = data.get(Utils.getWeekDayString(calendar.getTime()))))
            {
                // On the year's last day (365 or 366), the calendar wraps to day 1 of the next
                // year instead of stepping the day of year past its maximum.
                if (calendar.get(Calendar.DAY_OF_YEAR) == calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
                {
                    calendar.set(Calendar.DAY_OF_YEAR, 1);
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                }
                else
                {
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                }
                continue;
            }

            // Show date.
            View dateTitleView = LayoutInflater.from(container.getContext()).inflate(R.layout.cyrizo_con_item_template_schedule_title, container, false);
            ((TextView) dateTitleView.findViewById(R.id.cyrizo_con_item_template_schedule_title_txtTitle)).setText(Utils.getDateString(calendar.getTime()));
            segmentViews.add(dateTitleView);
            // Loop through all segments.
            for(final ScheduleSegment segment : segmentList) {
                // Inflate segment item.
                View segmentView = LayoutInflater.from(container.getContext()).inflate(R.layout.cyrizo_con_item_template_schedule_segment, container, false);
                // Set up views.
                TextView timeRangeView = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtTimeRange);
                TextView titleView = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtTitle);
                TextView descriptionView = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtDescription);
                ImageView bulletOutView = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_imgBulletOut);
                ImageView bulletInView = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_imgBulletIn);
                // Set click listener.
                ViewUtils.setClickListener(segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_lytContainer), view1 -> {
                    // Build bundle.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cyrizo_con_schedule_segment", segment);
                    cyrizoNavigator.openActivity(ScheduleSegmentActivity.class, bundle);
                });
                // Populate the view.
                scheduleViewPopulator.populate(segment, timeRangeView, titleView, descriptionView, bulletOutView, bulletInView);
                segmentViews.add(segmentView);
            }
            // Stops after the first day that has segments, so at most one date title is built.
            break;
        }
    }

    private void handleLastVisibleRule()
    {
        if (null != lastVisibleView)
        {
            // Collapsed hides this rule and expanded shows it; a view without that rule is left
            // alone.
            View lastVisibleRuleView = lastVisibleView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_viewRuleBottom);
            if (lastVisibleRuleView != null) {
                lastVisibleRuleView.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindData(final Schedule data, final CyrizoNavigator cyrizoNavigator)
    {
        // Resets all per-bind state first; otherwise a recycled holder would keep the previous
        // schedule's views, expansion state and last visible view.
        isExpanded = false;
        showMoreTextView.setText(R.string.cyrizo_con_schedule_show_more);
        container.removeAllViews();
        segmentViews.clear();
        viewAllTextView.setVisibility(View.GONE);
        lastVisibleView = null;

        buildCells(data, cyrizoNavigator);
        // Show more button only if there are 3 or more cells.
        showMoreTextView.setVisibility(segmentViews.size() < 3 ? View.GONE : View.VISIBLE);

        for (View segmentView : segmentViews)
        {
            // Before the final view is added, the child count equals size minus one, so only that
            // view loses its bottom rule. Example: with a title and three segments (size 4), the
            // count is 3 when the third segment arrives.
            if (container.getChildCount() == segmentViews.size() - 1)
                segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_viewRuleBottom).setVisibility(View.INVISIBLE);

            View viewTopRule = segmentView.findViewById(R.id.cyrizo_con_item_template_schedule_title_viewTopRule);
            if (viewTopRule != null) {
                if (container.getChildCount() > 0) {
                    viewTopRule.setVisibility(View.VISIBLE);
                }
            }
            container.addView(segmentView);
            // Visibility is judged after adding, so views at child counts 1 and 2 stay visible.
            // With a title and segments s1, s2, s3, only the title and s1 show, and
            // lastVisibleView ends as s1.
            segmentView.setVisibility(container.getChildCount() < 3 ? View.VISIBLE : View.GONE);
            if (segmentView.getVisibility() == View.VISIBLE) lastVisibleView = segmentView;
        }
        ViewUtils.setClickListener(showMoreTextView, view -> {
            isExpanded = !isExpanded;
            showMoreTextView.setText(isExpanded ? (R.string.cyrizo_con_schedule_show_less) : (R.string.cyrizo_con_schedule_show_more));
            // Show "View all" text view only when there are more than 1 day scheduled in the feed.
            viewAllTextView.setVisibility(isExpanded && hasMultipleDays ? View.VISIBLE : View.GONE);
            handleLastVisibleRule();
            // Starts at 2, matching the two views that stay visible while collapsed.
            for (int i = 2; i < segmentViews.size(); i++) {
                segmentViews.get(i).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }
        });
        ViewUtils.setClickListener(viewAllTextView, view -> {
            Bundle bundle = new Bundle();
            // Passes the whole schedule, not only the day shown.
            bundle.putParcelable("cyrizo_con_extra_schedule", data);
            cyrizoNavigator.openActivity(ScheduleFeedActivity.class, bundle);
        });

        // Applies the collapsed state to the last visible view's rule once the list is built.
        handleLastVisibleRule();

    }
}
