package analysis.result

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.calnevia.live.analysis.entity.Resolution

/**
 * Class representing the result of a request.
 *
 * @property folderId The ID of the folder where the request was made.
 * @property resolution The resolution of the request.
 * @property analysisResults A list of [AnalysisResult] objects representing the results of each analysis.
 */
data class RequestResult internal constructor(
    val folderId: String?,
    val resolution: Resolution,
    val analysisResults: List<AnalysisResult>
) : Parcelable {

    /**
     * Order: folderId, resolution name, result count, then each AnalysisResult. createFromParcel
     * reads in the same order.
     */
    @Suppress("NAME_SHADOWING")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(folderId)
        out.writeString(resolution.name)
        out.writeInt(analysisResults.size)
        // Results are written inline without a class name, so the reader must call
        // AnalysisResult.CREATOR directly.
        analysisResults.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelClassLoader")
    object RequestResultCreator : Parcelable.Creator<RequestResult> {
        override fun newArray(size: Int): Array<RequestResult?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): RequestResult {
            val id = parcel.readString()
            // folderId may be null, but resolution is always written, so !! holds.
            val resolution = Resolution.valueOf(parcel.readString()!!)
            val analysisResultsSize = parcel.readInt()
            val analysisResults = ArrayList<AnalysisResult>(analysisResultsSize).apply {
                repeat(analysisResultsSize) {
                    add(AnalysisResult.CREATOR.createFromParcel(parcel))
                }
            }
            return RequestResult(
                id,
                resolution,
                analysisResults
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestResult> = RequestResultCreator
    }
}
