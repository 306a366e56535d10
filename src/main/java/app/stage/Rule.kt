/*
 * Describes one check read by Gson from rules JSON and turns its message and animation keys into
 * UI resources. Custom adapters decode the transformation list and the operator, and sub_rules
 * nests further Rule objects, staying null when absent. toHint builds on getMessageResId by
 * pairing its string resource with an icon from the SDK's configured icon pack.
 */
package app.stage

import androidx.annotation.StringRes
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.podium.Operator
import app.podium.ScoreCombineMode
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.podium.entity.OperatorAdapter
import com.calnevia.live.podium.entity.TransformationsAdapter
import res.LivenessResources

/**
 * Some properties keep the JSON spelling with underscores, while SerializedName ties every
 * property to its key. operator, animation_key and sub_rules may be null.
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
     * Returns the string resource id for message_key, or null for any key not listed. The match is
     * exact and case-sensitive, so "Blink" gives null while "blink" gives the blink resource.
     */
    @StringRes
    fun getMessageResId(): Int? {
        // Combined keys such as blink_or_underexposed_face have their own resources, separate from
        // those for blink and underexposed_face.
        return when (message_key) {
            "not_frontal_down" -> LivenessResources.MessageResIds.notFrontalDown
            "not_frontal_left_right" -> LivenessResources.MessageResIds.notFrontalLeftRight
            "not_frontal_up" -> LivenessResources.MessageResIds.notFrontalUp
            "not_central_x" -> LivenessResources.MessageResIds.notCentralX
            "not_central_y" -> LivenessResources.MessageResIds.notCentralY
            "too_close" -> LivenessResources.MessageResIds.tooClose
            "too_far" -> LivenessResources.MessageResIds.tooFar
            "too_many_faces" -> LivenessResources.MessageResIds.tooManyFaces
            "blink_or_underexposed_face" -> LivenessResources.MessageResIds.blinkOrUnderexposedFace
            "blink" -> LivenessResources.MessageResIds.blink
            "underexposed_face" -> LivenessResources.MessageResIds.underexposedFace
            "overexposed_face_and_dark_background" -> LivenessResources.MessageResIds.overexposedFaceAndDarkBackground
            "overexposed_face_and_background" -> LivenessResources.MessageResIds.overexposedFaceAndBackground
            "overexposed_face" -> LivenessResources.MessageResIds.overexposedFace
            "nonuniform_lighting" -> LivenessResources.MessageResIds.nonuniformLighting
            "smile_later" -> LivenessResources.MessageResIds.smileLater
            "blur" -> LivenessResources.MessageResIds.blur
            "dark_background" -> LivenessResources.MessageResIds.darkBackground
            "bright_background" -> LivenessResources.MessageResIds.brightBackground
            "low_confidence" -> LivenessResources.MessageResIds.lowConfidence
            "no_face" -> LivenessResources.MessageResIds.noFace
            "object_or_blur" -> LivenessResources.MessageResIds.objectOrBlur
            "object_or_light_or_shadow_on_face" -> LivenessResources.MessageResIds.objectOrLightOrShadowOnFace
            "object_on_face" -> LivenessResources.MessageResIds.objectOnFace
            "object_or_overexposed_face" -> LivenessResources.MessageResIds.objectOrOverexposedFace
            "object_or_underexposed_face" -> LivenessResources.MessageResIds.objectOrUnderexposedFace
            "smile" -> LivenessResources.MessageResIds.smile
            "no_face_and_dark" -> LivenessResources.MessageResIds.noFaceAndDark
            else -> null
        }
    }

    // Builds a hint from the message key, with an icon picked by the animation key when one matches.
    @Suppress("ComplexMethod")
    fun toHint(): Outcome.Hint? {
        // A null message id short-circuits the let, so a rule with an unknown message_key yields
        // no hint even if its animation_key is known. For example, message_key "blur" with
        // animation_key "zoom_in" gives the blur text plus the zoomIn icon.
        return getMessageResId()?.let { messageResId ->
            val iconPack = PureLiveLivenessSDK.config.uiConfig.faceFrameCustomization.frameVisualization.icons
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
