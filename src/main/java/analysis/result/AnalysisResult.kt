/*
 * Holds the outcome of one analysis and moves it across Android parcels. Two secondary
 * constructors build it either from a thrown error or from success flags and scores, and both
 * derive one ResultMedia for each entry of analysis.mediaList. writeToParcel writes the fields in
 * a fixed order, putting an int 0/1 presence flag before most nullable fields.
 * AnalysisResultCreator reads them back in exactly the same order, so any change to one side must
 * be mirrored in the other. CREATOR is the static entry point that Android uses to rebuild
 * instances.
 */
package analysis.result

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.analysis.entity.Resolution
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.exceptions.PureLiveException

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

data class AnalysisResult(
    val resolution: Resolution,
    val type: Analysis.Type,
    val mode: Analysis.Mode,
    val resultMedia: List<ResultMedia>,
    val confidenceScore: Float? = null,
    val analysis: Analysis? = null,
    val analysisId: String? = null,
    val params: Map<String, @RawValue Any?>? = null,
    val error: AnalysisError? = null,
    val serverRawResponse: String? = null
) : Parcelable {

    /**
     * Failure path: the result and every media entry are marked FAILED, with a null score and
     * isOnDevice true. apiErrorCode is filled only when the throwable is a PureLiveException;
     * otherwise it is null. analysisId and serverRawResponse stay null.
     */
    constructor(throwable: Throwable, analysis: Analysis) : this(
        resolution = Resolution.FAILED,
        type = analysis.type,
        mode = analysis.mode,
        resultMedia = analysis.mediaList.map { mediaDto ->
            ResultMedia(
                resolution = Resolution.FAILED,
                type = analysis.type,
                isOnDevice = true,
                sourceMedia = SourceMedia(mediaDto),
                confidenceScore = null
            )
        },
        confidenceScore = null,
        analysis = analysis,
        params = analysis.params,
        error = AnalysisError(
            message = throwable.message,
            apiErrorCode = (throwable as? PureLiveException)?.errorCode
        )
    )

    /**
     * Scores are looked up per media, and a missing entry or a null map falls back to (isSuccess,
     * null). Example: with isSuccess true and scores {A to (false, 0.3)}, media A becomes DECLINED
     * with score 0.3, while media B becomes SUCCESS with a null score.
     */
    constructor(
        isSuccess: Boolean,
        analysis: Analysis,
        totalScore: Float?,
        scores: Map<PureLiveAbstractMedia, Pair<Boolean, Float>>?
    ) : this(
        resolution = if (isSuccess) Resolution.SUCCESS else Resolution.DECLINED,
        type = analysis.type,
        mode = analysis.mode,
        resultMedia = analysis.mediaList.map { media ->
            val (success, subScore) = scores?.get(media) ?: Pair(isSuccess, null)
            ResultMedia(
                resolution = if (success) Resolution.SUCCESS else Resolution.DECLINED,
                type = analysis.type,
                isOnDevice = true,
                sourceMedia = SourceMedia(media),
                confidenceScore = subScore
            )
        },
        confidenceScore = totalScore,
        analysis = analysis,
        params = analysis.params
    )

    /**
     * Contains information of error occurred during analysis. If available, an instance of this
     * class will be provided in the event the analysis failed.
     *
     * @property message The error message. Nullable if not available.
     * @property apiErrorCode The API error code. Nullable if not available.
     */
    @Parcelize
    data class AnalysisError @JvmOverloads constructor(
        val message: String? = null,
        val apiErrorCode: Int? = null
    ) : Parcelable

    @Suppress("NAME_SHADOWING")
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel by name and are rebuilt with valueOf, so the reader throws
        // IllegalArgumentException if the name is not one of its constants.
        out.writeString(resolution.name)
        out.writeString(type.name)
        out.writeString(mode.name)
        // The count goes before the items so the creator knows how many ResultMedia to read back.
        out.writeInt(resultMedia.size)
        resultMedia.forEach { it.writeToParcel(out, flags) }
        // A primitive float cannot carry null, so the flag marks whether a value follows.
        confidenceScore.let { confidenceScore ->
            if (confidenceScore == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(confidenceScore)
            }
        }
        analysis.let { analysis ->
            if (analysis == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                analysis.writeToParcel(out, flags)
            }
        }
        // writeString accepts null itself, so analysisId and serverRawResponse need no presence
        // flag.
        out.writeString(analysisId)
        params.let { params ->
            if (params == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The map is written as its size followed by key/value pairs. Values go through
                // writeValue, which throws a RuntimeException for types that Parcel cannot write.
                out.writeInt(params.size)
                for ((fKey, fValue) in params) {
                    out.writeString(fKey)
                    out.writeValue(fValue)
                }
            }
        }
        error.let { error ->
            if (error == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The error is written with writeParcelable, which the reader undoes with
                // readParcelable using the same nullable-flag scheme.
                out.writeParcelable(error, flags)
            }
        }
        out.writeString(serverRawResponse)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelClassLoader")
    @Suppress("NAME_SHADOWING")
    object AnalysisResultCreator : Parcelable.Creator<AnalysisResult> {
        override fun newArray(size: Int): Array<AnalysisResult?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): AnalysisResult {
            // The !! makes a null enum name fail with a NullPointerException rather than producing
            // a partial object.
            val resolution = Resolution.valueOf(parcel.readString()!!)
            val type = Analysis.Type.valueOf(parcel.readString()!!)
            val mode = Analysis.Mode.valueOf(parcel.readString()!!)
            val resultMediaSize = parcel.readInt()
            val resultMedia = ArrayList<ResultMedia>(resultMediaSize).apply {
                repeat(resultMediaSize) {
                    add(ResultMedia.CREATOR.createFromParcel(parcel))
                }
            }
            val score = if (parcel.readInt() == 0) null else parcel.readFloat()
            val analysis = if (parcel.readInt() == 0) null else Analysis.CREATOR.createFromParcel(parcel)
            val id = parcel.readString()
            // A LinkedHashMap keeps the keys in the order they were written. Values are read with
            // this class's class loader.
            val params = if (parcel.readInt() == 0) null else parcel.readInt().let { paramsSize ->
                LinkedHashMap<String, Any?>(paramsSize).apply {
                    repeat(paramsSize) {
                        put(parcel.readString()!!, parcel.readValue(AnalysisResult::class.java.classLoader))
                    }
                }
            }
            val error = if (parcel.readInt() == 0) null else parcel.readParcelable<AnalysisError>(AnalysisError::class.java.classLoader)
            val serverRawResponse = parcel.readString()
            return AnalysisResult(
                resolution,
                type,
                mode,
                resultMedia,
                score,
                analysis,
                id,
                params,
                error,
                serverRawResponse
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisResult> = AnalysisResultCreator
    }
}
