/*
 * Lists the liveness actions a user can be asked to perform. Each action maps to an on-screen hint
 * with an optional icon, and to the media tag its recording is labelled with. Companion functions
 * map a tag, or a tag's string value, back to an action. The enum is Parcelable by writing its
 * constant name, so instances can pass through Android bundles.
 */
package com.calnevia.live.core.model

import android.os.Parcel
import android.os.Parcelable
import app.stage.Outcome
import res.LivenessResources.MessageResIds
import com.calnevia.live.core.PureLiveLivenessSDK

/**
 * rulesFileName is stored per constant and is not read anywhere in this enum.
 */
enum class PureLiveAction(val rulesFileName: String) : Parcelable {
    Blank("rules_blank"),
    OneShot("rules_one_shot"),
    HeadDown("rules_down"),
    EyeBlink("rules_eyes"),
    HeadLeft("rules_left"),
    HeadRight("rules_right"),
    HeadUp("rules_up"),
    Scan("rules_scan"),
    Smile("rules_smile");

    // Hint message and optional icon shown for this action
    fun toRule(): Outcome.Hint {
        // Icons are read from the SDK configuration on each call, so a changed configuration takes
        // effect the next time a hint is built.
        val icons = PureLiveLivenessSDK.config.uiConfig.faceFrameCustomization.frameVisualization.icons
        return when (this) {
            Blank -> Outcome.Hint(MessageResIds.hintBlank, null)
            Scan -> Outcome.Hint(MessageResIds.hintScan, null)
            HeadDown -> Outcome.Hint(MessageResIds.hintHeadDown, icons.arrowDown)
            EyeBlink -> Outcome.Hint(MessageResIds.hintEyeBlink, icons.closeEye)
            HeadLeft -> Outcome.Hint(MessageResIds.hintHeadLeft, icons.arrowLeft)
            HeadRight -> Outcome.Hint(MessageResIds.hintHeadRight, icons.arrowRight)
            HeadUp -> Outcome.Hint(MessageResIds.hintHeadUp, icons.arrowUp)
            Smile -> Outcome.Hint(MessageResIds.hintSmile, icons.toSmile)
            // OneShot reuses the blank hint text and, like Blank and Scan, shows no icon.
            OneShot -> Outcome.Hint(MessageResIds.hintBlank, null)
        }
    }

    val mediaTag: PureLiveMediaTag
        get() = when (this) {
            Blank -> PureLiveMediaTag.Blank
            Scan -> PureLiveMediaTag.VideoSelfieScan
            HeadUp -> PureLiveMediaTag.VideoSelfieHigh
            HeadLeft -> PureLiveMediaTag.VideoSelfieLeft
            Smile -> PureLiveMediaTag.VideoSelfieSmile
            EyeBlink -> PureLiveMediaTag.VideoSelfieEyes
            HeadDown -> PureLiveMediaTag.VideoSelfieDown
            // fromMediaTag and fromTagValue return null for VideoSelfieOneShot, so OneShot does
            // not come back from its own media tag.
            OneShot -> PureLiveMediaTag.VideoSelfieOneShot
            HeadRight -> PureLiveMediaTag.VideoSelfieRight
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant breaks reading parcels written
        // with the old name.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PureLiveAction> {
        override fun createFromParcel(parcel: Parcel): PureLiveAction {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws if
            // the parcel holds no string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<PureLiveAction?>(size)

        /**
         * Photo tags, zoom tags and VideoSelfieOneShot have no action and give null.
         */
        fun fromMediaTag(tag: PureLiveMediaTag): PureLiveAction? = when (tag) {
            PureLiveMediaTag.Blank -> Blank
            PureLiveMediaTag.VideoSelfieEyes -> EyeBlink
            PureLiveMediaTag.VideoSelfieSmile -> Smile
            PureLiveMediaTag.VideoSelfieScan -> Scan
            PureLiveMediaTag.VideoSelfieLeft -> HeadLeft
            PureLiveMediaTag.VideoSelfieHigh -> HeadUp
            PureLiveMediaTag.VideoSelfieDown -> HeadDown
            PureLiveMediaTag.VideoSelfieRight -> HeadRight
            else -> null
        }

        // Looks up the media tag by its string value, then maps it to an action
        fun fromTagValue(tag: String): PureLiveAction? = when (PureLiveMediaTag.values().firstOrNull { it.value == tag }) {
            // An unknown string makes firstOrNull return null, which falls to else. For example
            // "video_selfie_left" resolves to VideoSelfieLeft, then to HeadLeft.
            PureLiveMediaTag.Blank -> Blank
            PureLiveMediaTag.VideoSelfieEyes -> EyeBlink
            PureLiveMediaTag.VideoSelfieSmile -> Smile
            PureLiveMediaTag.VideoSelfieScan -> Scan
            PureLiveMediaTag.VideoSelfieLeft -> HeadLeft
            PureLiveMediaTag.VideoSelfieHigh -> HeadUp
            PureLiveMediaTag.VideoSelfieDown -> HeadDown
            PureLiveMediaTag.VideoSelfieRight -> HeadRight
            else -> null
        }
    }
}
