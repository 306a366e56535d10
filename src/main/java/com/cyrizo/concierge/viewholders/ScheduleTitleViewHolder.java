/*
 * Shows a schedule date heading, setting its title from the Text item's header value on each bind;
 * the navigator is not used.
 */
package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Text;

public class ScheduleTitleViewHolder extends CyrizoViewHolder<Text> {
    private final TextView txtTitle;

    public ScheduleTitleViewHolder(View itemView) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.cyrizo_con_item_template_schedule_title_txtTitle);
    }

    @Override
    public void bindData(Text data, CyrizoNavigator cyrizoNavigator) {
        txtTitle.setText(data.header.getValue());
    }
}
