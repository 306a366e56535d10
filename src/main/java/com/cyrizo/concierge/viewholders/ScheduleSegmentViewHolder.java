/*
 * Shows one schedule segment row. The constructor finds the clickable container, the time range,
 * title and description, the two bullet images and the bottom rule once. bindData forwards all of
 * these except the rule to the ScheduleViewPopulator, together with the navigator passed to
 * bindData.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.ScheduleSegment;
import com.cyrizo.concierge.viewpopulators.ScheduleViewPopulator;

public class ScheduleSegmentViewHolder extends CyrizoViewHolder<ScheduleSegment> {
    private final CyrizoNavigator cyrizoNavigator;
    private final View clickableArea;
    private final TextView timeRangeView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final View ruleView;
    private final ImageView bulletOutView;
    private final ImageView bulletInView;
    private ScheduleViewPopulator scheduleViewPopulator;

    public ScheduleSegmentViewHolder(CyrizoNavigator cyrizoNavigator, View itemView, ScheduleViewPopulator scheduleViewPopulator) {
        super(itemView);
        this.cyrizoNavigator = cyrizoNavigator;
        clickableArea = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_lytContainer);
        timeRangeView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtTimeRange);
        titleView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtTitle);
        descriptionView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_txtDescription);
        ruleView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_viewRuleBottom);
        bulletOutView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_imgBulletOut);
        bulletInView = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_segment_imgBulletIn);
        this.scheduleViewPopulator = scheduleViewPopulator;
    }

    /**
     * Uses INVISIBLE rather than GONE, so a last row keeps its height. bindData never touches the
     * rule, so a recycled holder keeps the state from the previous setLast call until setLast is
     * called again.
     */
    public void setLast(boolean value) {
        ruleView.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void bindData(final ScheduleSegment data, CyrizoNavigator cyrizoNavigator) {
        scheduleViewPopulator.populate(cyrizoNavigator, data, clickableArea, timeRangeView, titleView, descriptionView, bulletOutView, bulletInView);
    }
}
