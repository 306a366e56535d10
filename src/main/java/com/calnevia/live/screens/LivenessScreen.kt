/*
 * Provides default behaviour for a liveness-check screen drawn onto a HintBinding. It styles the
 * header, center hint, logo, version label and anti-scam tip from the UiCustomization in state. It
 * also places a directional arrow on the face frame, maps detected face boxes into view
 * coordinates, raises screen brightness and turns result codes into messages. Work that depends on
 * measured sizes is posted to binding.root so it runs after layout. The shared animator property
 * holds whichever center-hint animation step is running: startHintAnimation moves the hint to the
 * bottom, hideHint moves it back to y=0, and restartHint re-places it after 200 ms.
 */
package com.calnevia.live.screens

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.hasCustomMessage
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAction
import com.calnevia.live.customization.Orientation

import app.liveness.capture.LiveControls
import app.liveness.capture.LiveView
import databinding.HintBinding
import extensions.setSafeOnClickListener
import fonts.FontHelper
import logging.AnalyticsEvent
import logging.Logger
import model.KeyPath
import res.R
import brasalor.Icon
import brasalor.IconSource
import brasalor.UiCustomization
import app.util.DisplayUtils
import value.LottieValueCallback

/**
 * Implementers supply the binding, the customization, the contexts and the callbacks. Default
 * methods that read the binding property through ?. or an early return skip their view work while
 * it is null.
 */
interface LivenessScreen : LiveView {

    /**
     * Checked first for string lookups; when null, the view's own context resolves the same
     * resource id.
     */
    val localeContext: Context?
    val binding: HintBinding?
    val callback: LiveControls?
    val state: UiCustomization
    /**
     * The names of these actions are reported as processName in the finish analytics event built
     * by handleResult.
     */
    val actions: MutableList<PureLiveAction>
    /**
     * Gates toggleDebug; when false, tapping the version label does nothing.
     */
    val isDebugMode: Boolean
    /**
     * Once true, raiseBrightness still reports the hint through onItemSelected but skips the
     * recoloring, the brightness animation and the analytics event.
     */
    val isDeBrightnessAdjusted: Boolean

    /**
     * Needed for window brightness, runOnUiThread and opening the log screen; when null, those
     * steps are skipped.
     */
    val activity: Activity?
    var animator: ViewPropertyAnimator?

    var lastAction: Icon?

    fun setBrightnessAdjusted(value: Boolean)

    fun getLocalizedString(@StringRes stringRes: Int): String =
        localeContext?.getString(stringRes) ?: context.getString(stringRes)

    /**
     * Final step of handleResult: message is the localized text for the code or null, and medias
     * is the list converted to an array.
     */
    fun onResult(code: Int, message: String?, medias: Array<PureLiveAbstractMedia>?)

    /**
     * Called last in bindScreen, after every view and click listener has been configured.
     */
    fun onBound(binding: HintBinding)

    fun showHint(binding: HintBinding) {
        // With no customized position, 45 is used; positionCenterHint reads it as a percentage, so
        // on a 2000 px container the hint lands at y=900.
        val position = state.centerHintCustomization.verticalPosition ?: 45
        scheduleCenterHint(binding, alpha = position)
        binding.centerHint.text = getLocalizedString(R.string.face_center_hint)
    }

    /**
     * progress is only reported in the analytics payload; the target brightness is always full.
     */
    fun raiseBrightness(progress: Float) {
        onItemSelected(R.string.brightness_hint, state.processCustomization.brightness.hint.icon)
        // fastMode or an earlier adjustment skips everything below, so the brightness boost
        // happens at most once per true-to-false cycle of isDeBrightnessAdjusted.
        if (!isDeBrightnessAdjusted && !PureLiveLivenessSDK.config.fastMode) {
            // For any default night mode other than MODE_NIGHT_NO, including follow-system, the
            // views are recolored for light mode.
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                val context = context
                // Colors come from a fresh default UiCustomization, not from state, resolved
                // against a configuration copy whose uiMode is UI_MODE_NIGHT_NO.
                val defaultCustomization = UiCustomization()

                val applicationContext = context.applicationContext
                val newConfig = Configuration(context.resources.configuration)
                newConfig.uiMode = Configuration.UI_MODE_NIGHT_NO
                val lightModeContext: Context = applicationContext.createConfigurationContext(newConfig)
                binding?.faceFrame?.applyColors(lightModeContext)
                binding?.titleView?.setTextColor(defaultCustomization.toolbarCustomization.titleColor.toColorInt(lightModeContext))
                binding?.icon?.imageTintList = ColorStateList.valueOf(defaultCustomization.toolbarCustomization.closeButtonColor.toColorInt(lightModeContext))
                binding?.versionLabel?.setTextColor(defaultCustomization.versionLabelCustomization.textColor.toColorInt(lightModeContext))
                // The header uses a fixed light resource color instead of the toolbar
                // customization.
                binding?.headerBar?.setBackgroundColor(context.resources.getColor(R.color.light_header_background))
                binding?.headerBackground?.setBackgroundColor(context.resources.getColor(R.color.light_header_background))
            }
            activity?.let {
                // Animates from the window's current brightness value to 1f over 250 ms with
                // deceleration; each frame is written back through updateBrightnessOnUi.
                val from = it.window.attributes.screenBrightness
                val to = 1f
                val currentBrightnessAnimator = ValueAnimator.ofFloat(from, to)
                currentBrightnessAnimator.addUpdateListener { anim ->
                    updateBrightnessOnUi(it, anim)
                }
                currentBrightnessAnimator.duration = 250
                currentBrightnessAnimator.interpolator = DecelerateInterpolator()
                currentBrightnessAnimator.start()
            }
            Logger.logEvent(
                AnalyticsEvent.AnalyticsAction.BRIGHTNESS_CHANGED,
                AnalyticsEvent.AnalyticsPayload(
                    brightness = progress,
                    brightnessUpdated = true,
                )
            )
            // Set after the animation starts so later calls take the early path.
            setBrightnessAdjusted(true)
        }
    }

    /**
     * The text is set on every call. The arrow is laid out again only when the icon differs from
     * lastAction, so repeated calls with the same AnimatedIcon don't restart its animation.
     */
    fun updateAction(@StringRes resId: Int, action: Icon?) {
        binding?.centerHint?.text = localeContext?.getText(resId) ?: context.getText(resId)
        // A null or non-animated icon, or a hidden arrow, clears lastAction, the frame gradient
        // and the arrow. The next animated icon is then laid out from scratch.
        if (action !is Icon.AnimatedIcon || state.arrowCustomization.isHidden) {
            lastAction = null
            binding?.faceFrame?.setGradientOrientation(null)
            binding?.arrowView?.visibility = View.GONE
            binding?.arrowView?.o()
        } else {
            val context = context
            if (action != lastAction) {
                binding?.faceFrame?.setGradientOrientation(action.gradientOrientation)
                binding?.arrowView?.visibility = View.VISIBLE

                val density = context.resources.displayMetrics.density
                // Density is truncated to an Int before scaling, so on a 2.75 density screen a
                // size of 40 gives 80 px.
                binding?.arrowView?.layoutParams?.height = (density.toInt() * state.arrowCustomization.size)
                binding?.arrowView?.layoutParams?.width = (density.toInt() * state.arrowCustomization.size)

                binding?.arrowView?.let { arrowView ->
                    binding?.faceFrame?.frameRect?.let { faceFrameRect ->
                        val params = arrowView.layoutParams as RelativeLayout.LayoutParams

                        // Pins the arrow inside the frame edge that matches the orientation,
                        // centered along that edge. For example, RIGHT with frame right 900,
                        // centerY 600 and an 80 px arrow gives x=820, y=560.
                        val (x, y) = when (action.orientation) {
                            Orientation.LEFT -> faceFrameRect.left to faceFrameRect.centerY() - params.height / 2f
                            Orientation.RIGHT -> {
                                faceFrameRect.right - params.width to faceFrameRect.centerY() - params.height / 2f
                            }

                            Orientation.TOP -> faceFrameRect.centerX() - params.width / 2f to faceFrameRect.top
                            Orientation.BOTTOM -> {
                                faceFrameRect.centerX() - params.width / 2f to faceFrameRect.bottom - params.height
                            }
                        }
                        // Margins are offsets from the parent's top-left, so the frame rect is
                        // used directly as parent coordinates.
                        params.marginStart = x.toInt()
                        params.topMargin = y.toInt()

                        arrowView.layoutParams = params
                        arrowView.setAnimation(action.animationRes)
                        arrowView.repeatMode = ValueAnimator.RESTART
                        arrowView.playAnimation()

                        // Recorded only after the arrow has been placed and started; if the frame
                        // rect is absent, the next call tries again.
                        lastAction = action
                    }
                }
            }
        }
    }

    override fun onItemSelected(message: Int, icon: Icon?)

    /**
     * Scales the analyzed frame to the root height, centers it horizontally and mirrors the result
     * around the view's center. For example, 480x640 analysis in a 1080x1920 view gives scale 3,
     * width 1440, and destination left -180, right 1260.
     */
    fun updateFaceRect(analyzedSize: Size, boundingBox: RectF) {
        val binding = binding ?: return
        val scale = binding.root.height / analyzedSize.height.toFloat()
        val scaledWidth = (analyzedSize.width * scale).toInt()

        val destination = Rect().apply {
            left = (binding.root.width - scaledWidth) / 2
            right = left + scaledWidth
            bottom = binding.root.height
        }

        val scaledRect = DisplayUtils.scaleRectToBounds(boundingBox, analyzedSize, destination)
        val mirrored = DisplayUtils.mirrorRectAround(scaledRect, binding.root.width / 2)

        binding.faceFrame.faceRect = mirrored
    }

    /**
     * Does nothing when antiScamCustomization is null; otherwise it styles the tip text, its
     * rounded background and the Lottie tint.
     */
    fun bindTipView(binding: HintBinding) {
        with(binding) {
            val staticOverlayCustomization = state.antiScamCustomization ?: return

            staticOverlayCustomization.textStyle?.let { tipView.setTextAppearance(it) }

            binding.tipView.text = staticOverlayCustomization.textMessage
            binding.tipView.setTextColor(staticOverlayCustomization.textColor.toColorInt(root.context, staticOverlayCustomization.textAlpha))

            staticOverlayCustomization.textFont?.let { binding.tipView.typeface = FontHelper.loadFont(root.context, it) }
            staticOverlayCustomization.textSize?.let { binding.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }

            binding.antiscamLayout.background = GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPx(staticOverlayCustomization.cornerRadius, root.context)
                setColor(ColorStateList.valueOf(staticOverlayCustomization.backgroundColor.toColorInt(root.context, staticOverlayCustomization.backgroundOpacity)))
            }

            // The "**" key path matches every layer, tinting the whole animation with flashColor.
            // Any exception is swallowed, leaving the animation's own colors.
            runCatching {
                lottieView.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    LottieValueCallback<ColorFilter>(SimpleColorFilter(staticOverlayCustomization.flashColor.toColorInt(root.context))),
                )
            }
        }
    }

    /**
     * Only in debug mode: flips the frame's debug drawing and shows or hides the log view and log
     * button to match.
     */
    fun toggleDebug(binding: HintBinding, it: View?) {
        if (isDebugMode) {
            binding.faceFrame.debugVisualization = !binding.faceFrame.debugVisualization
            binding.logView.isVisible = binding.faceFrame.debugVisualization
            binding.logButton.isVisible = binding.faceFrame.debugVisualization
            Toast.makeText(context, "Debug Visualization ${binding.faceFrame.debugVisualization}", Toast.LENGTH_SHORT).show()
            Logger.log("PureLiveLivenessSDK", "Debug Visualization ${binding.faceFrame.debugVisualization}")
        }
    }

    fun layoutFrame(
        binding: HintBinding,
        textSize: Float
    ) {
        // The argument is scaled by 3/4, so 1.0 gives a relative width of 0.75.
        binding.faceFrame.relativeWidth = textSize * 3 / 4

        if (!PureLiveLivenessSDK.config.fastMode) {
            // Keeps the hint no wider than the frame minus the horizontal margins; skipped in
            // fastMode.
            binding.centerHint.maxWidth =
                (binding.faceFrame.frameRect.width() - DisplayUtils.horizontalMargin(binding.root.context)).toInt()
        }

        // The visibility check makes this run once. Later layouts neither move the tip, which sits
        // 24 dp above the frame top, nor restart its animation.
        if (state.antiScamCustomization != null && binding.antiscamLayout.visibility != View.VISIBLE) {
            binding.antiscamLayout.y = binding.faceFrame.frameRect.top - DisplayUtils.dpToPx(24, binding.root.context) - binding.antiscamLayout.height
            binding.antiscamLayout.visibility = View.VISIBLE
            binding.lottieView.playAnimation()
        }
    }

    /**
     * Moves the hint's top so its bottom touches the root's bottom, over 1 s. The end action then
     * starts hideHint, which reuses this same animator.
     */
    fun animateHintUp(binding: HintBinding) = with(binding) {
        val targetY = root.height.toFloat() - centerHint.measuredHeight
        animator = centerHint
            .animate()
            .y(targetY)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                hideHint(this)
            }

        animator?.start()
    }

    /**
     * Posted so binding.root has a measured height when the percentage is converted to pixels.
     */
    fun scheduleCenterHint(binding: HintBinding, alpha: Int, ) {
        binding.root.post { positionCenterHint(binding, alpha) }
    }

    /**
     * Posted so centerHint.measuredHeight and root.height are known before the target y is
     * computed.
     */
    fun startHintAnimation() {
        binding?.let {
            it.root.post { animateHintUp(it) }
        }
    }

    /**
     * Posted so the frame rect and antiscamLayout height reflect a finished layout.
     */
    fun postLayout(textSize: Float) {
        binding?.let {
            it.root.post { layoutFrame(it, textSize) }
        }
    }

    fun attachPreview(binding: HintBinding) {
        callback?.attach(binding, binding.root.context)
    }

    /**
     * Falls back from the root height to the window's decor view height, then to 0, which pins the
     * hint at y=0. For example, alpha 45 with height 2000 gives y=900.
     */
    fun positionCenterHint(binding: HintBinding, alpha: Int) {
        val containerHeight = binding.root.height.takeIf { it > 0 }
            ?: activity?.window?.decorView?.height
            ?: 0

        // The vertical position is a percentage of the container height
        val pxHeight = (alpha / 100f) * containerHeight
        binding.centerHint.y = pxHeight
    }

    /**
     * A canceled ViewPropertyAnimator skips its end action, so this breaks the hint loop and then
     * puts the hint back at its configured position.
     */
    fun cancelAnimation() {
        animator?.cancel()
        binding?.let {
            scheduleCenterHint(it, state.centerHintCustomization.verticalPosition ?: 45)
        }
    }

    fun bindHeader(binding: HintBinding) {
        val toolbar = state.toolbarCustomization

        // The close icon reports result code 13, which handleResult logs as interrupted by user.
        binding.icon.setSafeOnClickListener { onRetryClicked(it) }
        toolbar.closeButtonIcon?.let { icon ->
            binding.icon.setImageResource(icon)
        }
        binding.icon.imageTintList = ColorStateList.valueOf(toolbar.closeButtonColor.toColorInt(binding.root.context))

        toolbar.titleSize?.let { binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        toolbar.titleFont?.let { binding.titleView.typeface = FontHelper.loadFont(binding.root.context, it) }

        binding.titleView.setTextColor(toolbar.titleColor.toColorInt(binding.root.context, toolbar.titleAlpha))
        binding.titleView.text = toolbar.titleText
        // Removing CENTER_IN_PARENT leaves the title on its remaining layout rules; assigning the
        // params back applies the change.
        if (!toolbar.isTitleCentered) {
            (binding.titleView.layoutParams as RelativeLayout.LayoutParams)
                .apply { removeRule(RelativeLayout.CENTER_IN_PARENT) }
                .let(binding.titleView::setLayoutParams)
        }

        val header = toolbar.backgroundColor.toColorInt(binding.root.context, toolbar.backgroundAlpha)
            binding.headerBackground.setBackgroundColor(header)
            binding.headerBar.setBackgroundColor(header)
    }

    /**
     * Order matters: onBound runs only after the header, hint, logo, version label and listeners
     * are all set.
     */
    fun bindScreen(binding: HintBinding) {
        bindHeader(binding)
        val centerHint = state.centerHintCustomization

        binding.centerHint.setTextAppearance(centerHint.textStyle)
        // Attached before any hint text is set, so every later text change reaches the watcher.
        val centerHintWatcher = CenterHintWatcher(binding)
        binding.centerHint.addTextChangedListener(centerHintWatcher)
        binding.centerHint.setTextColor(centerHint.textColor.toColorInt(binding.root.context, centerHint.textAlpha))
        binding.centerHint.background = GradientDrawable().apply {
            cornerRadius = DisplayUtils.dpToPx(centerHint.backgroundCornerRadius, binding.root.context)
            setColor(ColorStateList.valueOf(centerHint.backgroundColor.toColorInt(binding.root.context, centerHint.backgroundOpacity)))
        }
        centerHint.textFont?.let { binding.centerHint.typeface = FontHelper.loadFont(binding.root.context, it) }
        centerHint.textSize?.let { binding.centerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }

        scheduleCenterHint(binding, centerHint.verticalPosition ?: 45)

        val centerLogo = state.logoCustomization
        // An inactive subscription hides the logo. A trial license with a custom logo shows it at
        // its customized dp size. Every other active case shows the default logo.
        if (!PureLiveLivenessSDK.sessionManager.isSubscriptionActive()) {
            binding.logo.isGone = true
        } else {
            if (PureLiveLivenessSDK.sessionManager.isTrialLicense() && centerLogo != null) {
                binding.logo.isGone = false
                val size = centerLogo.size
                val ctx = binding.root.context
                binding.logo.layoutParams = binding.logo.layoutParams.apply {
                    height = DisplayUtils.dpToPxInt(size.height, ctx)
                    width = DisplayUtils.dpToPxInt(size.width, ctx)
                }

                // Sources other than a resource or a bitmap leave the logo's current image
                // unchanged.
                when (val logo = centerLogo.image) {
                    is IconSource.ResourceSource -> binding.logo.setImageResource(logo.resource)
                    is IconSource.BitmapSource -> binding.logo.setImageBitmap(logo.bitmap)
                    else -> Unit
                }
            } else {
                binding.logo.isVisible = true
                binding.logo.setImageResource(R.drawable.default_logo)
            }
        }

        val versionLabel = state.versionLabelCustomization

        binding.versionLabel.setTextAppearance(versionLabel.textStyle)
        // Visible only for unlimited sessions; since this label is also the debug toggle, debug
        // mode can be reached only then.
        binding.versionLabel.isVisible = PureLiveLivenessSDK.sessionManager.isUnlimited()
        binding.versionLabel.text = "8.7.3"
        binding.versionLabel.setTextColor(versionLabel.textColor.toColorInt(binding.root.context, versionLabel.textAlpha))
        versionLabel.textFont?.let { binding.versionLabel.typeface = FontHelper.loadFont(binding.root.context, it) }
        versionLabel.textSize?.let { binding.versionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }

        bindClickListeners(binding)

        onBound(binding)
    }

    fun bindClickListeners(binding: HintBinding) {
        binding.logButton.setSafeOnClickListener {
            openLog(it)
        }

        binding.versionLabel.setSafeOnClickListener {
            toggleDebug(binding, it)
        }
    }

    /**
     * Clearing animator first means a cancelAnimation during the 200 ms wait has nothing to
     * cancel. showHint then re-places the hint and resets its text.
     */
    fun restartHint(binding: HintBinding) {
        animator = null
        Handler(Looper.getMainLooper()).postDelayed({
            showHint(binding)
        }, DELAY_BEFORE_SHOW_HINT)
    }

    /**
     * Handles a result only while the callback reports it is not finished. It stops the callback
     * first, then builds the result on the UI thread.
     */
    override fun notifyResult(code: Int, message: String?, media: List<PureLiveAbstractMedia>?) {
        if (callback?.isFinished() == false) {
            callback?.stop()
            activity?.runOnUiThread {
                handleResult(code, message, media)
            }
        }
    }

    /**
     * The window attributes must be assigned back for the new screenBrightness to take effect.
     */
    fun updateBrightnessOnUi(
        activity: Activity,
        animation: ValueAnimator
    ) = activity.runOnUiThread {
        val attrs =
            activity.window.attributes
        attrs.screenBrightness =
            animation.animatedValue as Float
        activity.window.attributes =
            attrs
    }

    /**
     * OK has no listener of its own; any dismissal, including OK, releases the callback through
     * onDialogDismissed.
     */
    fun showExitDialog() {
        AlertDialog.Builder(context)
            .setTitle(getLocalizedString(R.string.exit_confirmation_title))
            .setMessage(getLocalizedString(R.string.exit_confirmation_message))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDialogDismissed(it) }
            .show()
    }

    fun onDialogDismissed(di: DialogInterface) {
        callback?.release()
    }

    fun onRetryClicked(it: View) {
        notifyResult(13)
    }

    fun setLogText(text: String) {
        binding?.logView?.text = text
    }

    /**
     * Two mappings run. finishState is the user-facing text, which is null for codes without a
     * message. nameResult is the fixed analytics label. For example, code 5 with message "x" gives
     * the SDK error text followed by " x".
     */
    fun handleResult(code: Int, message: String?, medias: List<PureLiveAbstractMedia>?) {
        var finishState: String? = when (code) {
            3 -> message ?: getLocalizedString(R.string.error_scan)
            4 -> getLocalizedString(R.string.error_check_exceed)
            5 -> getLocalizedString(R.string.error_sdk) + (message?.let { " $it" } ?: "")
            8 -> getLocalizedString(R.string.error_internet)
            9 -> getLocalizedString(R.string.error_token)
            10 -> getLocalizedString(R.string.error_spoof)
            else -> if (hasCustomMessage(code)) message else null
        }

        val actionResult = actions.map { it.name }
        // Unlisted codes fall back to the raw message or an empty string, so analytics always gets
        // a non-null name.
        val nameResult = when (code) {
            -1 -> "Success"
            4 -> "Attempts exhausted"
            7 -> "Force closed from application"
            12 -> "Face align timeout"
            13 -> "The check was interrupted by user"
            else -> message ?: ""
        }
        Logger.logEvent(
            AnalyticsEvent.AnalyticsAction.CHECK_FINISH,
            AnalyticsEvent.AnalyticsPayload(
                processName = actionResult,
                name = nameResult,
            )
        )

        // Only results with user-facing text are written to the log.
        finishState?.let { Logger.log("PureLiveLivenessSDK", it) }

        onResult(code, finishState, medias?.toTypedArray())
    }

    fun openLog(view: View?) {
        activity?.startActivity(Intent(activity, LogActivity::class.java))
    }

    /**
     * Resets the frame, then chains a 2 s move to y=0 onto the current animator. If animator is
     * null, nothing animates and restartHint never runs.
     */
    fun hideHint(binding: HintBinding) {
        binding.faceFrame.reset()
        val hideAnimator = animator?.y(0f)?.setDuration(2000)?.withEndAction {
            restartHint(binding)
        }

        animator = hideAnimator

        animator?.start()
    }

    companion object {
        /**
         * Pause in milliseconds between the hint returning to the top and being re-placed by
         * showHint.
         */
        private const val DELAY_BEFORE_SHOW_HINT = 200L
    }
}
