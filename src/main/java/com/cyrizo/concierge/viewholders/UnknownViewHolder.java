package com.cyrizo.concierge.viewholders;

import android.view.View;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.models.BaseTemplate;

/**
 * The row shown for content that no registered view provider renders: it binds nothing.
 */
public class UnknownViewHolder extends CyrizoViewHolder<BaseTemplate> {

    public UnknownViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BaseTemplate data, CyrizoNavigator cyrizoNavigator) {
    }
}
