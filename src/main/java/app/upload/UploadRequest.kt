package app.upload

import analysis.result.RequestResult
import app.liveness.LivenessAnalyzer
import app.liveness3.AnalysisUploader
import app.support.MediaFiles
import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.core.AnalysisHandle
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.exceptions.NoAnalysisException
import com.calnevia.live.exceptions.NoMediaInAnalysisException
import com.calnevia.live.exceptions.PureLiveException
import logging.Logger2

/**
 * Built only through Builder, which at build time requires at least one analysis or media item and
 * media in every analysis added through addAnalysis.
 */
class UploadRequest private constructor(
    /**
     * Analyses to upload, each containing its media and metadata
     */
    var analyses: List<Analysis>,
    /**
     * Custom media
     */
    var media: Set<PureLiveAbstractMedia>,
    /**
     * Metadata for the whole media package (folder metadata)
     */
    val observationMetaData: HashMap<String, String>,
    /**
     * Folder id
     */
    val folderId: String?
) {


    /**
     * Starts the request and returns its handle
     */
    fun start(listener: UploadListener): AnalysisHandle {
        // Each call builds a new AnalysisUploader from the SDK's current service, config and
        // scope.
        return AnalysisUploader(
            service = PureLiveLivenessSDK.getService(),
            ozLogger = Logger2,
            logTag = LivenessAnalyzer,
            liveLivenessConfig = PureLiveLivenessSDK.config,
            coroutine = PureLiveLivenessSDK.sdkScope,
            mediaFiles = MediaFiles
        ).analyze(this, listener)
    }

    /**
     * Lambda form of start. When the status callback is null, status changes are dropped.
     */
    fun startWith(
        resultListener: (RequestResult) -> Unit,
        errorListener: (Exception) -> Unit,
        onStatusUpdateListener: ((UploadStatus) -> Unit)? = null
    ): AnalysisHandle {
        return start(
            ListenerAdapter(
                errorListener,
                resultListener,
                onStatusUpdateListener
            )
        )
    }

    interface UploadListener {

        fun onError(error: PureLiveException)

        /**
         * A default no-op, so implementers need only handle errors and results.
         */
        fun onStatusChanged(status: UploadStatus) = Unit

        fun onResult(result: RequestResult)

    }

    private class ListenerAdapter(
        private val errorListener: (Exception) -> Unit,
        private val resultListener: (RequestResult) -> Unit,
        private val onStatusUpdateListener: ((UploadStatus) -> Unit)?
    ) : UploadListener {

        override fun onError(error: PureLiveException) {
            // The PureLiveException reaches the lambda typed as a plain Exception.
            errorListener(error)
        }

        override fun onStatusChanged(status: UploadStatus) {
            onStatusUpdateListener?.invoke(status)
        }

        override fun onResult(result: RequestResult) {
            resultListener(result)
        }
    }


    sealed class UploadStatus {
        object UploadIdle : UploadStatus()

        /**
         * @param media uploading item
         * @param index index of this media
         * @param from amount of all media that should be uploaded
         * @param uploadCount total amount of media files being uploaded
         * @param percentage upload progress of the item, if known
         */
        data class UploadingMedia(
            val media: PureLiveAbstractMedia,
            val index: Int,
            val from: Int,
            val uploadCount: Int,
            val percentage: Int? = null
        ) : UploadStatus()
    }

    class Builder {
        /**
         * build passes these collections themselves, not copies, so later changes to the builder
         * show in the built request.
         */
        var analyses: MutableList<Analysis> = mutableListOf()
        /**
         * A set, so media equal to one already added is kept once.
         */
        var media: MutableSet<PureLiveAbstractMedia> = mutableSetOf()
        var folderMeta = HashMap<String, String>()
        private var folderId: String? = null

        /**
         * Adds an analysis to the request
         * @param analysis analysis with at least one media
         * @return Builder instance with new analysis attached
         * @throws NoMediaInAnalysisException if the analysis has no media
         */
        fun addAnalysis(analysis: Analysis): Builder = apply {
            if (analysis.media.isEmpty()) throw NoMediaInAnalysisException(analysis)
            analyses.add(analysis)
        }

        fun build(): UploadRequest {
            // Either source is enough: media alone or analyses alone builds a request.
            if (media.isEmpty() && analyses.isEmpty()) throw NoAnalysisException()
            // folderId stays null unless setFolderId was called.
            return UploadRequest(analyses, media, folderMeta, folderId)
        }


        /**
         * Add several analyses to the builder at once
         */

        fun addAnalysisList(analyses: List<Analysis>): Builder = apply {
            // Stops at the first analysis without media, and the ones before it stay added.
            for (analysis in analyses) addAnalysis(analysis)
        }

        /**
         * Add several analyses to the builder at once by using vararg
         */

        fun addAnalyses(vararg analyses: Analysis): Builder = apply {
            for (analysis in analyses) addAnalysis(analysis)
        }

        /**
         * Puts the given metadata into the request
         * @param metaData Map<String, String> of folder metadata
         */
        fun putMetaData(metaData: Map<String, String>): Builder = apply {
            // Keys already present are overwritten by the new values.
            folderMeta.putAll(metaData)
        }

        /**
         * Adds metadata to the request pair by pair
         */
        fun putMetaPairs(vararg metaData: Pair<String, String>): Builder = apply {
            // A key repeated in one call keeps its last value.
            for ((key, value) in metaData) folderMeta[key] = value
        }

        /**
         * Sets the folder id of the request
         * @param folderId folder ID
         */
        fun setFolderId(folderId: String?): Builder = apply { this.folderId = folderId }

        /**
         * Adding a media to the builder
         */
        fun addMedia(media: PureLiveAbstractMedia): Builder = apply { this.media.add(media) }

        /**
         * Adding list of media to the builder
         */
        fun addMediaList(list: List<PureLiveAbstractMedia>): Builder = apply { this.media.addAll(list) }

        /**
         * Adding array of media
         */
        fun addMediaArray(vararg medias: PureLiveAbstractMedia): Builder = apply { this.media.addAll(medias) }
    }
}
