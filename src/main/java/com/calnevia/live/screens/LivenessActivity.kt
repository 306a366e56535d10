/*
 * Hosts the liveness capture as a full activity: onCreate creates a LiveControls session and asks
 * for the camera permission on a fresh start, and only a grant attaches the preview and hands the
 * requested actions to the session. The actions travel in the launch intent as an int array of
 * enum ordinals, built by createIntent and rebuilt lazily in actions. onStop stops the session and
 * finishes the activity, and onDestroy releases it. Outcomes reach the caller through setResult
 * with optional error and media extras, and an optional edge-to-edge mode sizes the status-bar
 * view and bottom margin from system-bar insets.
 */
package com.calnevia.live.screens

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAction
import databinding.HintBinding
import logging.Logger2
import app.liveness.capture.LiveControls
import app.liveness.capture.LivenessSessionFactory
import brasalor.Icon
import brasalor.UiCustomization
import app.util.DisplayUtils

class LivenessActivity : AppCompatActivity(), LivenessScreen {

    /**
     * Exposes flowController, so it reads null before onCreate and after onDestroy.
     */
    override val callback: LiveControls?
        get() = flowController
    override var animator: ViewPropertyAnimator? = null
    override var localeContext: Context? = null
    private val sdkConfig = PureLiveLivenessSDK.config.uiCustomization
    private var flowController: LiveControls? = null
    private var listener: Icon? = null
    private val debugMode = PureLiveLivenessSDK.config.debugMode
    override var binding: HintBinding? = null

    private var permissionGranted = false

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started; the result is routed through the companion function.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onCameraPermissionResult(this, granted)
        }


    /**
     * Reports permissionGranted, which only setBrightnessAdjusted sets, to true whatever its
     * argument.
     */
    override val isLivenessRunning: Boolean
        get() = permissionGranted

    override val lastAction: Icon?
        get() = listener

    override val isDebugMode: Boolean
        get() = debugMode

    override val state: UiCustomization
        get() = sdkConfig

    /**
     * Lazily maps each ordinal from the launch extra back to its constant, e.g. [2, 0] gives
     * values()[2] then values()[0]; a missing extra yields an empty list and an out-of-range
     * ordinal throws ArrayIndexOutOfBoundsException.
     */
    override val actions: List<PureLiveAction> by lazy {
        intent.getIntArrayExtra("com.calnevia.live.ACTIONS").orEmpty().map {
            PureLiveAction.values()[it]
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs before onCreate, so localeContext already holds the locale-adjusted context when
        // the screen is bound.
        localeContext = DisplayUtils.withLocale(newBase, PureLiveLivenessSDK.config.locale)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session gets this activity's lifecycleScope, so coroutines it launches there are
        // cancelled when the activity is destroyed.
        flowController =
            LivenessSessionFactory.createSession(
                this,
                lifecycleScope,
                HostType.ACTIVITY
            )
        Logger2.log("PureLiveLivenessSDK", "Liveness activity onCreate")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val b = HintBinding.inflate(layoutInflater)
        setContentView(b.root)
        // Insets handling is installed only in this mode; otherwise the window keeps its default
        // fitting of system bars.
        if (sdkConfig.hideStatusBar) {
            hideStatusBar(b)
        }
        bindScreen(b)
        binding = b
        // Asking only on a fresh start avoids a second prompt after recreation; the permission
        // callback is where the preview is attached and the actions are passed.
        if (savedInstanceState == null) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release and clearing happen after super.onDestroy, after which callback reads null.
        flowController?.release()
        flowController = null
        binding = null
    }

    override fun onStop() {
        Logger2.log("PureLiveLivenessSDK", "Liveness activity onStop")
        // Stopping precedes finish, so leaving the foreground ends the screen; unless onResult ran
        // first, no result is set and the caller receives the default RESULT_CANCELED.
        flowController?.stop()
        super.onStop()
       finish()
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
        // Skips the write when faceFitted already equals the flag, and does nothing while the
        // binding or its faceFrame is null.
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
        permissionGranted = true
    }

    fun hideStatusBar(b: HintBinding) {
        // Drawing behind the system bars makes the layout responsible for its own spacing, which
        // applyWindowInsets supplies.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, b.root).hide(WindowInsetsCompat.Type.systemBars())
        ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, i -> applyWindowInsets(b, v, i) }
    }

    override fun onBackPressed() {
        Logger2.log("PureLiveLivenessSDK", "back or close pressed")
        // Back is routed to onResult with code 13, which sets that result and finishes instead of
        // the default back handling.
        onResult(13)
    }

    override fun onResult(resultCode: Int, errorMessage: String?, mediaList: Array<PureLiveAbstractMedia>?) {
        val resultData = Intent().apply {
            // Each extra is added only when non-null, so the caller sees an absent key rather than
            // a null value.
            errorMessage?.let { putExtra("com.calnevia.live.ERROR_MESSAGE", it) }
            mediaList?.let { putExtra("com.calnevia.live.MEDIA_RESULT", it) }
        }
        // setResult must precede finish for the code and data to reach the caller.
        setResult(resultCode, resultData)
        finish()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getHostContext(): Context {
        return this
    }

    companion object {
        fun createIntent(
            context: Context,
            actions: List<PureLiveAction>
        ): Intent {
            // Ordinals keep order and duplicates, e.g. constants with ordinals 2 and 0 become [2,
            // 0], which the actions property decodes back in the same order.
            val actionArray = actions.map(PureLiveAction::ordinal).toIntArray()
            return Intent(context, LivenessActivity::class.java).putExtra(
                "com.calnevia.live.ACTIONS",
                actionArray
            )
        }

        private fun onCameraPermissionResult(
            activity: LivenessActivity,
            isGranted: Boolean
        ) {
            // On denial the activity finishes without setting a result, so the caller gets
            // RESULT_CANCELED; on grant the preview is attached only if the binding already
            // exists.
            if (isGranted) {
                activity.binding?.let(activity::attachPreview)
                activity.flowController?.setActions(activity, activity.actions)
            } else {
                activity.finish()
            }
        }

        private fun applyWindowInsets(
            binding: HintBinding,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Example: a top inset of 24 and a bottom inset of 48 give the statusBar view a height
            // of 24 and the root a bottom margin of 48.
            val safePadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // A zero top inset leaves the statusBar view's height as laid out.
            if (safePadding.top != 0) {
                binding.statusBar.apply {
                    // The cast requires statusBar to sit in a RelativeLayout; reassigning
                    // layoutParams makes the new height take effect.
                    val p = (layoutParams as RelativeLayout.LayoutParams).apply {
                        height = safePadding.top
                    }
                    layoutParams = p
                }
            }
            // v is the binding root, whose parent must give it FrameLayout params or the cast
            // throws ClassCastException.
            val overlayInsets = (v.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = safePadding.bottom
            }
            v.layoutParams = overlayInsets
            // Returning CONSUMED stops the insets from reaching child views, so only these two
            // adjustments apply them.
            return WindowInsetsCompat.CONSUMED
        }

    }

}
