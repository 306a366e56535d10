/*
 * Supplies the Onboarding content template: it pairs a fixed content-type string with the
 * Onboarding model class, builds view holders that share one populator from the no-argument
 * constructor, and on a push open shows an onboarding fragment built from the model.
 */
package com.cyrizo.concierge.viewproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.OnboardingFragment
import com.cyrizo.concierge.models.Onboarding
import com.cyrizo.concierge.viewholders.OnboardingViewHolder
import com.cyrizo.concierge.viewpopulators.OnboardingViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Onboarding] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Onboarding Content Template ViewProvider will be disabled in v4.0.0")
class OnboardingViewProvider(private val onboardingViewPopulator: OnboardingViewPopulator) : CyrizoViewProvider<Onboarding> {

    /**
     * Public constructor for the ViewProvider
     */
    constructor() : this(OnboardingViewPopulator())

    override fun getClassType(): Class<Onboarding> {
        return Onboarding::class.java
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-onboarding"
    }

    override fun onPushOpened(model: Onboarding, cyrizoNavigator: CyrizoNavigator) {
        // The entire model is handed to the fragment; nothing is picked from a list, so no index
        // or cast can fail here.
        val webPageFragment = OnboardingFragment.newInstance(model)
        cyrizoNavigator.openFragment(webPageFragment)
    }

    override fun onCreateViewHolder(parent: ViewGroup): OnboardingViewHolder {
        // Inflated without attaching to the parent; the parent only supplies layout params.
        return OnboardingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_con_item_on_boarding, parent, false), onboardingViewPopulator)
    }
}
