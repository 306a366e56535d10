package com.cyrizo.concierge.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Event;
import com.cyrizo.concierge.models.Events;
import com.cyrizo.concierge.viewpopulators.EventsViewPopulator;

/**
 * <p>
 *     <h3>EventsViewHolder</h3>
 *     <p>
 *         Viewholder that populates {@link Events} data.
 *     </p>
 * </p>
 */
public class EventsViewHolder extends CyrizoViewHolder<Events> {
    // Views
    private View eventView;
    /**
     * These fields only point at the views of the most recently inflated row, and each loop pass
     * overwrites them.
     */
    private ImageView imgHeader;
    private TextView txtTitle;
    private TextView txtLocation;
    private TextView txtDate;
    /**
     * The cast requires the item layout's root to be a LinearLayout, otherwise construction throws
     * ClassCastException.
     */
    private final LinearLayout thisView;
    // View populator
    private EventsViewPopulator eventsViewPopulator;

    public EventsViewHolder(View itemView, EventsViewPopulator eventsViewPopulator) {
        super(itemView);
        // Get root layout.
        thisView = (LinearLayout) itemView;
        // Set the view populator.
        this.eventsViewPopulator = eventsViewPopulator;
    }

    @Override
    public void bindData(Events data, CyrizoNavigator cyrizoNavigator) {
        // A recycled holder still holds the rows from its previous item, so it must be cleared
        // first or rows pile up. An empty event list leaves the container empty.
        thisView.removeAllViews();
        // Loop through all events and add them to the parent view.
        for (Event event: data.events.getList()) {
            // Inflate layout.
            eventView = LayoutInflater.from(thisView.getContext()).inflate(R.layout.cyrizo_con_item_template_event_item, thisView, false);
            // Setup views.
            imgHeader = eventView.findViewById(R.id.cyrizo_con_events_item_imgHeader);
            txtTitle = eventView.findViewById(R.id.cyrizo_con_events_item_txtTitle);
            txtLocation = eventView.findViewById(R.id.cyrizo_con_events_item_txtLocation);
            txtDate = eventView.findViewById(R.id.cyrizo_con_events_item_txtDate);
            // Populate views.
            eventsViewPopulator.populate(event, cyrizoNavigator, txtTitle, txtLocation, txtDate, imgHeader, eventView);
            // Add to parent container.
            thisView.addView(eventView);
        }
    }
}
