package com.cyrizo.concierge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.ScheduleFeedFragment

/**
 * Activity that holds the [ScheduleFeedFragment].
 */
internal class ScheduleFeedActivity : SingleFragmentActivity() {

    companion object {
        /**
         * Key for the Parcelable extra read in onCreateSingleContentActivity. Senders must use
         * this constant.
         */
        const val EXTRA_SCHEDULE = "cyrizo_con_extra_schedule"
    }

    /**
     * Called when this activity is created, then creates, initializes and returns
     * the [Fragment] to set into the view, [R.layout.cyrizo_con_activity_single_content_holder]
     * @param intent created [Intent] which was created in [SingleFragmentActivity] onCreate.
     * @return the [Fragment] to add.
     */
    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // This runs from SingleFragmentActivity.onCreate before the fragment is added, so the
        // title is set on every creation.
        title = resources.getString(R.string.cyrizo_con_fragment_schedule_title_text)
        // A missing extra gives null, which is passed to the fragment unchanged.
        return ScheduleFeedFragment.newInstance(intent.getParcelableExtra(EXTRA_SCHEDULE))
    }
}
