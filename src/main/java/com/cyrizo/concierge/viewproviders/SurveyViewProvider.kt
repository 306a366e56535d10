package com.cyrizo.concierge.viewproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.SurveyFragment
import com.cyrizo.concierge.models.Survey
import com.cyrizo.concierge.viewholders.SurveyViewHolder

/**
 * View Provider for a Survey. Provides a SurveyViewHolder for recyclerview, and handles the
 * opened push.
 */
@Deprecated(message = "Survey Content Template ViewProvider will be disabled in v4.0.0")
class SurveyViewProvider : CyrizoViewProvider<Survey> {

    private var titleTextView: TextView? = null

    // region: Override methods
    /**
     * @return The Survey class type
     */
    override fun getClassType(): Class<Survey> {
        // Must name the same class as the Survey type argument.
        return Survey::class.java
    }

    /**
     * Fetches Survey Content Type
     */
    override fun getContentType(): String {
        return "SurveyQuestions"
    }

    /**
     * Returns SurveyViewHolder
     *
     * @param parent The parent View Group
     * @return SurveyViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): SurveyViewHolder {
        // Passing parent supplies its layout params, and attachToRoot stays false because the
        // RecyclerView attaches the returned view itself; attaching here would give the view two
        // parents.
        return SurveyViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.cyrizo_con_item_survey, parent, false))
    }

    /**
     * Starts SurveyFragment when the push is opened
     *
     * @param model The Survey model
     * @param cyrizoNavigator The CyrizoNavigator to navigate fragments
     */
    override fun onPushOpened(model: Survey, cyrizoNavigator: CyrizoNavigator) {
        // Opening a survey push always shows a SurveyFragment built from that model.
        cyrizoNavigator.openFragment(SurveyFragment.newInstance(model))
    }
    // endregion: Override methods
}
