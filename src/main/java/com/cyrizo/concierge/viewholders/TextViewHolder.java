package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.TextView;

import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.models.Text;

/**
 * Viewholder used to display {@link Text} data: the localized text in one TextView.
 */
public class TextViewHolder extends CyrizoViewHolder<Text> {
    private final TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.cyrizo_con_item_text_txtText);
    }

    @Override
    public void bindData(Text data, CyrizoNavigator cyrizoNavigator) {
        textView.setText(data.text == null ? "" : data.text.getValue());
    }
}
