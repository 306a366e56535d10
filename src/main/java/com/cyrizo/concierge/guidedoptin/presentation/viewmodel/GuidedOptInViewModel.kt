/*
 * Runs a guided opt-in flow: it loads the flow's configuration from a raw resource, publishes it,
 * then turns user taps into navigation events. fetchGuidedOptIn opens the stream on the IO
 * dispatcher, runs the use case, maps the result and stores it in _guidedOptIn. The click handlers
 * read that stored value's exclude flags to pick the next step: location, notifications or finish.
 * Navigation flags are one-shot events: they are set true to trigger, and the UI resets them
 * through the matching *Completed method.
 */
package com.cyrizo.concierge.guidedoptin.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.guidedoptin.data.repository.GuidedOptInRepositoryImpl
import com.cyrizo.concierge.guidedoptin.domain.usecase.GetGuidedOptInUseCase
import com.cyrizo.concierge.guidedoptin.presentation.mapper.DataToPresentationMapper
import com.cyrizo.concierge.guidedoptin.presentation.model.BenefitsOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.ConciergeOptOut
import com.cyrizo.concierge.guidedoptin.presentation.model.GuidedOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.LocationOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.NotificationsOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.OptOutResult
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuidedOptInViewModel(
        private val cyrizoConcierge: CyrizoConcierge
): ViewModel() {
    /**
     * Every exclude-based routing decision reads this value, so fetchGuidedOptIn must have
     * published a configuration before any click handler runs.
     */
    private val _guidedOptIn = MutableLiveData<GuidedOptIn>()
    /**
     * Because LiveData redelivers its latest value to new observers, a flag left true would
     * navigate again; observers call the matching *Completed method to reset it.
     */
    private val _navigateToLocationOptInFragment = MutableLiveData<Boolean>()
    private val _navigateToNotificationsOptInFragment = MutableLiveData<Boolean>()
    private val _finishGuidedOptInFlow = MutableLiveData<Boolean>()

    fun fetchGuidedOptIn(
            resources: Resources,
            res: Int,
            packageName: String
    ) {
        // The coroutine runs on Main so the .value assignments happen on the main thread; only
        // opening the resource switches to IO.
        CoroutineScope(Dispatchers.Main).launch {
            val stream = getStream(resources, res)
            if (stream == null) {
                // Missing raw resource: publish a default opt-in configuration
                _guidedOptIn.value =
                        GuidedOptIn(
                                BenefitsOptIn(),
                                LocationOptIn(),
                                NotificationsOptIn(),
                                ConciergeOptOut()
                        )
                return@launch
            }
            val getGuidedOptInUseCase = GetGuidedOptInUseCase(GuidedOptInRepositoryImpl, stream, false)
            val guidedOptInData = getGuidedOptInUseCase.execute()
            // If the use case yields null, mapping is skipped and observers receive null.
            val guidedOptIn = guidedOptInData?.let {
                DataToPresentationMapper().map(
                        resources,
                        packageName,
                        it
                )
            }
            _guidedOptIn.value = guidedOptIn
        }
    }

    fun finishGuidedOptInFlowCompleted() { _finishGuidedOptInFlow.value = false }

    val benefitsOptIn: BenefitsOptIn? get() = guidedOptIn.value?.benefitsOptIn
    val conciergeOptOut: ConciergeOptOut? get() = guidedOptIn.value?.conciergeOptOut
    val finishGuidedOptInFlow: LiveData<Boolean> get() = _finishGuidedOptInFlow
    val guidedOptIn: LiveData<GuidedOptIn> get() = _guidedOptIn
    val locationOptIn: LocationOptIn? get() = guidedOptIn.value?.locationOptIn
    val navigateToLocationOptInFragment: LiveData<Boolean> get() = _navigateToLocationOptInFragment
    val navigateToNotificationsOptInFragment: LiveData<Boolean> get() = _navigateToNotificationsOptInFragment
    val notificationOptIn: NotificationsOptIn? get() = guidedOptIn.value?.notificationsOptIn

    fun navigateToLocationOptInFragmentCompleted() {
        _navigateToLocationOptInFragment.value = false
    }

    fun navigateToNotificationsOptInFragmentCompleted() {
        _navigateToNotificationsOptInFragment.value = false
    }

    fun onBenefitsContinueClicked() {
        // Location not excluded goes to the location screen, otherwise notifications unless it is
        // also excluded. For example, exclude flags (location true, notifications false) lead to
        // the notifications screen. Both flags must be non-null, or !! throws.
        if (guidedOptIn.value?.locationOptIn?.exclude!!) {
            if (guidedOptIn.value?.notificationsOptIn?.exclude!!) {
                finishGuidedOptInFlow()
            } else {
                navigateToNotificationsOptInFragment()
            }
        } else {
            navigateToLocationOptInFragment()
        }
    }

    fun onLocationContinueClicked(locationGranted: Boolean) {
        if (locationGranted) {
            moveFromLocationOptInFragment()
        } else {
            // With no permissions callback registered, the flow advances as if skipped; otherwise
            // the permission request is made and the flow stays on the location screen until this
            // is called again.
            cyrizoConcierge.getPermissionsCallback()?.requestLocationPermission() ?: moveFromLocationOptInFragment()
        }
    }

    fun onLocationSkipClicked() = moveFromLocationOptInFragment()

    fun onNotificationsContinueClicked() = finishGuidedOptInFlow()

    fun onOptOutCancelClicked() = finishGuidedOptInFlow()

    /**
     * Each call returns a new LiveData, so the caller must observe the returned instance;
     * postValue lets the callback deliver from a background thread.
     */
    fun optOut(): LiveData<OptOutResult> {
        val liveData = MutableLiveData<OptOutResult>()
        cyrizoConcierge.optOut(object: BasicResultCallback {
            override fun onException(e: CyrizoException) {
                // On failure, the stored opted-out flag is set to false before the exception is
                // reported in the result.
                InternalPreferences.setSelfUserOptedOut(cyrizoConcierge.context, false)
                liveData.postValue(OptOutResult(false, e))
            }

            override fun onSuccess() {
                liveData.postValue(OptOutResult(true))
            }
        })

        return liveData
    }

    private fun finishGuidedOptInFlow() { _finishGuidedOptInFlow.value = true }

    /**
     * A missing resource id yields null rather than throwing, which fetchGuidedOptIn turns into a
     * default configuration.
     */
    private suspend fun getStream(resources: Resources, res: Int): InputStream? = withContext(Dispatchers.IO) {
        try {
            resources.openRawResource(res)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * Both continue and skip on the location screen end here, applying the same
     * notifications-exclude check as onBenefitsContinueClicked.
     */
    private fun moveFromLocationOptInFragment() = if (guidedOptIn.value?.notificationsOptIn?.exclude!!) {
        finishGuidedOptInFlow()
    } else {
        navigateToNotificationsOptInFragment()
    }

    private fun navigateToLocationOptInFragment() { _navigateToLocationOptInFragment.value = true }
    private fun navigateToNotificationsOptInFragment() { _navigateToNotificationsOptInFragment.value = true }
}
