/*
 * Describes one requested analysis: its kind, where it runs, the media it covers, free-form
 * parameters and how media size is reduced. It also moves that description across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor, reached
 * through AnalysisCreator, reads them back in that same order, so adding or reordering a field
 * means changing both together.
 */
package com.calnevia.live.analysis.entity

import android.os.Parcel
import android.os.Parcelable
import analysis.result.ResultMedia
import com.calnevia.live.core.model.PureLiveAbstractMedia

data class Analysis @JvmOverloads constructor(
    val type: Type,
    val mode: Mode,
    val mediaList: List<PureLiveAbstractMedia>,
    val params: Map<String, Any?> = emptyMap(),
    val strategy: SizeReductionStrategy = SizeReductionStrategy.UPLOAD_COMPRESSED
) : Parcelable {

    /**
     * Reads each enum back by name, then a count and that many media, then a count and that many
     * key/value pairs.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        Type.valueOf(parcel.readString()!!),
        Mode.valueOf(parcel.readString()!!),
        parcel.let { p ->
            val size = p.readInt()
            (0 until size).map {
                p.readParcelable<PureLiveAbstractMedia>(Analysis::class.java.classLoader)
            }
        },
        parcel.let { p ->
            val size = p.readInt()
            (0 until size).associate {
                // With associate, a repeated key keeps only the last value read for it.
                p.readString() to p.readValue(Analysis::class.java.classLoader)
            }
        },
        SizeReductionStrategy.valueOf(parcel.readString()!!)
    )

    enum class Type {
        BIOMETRY,
        QUALITY,
        DOCUMENTS
    }

    enum class Mode {
        ON_DEVICE,
        SERVER_BASED,
        HYBRID;
    }

    enum class SizeReductionStrategy {
        UPLOAD_ORIGINAL,
        UPLOAD_COMPRESSED,
        UPLOAD_BEST_SHOT,
        UPLOAD_NOTHING;
    }

    /**
     * This is declared outside the constructor, so equals, hashCode, copy and the parcel all leave
     * it out, and every rebuilt instance starts with it empty.
     */
    var items: List<ResultMedia> = emptyList()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Analysis> = AnalysisCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel by name, so renaming a constant makes valueOf throw when older parcels are
        // read.
        parcel.writeString(type.name)
        parcel.writeString(mode.name)
        parcel.writeInt(mediaList.size)
        // For example, two media and params {"a" to 1} write type, mode, 2, media, media, 1, "a",
        // 1, strategy.
        mediaList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(params.size)
        for ((k, v) in params.entries) {
            parcel.writeString(k)
            parcel.writeValue(v)
        }
        parcel.writeString(strategy.name)
    }

    override fun describeContents(): Int = 0

    class AnalysisCreator : Parcelable.Creator<Analysis> {
        override fun newArray(size: Int): Array<Analysis?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): Analysis = Analysis(source)
    }
}
