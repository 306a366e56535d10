/*
 * Flattens one analysis result into a Parcel and rebuilds it, so it can pass between Android
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order:
 * resolution, type, isOnDevice, the embedded SourceMedia, then confidenceScore.
 */
package analysis.result

import android.os.Parcel
import android.os.Parcelable
import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.analysis.entity.Resolution

data class ResultMedia @JvmOverloads constructor(
    val resolution: Resolution?,
    val type: Analysis.Type,
    val isOnDevice: Boolean,
    val sourceMedia: SourceMedia,
    val confidenceScore: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field gets an int flag first: 0 means the field is absent and no value
        // follows, 1 means the value comes next.
        if (resolution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(resolution.name)
        }
        parcel.writeString(type.name)
        parcel.writeInt(if (isOnDevice) 1 else 0)
        // The source media is written inline, with no class header, so the reader must call
        // SourceMedia.CREATOR directly at this same point.
        sourceMedia.writeToParcel(parcel, flags)
        if (confidenceScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(confidenceScore)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResultMedia> {
        override fun createFromParcel(parcel: Parcel): ResultMedia {
            // Enum values are stored by name, and valueOf throws if a stored name no longer
            // matches any constant.
            val resolution = if (parcel.readInt() == 0) null else Resolution.valueOf(parcel.readString()!!)
            val type = Analysis.Type.valueOf(parcel.readString()!!)
            val isOnDevice = parcel.readInt() != 0
            val sourceMedia = SourceMedia.CREATOR.createFromParcel(parcel)
            val confidenceScore = if (parcel.readInt() == 0) null else parcel.readFloat()
            return ResultMedia(resolution, type, isOnDevice, sourceMedia, confidenceScore)
        }

        override fun newArray(size: Int): Array<ResultMedia?> {
            return arrayOfNulls(size)
        }
    }
}
