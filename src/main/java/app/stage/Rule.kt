package app.stage

import androidx.annotation.StringRes
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.podium.Operator
import app.podium.ScoreCombineMode
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.podium.entity.OperatorAdapter
import com.calnevia.live.podium.entity.TransformationsAdapter
import res.Resources2

/**
 * Rules are parsed from JSON. Operator, animation_key and sub_rules may be absent and then come
 * through as null.
 */
data class Rule(
    @SerializedName("output") val output: List<String>,
    @JsonAdapter(TransformationsAdapter::class)
    @SerializedName("transformation") val transformation: List<ScoreCombineMode>,
    @JsonAdapter(OperatorAdapter::class)
    @SerializedName("operator") val operator: Operator?,
    @SerializedName("threshold") val threshold: Float,
    @SerializedName("message_key") val message_key: String,
    @SerializedName("animation_key") val animation_key: String?,
    @SerializedName("sub_rules") val sub_rules: List<Rule>?
) {
    /**
     * Returns null rather than throwing, so toHint builds no hint for a rule whose message key is
     * not listed here.
     */
    @StringRes
    fun getMessageResId(): Int? {
        // Keys must match exactly, including case, and any key not listed yields null.
        return when (message_key) {
            "not_frontal_down" -> Resources2.MessageResIds.notFrontalDown
            "not_frontal_left_right" -> Resources2.MessageResIds.notFrontalLeftRight
            "not_frontal_up" -> Resources2.MessageResIds.notFrontalUp
            "not_central_x" -> Resources2.MessageResIds.notCentralX
            "not_central_y" -> Resources2.MessageResIds.notCentralY
            "too_close" -> Resources2.MessageResIds.tooClose
            "too_far" -> Resources2.MessageResIds.tooFar
            "too_many_faces" -> Resources2.MessageResIds.tooManyFaces
            "blink_or_underexposed_face" -> Resources2.MessageResIds.blinkOrUnderexposedFace
            "blink" -> Resources2.MessageResIds.blink
            "underexposed_face" -> Resources2.MessageResIds.underexposedFace
            "overexposed_face_and_dark_background" -> Resources2.MessageResIds.overexposedFaceAndDarkBackground
            "overexposed_face_and_background" -> Resources2.MessageResIds.overexposedFaceAndBackground
            "overexposed_face" -> Resources2.MessageResIds.overexposedFace
            "nonuniform_lighting" -> Resources2.MessageResIds.nonuniformLighting
            "smile_later" -> Resources2.MessageResIds.smileLater
            "blur" -> Resources2.MessageResIds.blur
            "dark_background" -> Resources2.MessageResIds.darkBackground
            "bright_background" -> Resources2.MessageResIds.brightBackground
            "low_confidence" -> Resources2.MessageResIds.lowConfidence
            "no_face" -> Resources2.MessageResIds.noFace
            "object_or_blur" -> Resources2.MessageResIds.objectOrBlur
            "object_or_light_or_shadow_on_face" -> Resources2.MessageResIds.objectOrLightOrShadowOnFace
            "object_on_face" -> Resources2.MessageResIds.objectOnFace
            "object_or_overexposed_face" -> Resources2.MessageResIds.objectOrOverexposedFace
            "object_or_underexposed_face" -> Resources2.MessageResIds.objectOrUnderexposedFace
            "smile" -> Resources2.MessageResIds.smile
            "no_face_and_dark" -> Resources2.MessageResIds.noFaceAndDark
            else -> null
        }
    }

    // Builds a hint from the message key, with an icon picked by the animation key when one matches.
    @Suppress("ComplexMethod")
    fun toHint(): Outcome.Hint? {
        // Returns null when the message key is unknown, so an icon alone never yields a hint.
        // Icons are read from the SDK config on each call.
        return getMessageResId()?.let { messageResId ->
            val iconPack = PureLiveLivenessSDK.config.uiConfig.faceFrameCustomization.frameVisualization.icons
            // Shift keys pair with the fade icon of the opposite side, for example shift_left
            // gives fadeRight. An unmatched or null animation key leaves no icon.
            Outcome.Hint(
                messageResId = messageResId,
                icon = when (animation_key) {
                    "open_eyes" -> iconPack.openEyeWide
                    "turn_left" -> iconPack.arrowLeft
                    "turn_right" -> iconPack.arrowRight
                    "tilt_down" -> iconPack.arrowDown
                    "tilt_up" -> iconPack.arrowUp
                    "light_on" -> iconPack.lightOn
                    "light_off" -> iconPack.lightOff
                    "occlusion" -> iconPack.accessories
                    "no_smile" -> iconPack.fromSmile
                    "shift_left" -> iconPack.fadeRight
                    "shift_right" -> iconPack.fadeLeft
                    "shift_up" -> iconPack.fadeUp
                    "shift_down" -> iconPack.fadeDown
                    "zoom_in" -> iconPack.zoomIn
                    "zoom_out" -> iconPack.zoomOut
                    else -> null
                }
            )
        }
    }
}
