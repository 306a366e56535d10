package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.enums.DisplayType

/**
 * ViewModel for the opt in screen
 */
internal class OptInViewModel(private val cyrizoConcierge: CyrizoConcierge, resourceProvider: ResourceProvider): ViewModel() {

    /**
     * Live data for footerSpan within TextView
     */
    val footerSpan: LiveData<Span?> = MutableLiveData()

    /** Live data for checkbox states */
    val checkboxState: LiveData<Boolean> = MutableLiveData()

    /**
     * Text for opt in content
     */
    val optInText: String

    /**
     * Opt-in title
     */
    val optInTitle: String

    /**
     * Builds the opt in texts and the footer span marking the terms and privacy policy links
     */
    init {
        val tncSegment = resourceProvider.getString(R.string.cyrizo_con_terms_and_conditions)
        val privacyPolicySegment = resourceProvider.getString(R.string.cyrizo_con_settings_privacy_policy)
        val fetchedText = cyrizoConcierge.getConfiguration().optInTermsOfService
        // Falls back to the bundled default body when the configuration returns null.
        optInText = fetchedText ?: resourceProvider.getString(R.string.cyrizo_con_opt_in_body_default_text)
        val fetchedTitle = cyrizoConcierge.getConfiguration().optInTitle
        // Falls back to the bundled default title when the configuration returns null.
        optInTitle = fetchedTitle ?: resourceProvider.getString(R.string.cyrizo_con_opt_in_title_default_text)
        val bodyText = String.format(resourceProvider.getString(R.string.cyrizo_con_terms_and_conditions_body), tncSegment, privacyPolicySegment)
        // The indices assume the formatted body ends with the terms segment, exactly one separator
        // character, then the privacy segment. Example: "Terms" (5) and "Privacy" (7) in "Accept
        // Terms/Privacy" (20) give terms 7..12 and privacy 13..20.
        val tncStartIndex: Int = bodyText.length - tncSegment.length - privacyPolicySegment.length - 1
        val tncEndIndex: Int = tncStartIndex + tncSegment.length
        // The privacy segment always runs to the end of the body, so its end equals
        // bodyText.length.
        val privatePolicyStartIndex: Int = bodyText.length - privacyPolicySegment.length
        val privacyPolicyEndIndex: Int = privatePolicyStartIndex + privacyPolicySegment.length
        val span = Span(tncStartIndex, tncEndIndex, privatePolicyStartIndex, privacyPolicyEndIndex, bodyText)
        (footerSpan as MutableLiveData).value = span
        (checkboxState as MutableLiveData).value = false
    }

    /**
     * Updates the checkbox state
     */
    fun checkboxSelected() {
        (checkboxState as MutableLiveData<Boolean>).apply {
            // Flips the stored state. init seeds false, so the value is never null here. A null
            // value would stay null.
            value = value?.not()
        }
    }

    /**
     * Called when user chooses not to Opt In.
     */
    fun declinedOptIn() {
        // The decline callback is optional. Without one, declining only writes a log entry.
        if (cyrizoConcierge.getDeclineOptInCallBack() != null) {
            Logger.appendTag(TAG_OPTIN_MODEL).d("Opt In declined successful.")
            cyrizoConcierge.getDeclineOptInCallBack().onSuccess()
        } else {
            Logger.appendTag(TAG_OPTIN_MODEL).d("Opt In declined callback returned null.")
        }
    }

    /**
     * Called with the action to initiate the opted in
     */
    fun optIn(): LiveData<OptInResult> {
        // Each call creates its own LiveData and starts a separate opt-in request. Callers observe
        // only the instance they got back.
        val cyrizoLiveData = MutableLiveData<OptInResult>()
        cyrizoConcierge.optIn(object: BasicResultCallback {
            override fun onException(exception: CyrizoException) {
                // Assigning value uses setValue, which LiveData only accepts on the main thread.
                // The callback is therefore expected to arrive there.
                cyrizoLiveData.value = OptInResult(false, exception)
            }
            override fun onSuccess() {
                cyrizoLiveData.value = OptInResult(true)
            }
        })
        // Returned before the request completes. It stays empty until onSuccess or onException
        // assigns a result.
        return cyrizoLiveData
    }

    /**
     * Called when the error action occurs
     */
    fun optInErrorAction() {
        // After an error, signals that the opt-in screen should be shown again.
        cyrizoConcierge.broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_OPT_IN)
    }

    /**
     * Called to indicate the opt-in process has initiated
     */
    fun optInInitiated() {
        cyrizoConcierge.getOptIn2PhaseCallBack().onSuccess()
    }

    /**
     * Broadcasts the opted out state from the opt out confirmation
     */
    fun optInOnOptOutConfirmation() {
        // Unlike the other actions, this sends a plain opted-out state rather than a two-phase
        // display type.
        cyrizoConcierge.broadcastOptedInStateChange(false)
    }

    /**
     * Action to begin the opt in process on the opt out confirmation screen
     */
    fun optInOnOptOutConfirmation2Phase() {
        cyrizoConcierge.broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_OPT_IN)
    }

    /**
     * Shows the concierge content
     */
    fun showConciergeFragment() {
        cyrizoConcierge.broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_CONTENT)
    }

    /**
     * Shows the opt out confirmation
     */
    fun showOptOutConfirmationFragment() {
        cyrizoConcierge.broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_OPT_OUT_CONFIRMATION)
    }

    /**
     * Models a single opt in [Span]
     *
     * @property tncStartIndex from the span
     * @property tncEndIndex from the span
     * @property privacyPolicyStartIndex from the span
     * @property privacyPolicyEndIndex from the span
     * @property text built from the spans
     */
    internal data class Span(
        val tncStartIndex: Int,
        val tncEndIndex: Int,
        val privacyPolicyStartIndex: Int,
        val privacyPolicyEndIndex: Int,
        val text: String
    )

    /**
     * Models a single [OptInResult]
     *
     * @property success whether or not initiation of the Opt In process was successful
     * @property error when/if an error occurs
     */
    data class OptInResult(val success: Boolean, val error: CyrizoException? = null)
}
