/*
 * Hosts the same liveness capture as a fragment the caller embeds, relying on the camera
 * permission being granted already, which newInstance enforces by throwing otherwise.
 * onViewCreated creates the session with the view lifecycle's scope, binds the views and passes
 * the actions decoded from the arguments; onResume attaches the preview, onPause stops the
 * session, and onDestroyView or onDestroy releases it. Back presses and final outcomes go through
 * onResult as a fragment result under a fixed request key, after which the fragment is handed to
 * parentFragmentManager.
 */
package com.calnevia.live.screens

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAction
import databinding.HintBinding
import logging.Logger2
import res.R
import app.liveness.capture.LiveControls
import app.liveness.capture.LivenessSessionFactory
import brasalor.Icon
import brasalor.UiCustomization
import app.util.DisplayUtils

/**
 * Create this fragment through newInstance, which ensures the camera permission is checked first.
 */
class LivenessFragment() : Fragment(R.layout.live), LivenessScreen {

    /**
     * Decodes the ordinal array lazily; requireArguments throws if no arguments are set, a missing
     * key yields an empty list and an out-of-range ordinal throws.
     */
    override val actions: List<PureLiveAction> by lazy {
        requireArguments().getIntArray("com.calnevia.live.ACTIONS")
            .orEmpty().map { PureLiveAction.values()[it] }
    }
    override var animator: ViewPropertyAnimator? = null
    override var binding: HintBinding? = null

    /**
     * The first access fixes the value: if it happens while the fragment is detached, context is
     * null and that null is kept.
     */
    override val localeContext: Context? by lazy {
        context?.let { it ->
            DisplayUtils.withLocale(it, PureLiveLivenessSDK.config.locale)
        }
    }
    private val sdkConfig = PureLiveLivenessSDK.config.uiCustomization
    override val state: UiCustomization
        get() = sdkConfig
    private var listener: Icon? = null
    override val lastAction: Icon?
        get() = listener
    /**
     * Reflects permissionGranted, which setBrightnessAdjusted copies from its argument.
     */
    override val isLivenessRunning: Boolean
        get() = permissionGranted
    override var callback: LiveControls? = null
    private val debugMode = PureLiveLivenessSDK.config.debugMode
    override val isDebugMode: Boolean
        get() = debugMode

    private var permissionGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null host skips the back handler; a host that is not a ComponentActivity makes the
        // cast throw ClassCastException.
        val componentActivity = activity as ComponentActivity?
        if (componentActivity != null) {
            val onBackPressedDispatcher = componentActivity.onBackPressedDispatcher
            // Passing the fragment as lifecycle owner keeps the handler active only while the
            // fragment is started and removes it when the fragment is destroyed.
            onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back reports code 13 through onResult instead of popping the back stack.
                    this@LivenessFragment.onResult(13)
                }
            })
        }
    }

    override fun getHostContext(): Context {
        // Throws IllegalStateException when the fragment is not attached to a context.
        return requireContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView has run, callback is already null, so this release only acts if a
        // session is still set.
        callback?.release()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding goes with the view, and the session is released too because it was created
        // against the view lifecycle; onViewCreated makes a new one if the view is recreated.
        binding = null
        callback?.release()
        callback = null
    }

    override fun onPause() {
        super.onPause()
        Logger2.log("PureLiveLivenessSDK", "Liveness fragment onPause")
        // Stopping here pairs with onResume, which calls attachPreview again on the same session
        // when the fragment returns.
        callback?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing before the view is bound or after it is destroyed.
        binding?.let(::attachPreview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner's scope ties the session's coroutines to the view, so they are
        // cancelled when the view is destroyed.
        callback = LivenessSessionFactory.createSession(
            this,
            viewLifecycleOwner.lifecycleScope,
            HostType.FRAGMENT
        )
        val b = HintBinding.bind(view)
        bindScreen(b)
        binding = b
        // Actions are set without a permission check because newInstance refuses to build the
        // fragment without it; the preview itself is attached later in onResume.
        callback?.setActions(requireContext(), actions)
    }

    override fun setCurrentAction(action: Icon?) {
        listener = action
    }

    override fun setVolume(f: Float) {
        super.setVolume(f)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun setBrightness(f: Float) {
        super.setBrightness(f)
    }

    override fun hideControls() {
        super.hideControls()
    }

    override fun onBound(binding: HintBinding) {
        super.onBound(binding)
    }

    override fun setMuted(isMuted: Boolean) {
        // Writes faceFitted only when it differs from the flag, and does nothing while the binding
        // or faceFrame is null.
        if (binding != null && binding!!.faceFrame != null && binding!!.faceFrame!!.faceFitted == isMuted) {
            return
        }
        if (binding != null && binding!!.faceFrame != null) {
            binding!!.faceFrame!!.faceFitted = isMuted
        }
    }

    override fun showControls() {
        super.showControls()
    }

    override fun showMedia(code: Int, media: List<PureLiveAbstractMedia>, message: String?) {
        super.showMedia(code, media, message)
    }


    override fun setBrightnessAdjusted(isLessThanUser: Boolean) {
        permissionGranted = isLessThanUser
    }

    override fun onResult(resultCode: Int, errorMessage: String?, mediaList: Array<PureLiveAbstractMedia>?) {
        // A null errorMessage or mediaList is still put into the bundle, so the listener finds
        // those keys holding null.
        setFragmentResult(
            "com.calnevia.live.REQUEST_CODE", bundleOf(
                "com.calnevia.live.EXTRA_RESULT_CODE" to resultCode,
                "com.calnevia.live.ERROR_MESSAGE" to errorMessage,
                "com.calnevia.live.MEDIA_RESULT" to mediaList
            )
        )
        parentFragmentManager.u().x(this).m()
    }

    companion object {
        @JvmStatic
        fun newInstance(actions: List<PureLiveAction>): LivenessFragment {
            PureLiveLivenessSDK.sessionManager.getService()
            // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the camera
            // permission is held, so any other value aborts creation.
            if (ContextCompat.checkSelfPermission(
                    PureLiveLivenessSDK.requireContext(),
                    Manifest.permission.CAMERA
                ) != 0
            ) {
                throw IllegalStateException("Please ask camera permissions before launching LivenessFragment")
            } else {
                return LivenessFragment().apply {
                    // Stores the actions as the ordinal array the actions property decodes, e.g.
                    // ordinals 1 and 3 become [1, 3].
                    arguments = bundleOf(
                        "com.calnevia.live.ACTIONS" to
                                actions.map(PureLiveAction::ordinal).toIntArray(),
                    )
                }
            }
        }
    }
}
