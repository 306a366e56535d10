package com.cyrizo.concierge.viewproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.models.Text
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.cyrizo.concierge.viewholders.TextViewHolder

/**
 * View Provider for a TextView Content Template. Provides a TextViewHolder for recyclerview.
 */
@Deprecated(message = "TextView Content Template ViewProvider will be disabled in v4.0.0")
class TextViewProvider : CyrizoViewProvider<Text> {

    // region: Override methods
    /**
     * @return The Text class type
     */
    override fun getClassType(): Class<Text> {
        return Text::class.java
    }

    /**
     * Fetches Text Content Type
     */
    override fun getContentType(): String {
        // Reported as-is; changing this string changes which content type this provider claims.
        return "ctn-cyrizo-concierge-text"
    }

    /**
     * Returns TextViewHolder
     *
     * @param parent The parent View Group
     * @return TextViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<Text> {
        // Inflates the same way as the survey item: parent gives layout params, and attachToRoot
        // stays false since the RecyclerView attaches the view. The return type is
        // CyrizoViewHolder<Text>, so callers see only the base type.
        return TextViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.cyrizo_con_item_text, parent, false))
    }

    /**
     * Does nothing when the push is opened
     *
     * @param model The Text model
     * @param cyrizoNavigator The CyrizoNavigator to navigate fragments
     */
    override fun onPushOpened(model: Text, cyrizoNavigator: CyrizoNavigator) {
        // Text - Content can't be opened
        return
    }
    // endregion: Override methods
}
