/*
 * Fetches and submits content instance data over HTTP. get and getPaged build a content-data URL
 * and run a GET through HttpDefaultClass. When the request completes, they replace the raw body
 * with the object parsed by a DeserializeContentDatum, or return a parsing-error Result if parsing
 * yields null. post chooses between the survey-answers URL and the content URL by content type,
 * and returns the Result without parsing it. All three methods log an IOException and rethrow it
 * as a NetworkResponseException.
 */
package com.cyrizo.android.kernel.api

import android.content.Context
import com.cyrizo.android.kernel.deserializers.DeserializeContentDatum
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.models.PagedArray
import com.cyrizo.android.kernel.models.SurveyMetadata
import com.cyrizo.android.kernel.models.internal.ContentDataResponse
import com.cyrizo.android.kernel.utilities.ContentDataParameters
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.NetworkResponseException
import com.cyrizo.commons.library.http.HttpDefaultClass
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.internal.Result
import java.io.IOException

object FlyContentData {

    @JvmField
    val KEY_DATA_TYPE_SURVEY = "SurveyQuestions"

    @JvmField
    val API_SUBMIT_SURVEY_DATA = "/kernel/content/survey/instances/%1\$s/data"

    @JvmField
    val API_CONTENT_DATA = "/kernel/content/instances/%1\$s/data"

    /**
     * The array name fills fields, expand and the offset/limit key prefix, and the string ends
     * with returnRichText= for the caller to complete. For example, instance abc, name items,
     * offset 20 and limit 10 give
     * /kernel/content/instances/abc/data?fields=items&expand=items&items.offset=20&items.limit=10&returnRichText=false.
     */
    @JvmField
    val API_CONTENT_DATA_PAGED = "${API_CONTENT_DATA}?fields=%2\$s&expand=%2\$s&%2\$s.offset=%3\$d&%2\$s.limit=%4\$d&returnRichText="

    @Throws(CyrizoException::class)
    @JvmStatic
    @JvmOverloads
    fun <T> get(
        context: Context,
        params: ContentDataParameters,
        classObj : Class<*>,
        deserializer: DeserializeContentDatum<T> = DeserializeContentDatum(context, params.instanceID, classObj),
        returnRtf: Boolean = false
    ) : Result<ContentDataResponse<T>> {
        return try {
            val url = String.format(API_CONTENT_DATA, params.instanceID) + "?returnRichText=$returnRtf"
            var response: Result<ContentDataResponse<T>> = HttpDefaultClass.Builder(context, true, url)
                .get()
                .response as Result<ContentDataResponse<T>>
            // Only a completed request is parsed; any other status returns the Result exactly as
            // received.
            if (response.status == RequestStatus.COMPLETED) {
                val obj = deserializer.fromJson(response.resultAsString)
                // A null parse result is replaced by a new Result that carries a Parsing Error
                // exception and the raw body, so callers can still inspect the text.
                if (obj != null)
                    response.setResponse(obj)
                else
                    response = Result<ContentDataResponse<T>>(CyrizoException("Parsing Error"), response.resultAsString)
            }
            response
        } catch (ex: IOException) {
            Logger.exception("FlyContentData.get", ex)
            throw NetworkResponseException()
        }
    }

    @Throws(CyrizoException::class)
    @JvmStatic
    @JvmOverloads
    fun <T> getPaged(
        context: Context,
        array: PagedArray<*>,
        offset: Long,
        limit: Long,
        deserializer: DeserializeContentDatum<T> = DeserializeContentDatum(context, array.instanceId, array.templateModel),
        returnRtf: Boolean = false
    ) : Result<ContentDataResponse<T>> {
        return try {
            // returnRtf is appended to the format string before formatting, which fills the
            // trailing returnRichText= parameter with true or false.
            var response: Result<ContentDataResponse<T>> = HttpDefaultClass.Builder(context, true, String.format(API_CONTENT_DATA_PAGED + returnRtf, array.instanceId, array.name, offset, limit))
                .get()
                .response as Result<ContentDataResponse<T>>
            if (response.status == RequestStatus.COMPLETED) {
                val obj = deserializer.fromJson(response.resultAsString)
                if (obj != null)
                    response.setResponse(obj)
                else
                    response = Result<ContentDataResponse<T>>(CyrizoException("Parsing Error"), response.resultAsString)
            }
            response
        } catch (ex: IOException) {
            // This uses the same log tag as get, so logged failures from paged and unpaged fetches
            // look alike.
            Logger.exception("FlyContentData.get", ex)
            throw NetworkResponseException()
        }
    }

    @Throws(CyrizoException::class)
    @JvmStatic
    fun <T> post(context: Context, content: Content, json: String) : Result<T> {
        // Survey content posts to its answers instance. When the metadata is not SurveyMetadata, a
        // default SurveyMetadata supplies that ID instead.
        val url = if (content.type == KEY_DATA_TYPE_SURVEY)
            String.format(
                API_SUBMIT_SURVEY_DATA,
                ((content.metadata as? SurveyMetadata) ?: SurveyMetadata()).surveyAnswersInstanceID
            )
        else
            String.format(API_CONTENT_DATA, content.id)

        return try {
            HttpDefaultClass.Builder(context, true, url)
                .post(json)
                .response.let {
                    @Suppress("UNCHECKED_CAST")
                    it as Result<T>
                }
        } catch (ex: IOException) {
            Logger.exception("FlyContentData.post", ex)
            throw NetworkResponseException()
        }
    }
}
