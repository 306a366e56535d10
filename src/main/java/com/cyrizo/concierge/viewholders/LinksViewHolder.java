/*
 * Lists the links of a Links item as rows inside a vertical LinearLayout root. Each bind clears
 * the root and inflates one row per link. It sets the row's rule visibility, has the
 * LinksViewPopulator fill the title and body using the item's content id, and then appends the
 * row.
 */
package com.cyrizo.concierge.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Link;
import com.cyrizo.concierge.models.Links;
import com.cyrizo.concierge.viewpopulators.LinksViewPopulator;

public class LinksViewHolder extends CyrizoViewHolder<Links> {
    private LinearLayout thisView;
    private View linkViewRule;
    private View linkView;
    private TextView linkHeading;
    private TextView linkBody;

    private LinksViewPopulator linksViewPopulator;

    public LinksViewHolder(View view, LinksViewPopulator linksViewPopulator) {
        super(view);
        thisView = (LinearLayout) view;
        this.linksViewPopulator = linksViewPopulator;
    }

    @Override
    public void bindData(Links data, CyrizoNavigator cyrizoNavigator) {
        // Starts false and turns true once the first row is handled. With three links, the rule is
        // visible on row one and gone on rows two and three.
        boolean isFirst = false;
        // The holder is reused across binds, so the old rows are removed first; otherwise a rebind
        // would add to the previous rows. An empty list leaves the root empty.
        thisView.removeAllViews();
        for (Link link : data.links.getList()) {
            // Inflate layout.
            linkView = LayoutInflater.from(thisView.getContext()).inflate(R.layout.cyrizo_con_item_template_link, thisView, false);
            // Setup views.
            linkHeading = linkView.findViewById(R.id.cyrizo_con_item_template_link_txtTitle);
            linkBody = linkView.findViewById(R.id.cyrizo_con_item_template_link_txtBody);
            linkViewRule = linkView.findViewById(R.id.cyrizo_con_item_template_link_viewRule);
            // Only the first link shows its rule.
            if (!isFirst) {
                linkViewRule.setVisibility(View.VISIBLE);
                isFirst = true;
            } else {
                linkViewRule.setVisibility(View.GONE);
            }
            // Populate views.
            linksViewPopulator.populate(link, data.getContent().getId(), linkHeading, linkBody, linkView);
            // Add to parent container.
            thisView.addView(linkView);
        }
    }
}
