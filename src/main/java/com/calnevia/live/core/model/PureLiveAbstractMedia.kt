/*
 * Models the media produced during a liveness capture as three Parcelable variants: a video, a
 * zipped set of still images and a single photo. Each variant maps to one file on disk through
 * file, and that file is what verifyHash checks against the expected hash. Each variant writes its
 * fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order, so the
 * two methods must change together. The tag is parceled as its enum constant name, and metaData is
 * parceled as a count followed by key and value pairs.
 */
package com.calnevia.live.core.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.support.MediaFiles
import app.util4.AppUtils
import com.calnevia.live.core.PureLiveLivenessSDK
import java.io.File
import kotlin.math.abs
import kotlin.random.Random

/**
 * Sealed, so the when expressions below need no else branch; adding a variant forces each of them
 * to handle it.
 */
sealed class PureLiveAbstractMedia : Parcelable {

    companion object {
        /**
         * Zips the given bitmaps into one archive using the SDK's context. Returns null when
         * zipBitmaps yields no file; otherwise returns a shot set with no hash, so verifyHash
         * passes for it.
         */
        @JvmStatic
        fun createShotSet(
            tag: PureLiveMediaTag,
            bitmaps: List<Bitmap>
        ): ShotSetMedia? {
            return MediaFiles.zipBitmaps(
                context = PureLiveLivenessSDK.requireContext(),
                bitmaps = bitmaps
            )?.absolutePath?.let { archivePath ->
                ShotSetMedia(tag, archivePath)
            }
        }
    }

    /** A media item with an image file on disk; filePath is that image's path. */
    interface FileMedia {
        val filePath: String?
    }

    /**
     * Base defaults that each subclass overrides through its constructor. PhotoMedia does not
     * override hash, so it stays null for photos.
     */
    open val tag: PureLiveMediaTag? = null
    open val additionalTags: List<String> = listOf()
    open val hash: String? = null
    /**
     * A var, so it can be replaced after construction; as a data class property it also takes part
     * in equals and hashCode.
     */
    open var metaData: Map<String, String> = mapOf()

    /**
     * Computed once per instance on first access, as a type prefix plus a random
     * non-negative-looking number, e.g. "photo_" + 4821. It is not a constructor property, so two
     * equal media can have different names, and a copy or an unparceled instance gets a new one.
     */
    val mediaName by lazy {
        when (this) {
            is VideoMedia -> "video_"
            is ShotSetMedia -> "shotset_"
            is PhotoMedia -> "photo_"
        } + abs(Random.nextLong())
    }

    /**
     * Images only: a video previews its best shot, which may be null, and a shot set has no
     * preview.
     */
    val previewPath: String?
        get() = when (this) {
            is PureLiveAbstractMedia.VideoMedia -> this.bestShotPath
            is PureLiveAbstractMedia.PhotoMedia -> this.photoPath
            is ShotSetMedia -> null
        }

    /**
     * A video resolves to preferredMediaPath when set, otherwise to videoPath; the other variants
     * resolve to their single path.
     */
    val file: File
        get() = when (this) {
            is PureLiveAbstractMedia.VideoMedia -> File(this.preferredMediaPath ?: this.videoPath)
            is PureLiveAbstractMedia.PhotoMedia -> File(this.photoPath)
            is ShotSetMedia -> File(this.archivePath)
        }

    val isVideo: Boolean
        get() = this is PureLiveAbstractMedia.VideoMedia

    /** A video of one of the selfie actions; it is uploaded with the selfie and portrait tags. */
    val isVideoSelfie: Boolean
        get() = this is VideoMedia && tag.value.startsWith("video_selfie")

    /**
     * Verify media hash if it was initialized
     * @return true if hash is not set or actual hash matches expected, otherwise false
     */
    fun verifyHash(): Boolean {
        // A null hash means there is nothing to verify, so the check passes without reading the
        // file. Otherwise the SHA-256 digest of file must equal hash exactly as strings.
        return when (hash) {
            null -> true
            else -> AppUtils.computeFileDigest(
                    file = file,
                    algorithm = "SHA-256"
            ) == hash
        }
    }

    /**
     * Video clip with an optional best-shot image and an optional preferred file that replaces
     * videoPath in file.
     */
    data class VideoMedia(
        override val tag: PureLiveMediaTag,
        val videoPath: String,
        val bestShotPath: String? = null,
        val preferredMediaPath: String? = null,
        override val additionalTags: List<String> = listOf(),
        override val hash: String? = null,
        override var metaData: Map<String, String> = mapOf()
    ) : PureLiveAbstractMedia(), FileMedia {

        /** The best shot, the image taken from the video; null when there is none. */
        override val filePath: String?
            get() = bestShotPath

        /**
         * Both path extras set to null and no extra tags, matching the primary constructor's
         * defaults.
         */
        constructor(
            tag: PureLiveMediaTag,
            videoPath: String
        ) : this(tag, videoPath, null, null, listOf())

        constructor(
            tag: PureLiveMediaTag,
            videoPath: String,
            bestShotPath: String?,
            preferredMediaPath: String?
        ) : this(tag, videoPath, bestShotPath, preferredMediaPath, listOf())

        /**
         * Leaves bestShotPath and preferredMediaPath at their null defaults and sets hash
         * explicitly to null.
         */
        constructor(
            tag: PureLiveMediaTag,
            videoPath: String,
            additionalTags: List<String>,
            metaData: Map<String, String> = mapOf()
        ) : this(
            tag = tag,
            videoPath = videoPath,
            additionalTags = additionalTags,
            hash = null,
            metaData = metaData
        )

        override fun toString(): String {
            return "PureLiveVideo(tag=$tag, videoPath=$videoPath, bestShotPath=$bestShotPath, " +
                "preferredMediaPath=$preferredMediaPath, additionalTags=$additionalTags, hash=$hash, metaData=$metaData)"
        }

        /**
         * Order here is the contract with createFromParcel: tag name, videoPath, bestShotPath,
         * preferredMediaPath, tags, hash, then metaData. Reordering either side misreads every
         * later field.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tag.name)
            out.writeString(videoPath)
            out.writeString(bestShotPath)
            out.writeString(preferredMediaPath)
            out.writeStringList(additionalTags)
            out.writeString(hash)
            // Count first so the reader knows how many pairs follow; e.g. {"fps":"30"} is written
            // as 1, "fps", "30".
            out.writeInt(metaData.size)
            metaData.forEach { metaEntry ->
                out.writeString(metaEntry.key)
                out.writeString(metaEntry.value)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VideoMedia> {
            override fun createFromParcel(parcel: Parcel): VideoMedia {
                // The !! reads require videoPath, the tag name and every metaData key and value to
                // be non-null; a LinkedHashMap keeps the entries in the order they were written.
                return VideoMedia(
                    tag = PureLiveMediaTag.valueOf(parcel.readString()!!),
                    videoPath = parcel.readString()!!,
                    bestShotPath = parcel.readString(),
                    preferredMediaPath = parcel.readString(),
                    additionalTags = parcel.createStringArrayList()!!,
                    hash = parcel.readString(),
                    metaData = parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).also { dst ->
                            (0 until size).forEach { _ ->
                                dst[parcel.readString()!!] = parcel.readString()!!
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<VideoMedia?> = arrayOfNulls(size)
        }

        /**
         * Null when there is no best shot. The photo keeps only the tag, so additionalTags,
         * metaData and hash are not carried over.
         */
        fun toPhotoMedia(): PhotoMedia? {
            return bestShotPath?.let {
                PhotoMedia(
                    tag = tag,
                    photoPath = it
                )
            }
        }
    }

    /**
     * Archive of still images, typically built by createShotSet; hash has no default, so callers
     * without one use the secondary constructors.
     */
    data class ShotSetMedia(
            override val tag: PureLiveMediaTag,
            val archivePath: String,
            override val additionalTags: List<String> = listOf(),
            override val hash: String?,
            override var metaData: Map<String, String> = mapOf()
    ) : PureLiveAbstractMedia() {

        /**
         * Delegates to the constructor below, which fills in empty metaData and a null hash.
         */
        constructor(
                tag: PureLiveMediaTag,
                archivePath: String
        ) : this(tag, archivePath, listOf())

        constructor(
                tag: PureLiveMediaTag,
                archivePath: String,
                additionalTags: List<String>,
                metaData: Map<String, String> = mapOf()
        ) : this(
                tag = tag,
                archivePath = archivePath,
                hash = null,
                metaData = metaData,
                additionalTags = additionalTags
        )

        override fun toString(): String {
            return "PureLiveShotSet(tag=$tag, archivePath=$archivePath, additionalTags=$additionalTags, hash=$hash, metaData=$metaData)"
        }

        /**
         * Same layout as VideoMedia without the best-shot and preferred paths: tag name,
         * archivePath, tags, hash, count, pairs.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tag.name)
            out.writeString(archivePath)
            out.writeStringList(additionalTags)
            out.writeString(hash)
            out.writeInt(metaData.size)
            metaData.forEach { metaEntry ->
                out.writeString(metaEntry.key)
                out.writeString(metaEntry.value)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ShotSetMedia> {
            /**
             * Reads fields in the exact order writeToParcel wrote them; hash may be null, but all
             * other strings must be present.
             */
            override fun createFromParcel(parcel: Parcel): ShotSetMedia {
                return ShotSetMedia(
                    tag = PureLiveMediaTag.valueOf(parcel.readString()!!),
                    archivePath = parcel.readString()!!,
                    additionalTags = parcel.createStringArrayList()!!,
                    hash = parcel.readString(),
                    metaData = parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).apply {
                            (0 until size).forEach { _ ->
                                set(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ShotSetMedia?> = arrayOfNulls(size)
        }
    }

    /**
     * Single image; it has no hash field, so verifyHash always passes for it.
     */
    data class PhotoMedia(
        override val tag: PureLiveMediaTag,
        val photoPath: String,
        override val additionalTags: List<String> = listOf(),
        override var metaData: Map<String, String> = mapOf()
    ) : PureLiveAbstractMedia(), FileMedia {

        override val filePath: String?
            get() = photoPath

        /**
         * Lets callers pass metaData without spelling out an empty additionalTags list.
         */
        constructor(
            tag: PureLiveMediaTag,
            photoPath: String,
            metaData: Map<String, String> = mapOf()
        ) : this(
            tag = tag,
            photoPath = photoPath,
            additionalTags = listOf(),
            metaData = metaData
        )

        override fun toString(): String {
            return "PureLiveDocumentPhoto(tag=$tag, photoPath=$photoPath, additionalTags=$additionalTags, metaData=$metaData)"
        }

        /**
         * No hash is written, so the reader must not expect one between the tags and the metaData
         * count.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tag.name)
            out.writeString(photoPath)
            out.writeStringList(additionalTags)
            out.writeInt(metaData.size)
            metaData.forEach { metaEntry ->
                out.writeString(metaEntry.key)
                out.writeString(metaEntry.value)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PhotoMedia> {
            /**
             * Mirrors writeToParcel: tag name, photoPath, tags, then metaData count and pairs.
             */
            override fun createFromParcel(parcel: Parcel): PhotoMedia {
                return PhotoMedia(
                    tag = PureLiveMediaTag.valueOf(parcel.readString()!!),
                    photoPath = parcel.readString()!!,
                    additionalTags = parcel.createStringArrayList()!!,
                    metaData = parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).apply {
                            (0 until size).forEach { _ ->
                                set(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<PhotoMedia?> = arrayOfNulls(size)
        }
    }
}
