package com.cyrizo.context.models

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.Result
import com.cyrizo.context.deserializations.DeserializeEvaluatedRules
import com.cyrizo.context.models.results.RulesEvaluatedResult
import com.cyrizo.context.utils.RulesQueryParameters
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entity class representing an evaluated Rule containing an id and result value.
 */
@Entity(tableName = "ruleEvaluations")
class RuleEvalutated : Parcelable {

    // Flag indicating whether evaluated rule was true or false
    @ColumnInfo(name = "isLastResult")
    var isLastResult = false
    // RuleEvaluated model ID
    @PrimaryKey
    @ColumnInfo(name = "ruleEvaluationID")
    var id: String
    @Ignore
    var evaluatedTime: Long = 0
        private set
    // RuleEvaluated name
    @ColumnInfo(name = "name")
    var name: String? = null
    @Ignore
    var dataAsString: String? = null
        private set

    /**
     * @constructor
     * Constructs an empty RuleEvaluated instance
     */
    internal constructor() : this("", "", false)

    /**
     * @constructor
     * @param id
     * ID of RuleEvaluation
     * @param name
     * The name of the Rule
     * @param lastResult
     * The result of the Rule
     */
    internal constructor(id: String, name: String, lastResult: Boolean) : this(id, 0L, lastResult, name, null)

    @Ignore
    internal constructor(id: String, evaluatedTime: Long = 0, isLastResult: Boolean,
                         name: String, dataAsString: String? = null) {
        this.id = id
        this.evaluatedTime = evaluatedTime
        this.isLastResult = isLastResult
        this.name = name
        this.dataAsString = dataAsString
    }

    /**
     * @constructor
     * Constructs RuleEvaluated using data found in a Parcel.
     * @param parcel Parcel containing data
     */
    @Ignore
    constructor(parcel: Parcel) {
        // A null id or name read from the parcel becomes "", so id is never null after
        // unparcelling. dataAsString keeps its null.
        var `val`: String?
        id = if (parcel.readString().also { `val` = it } != null) `val`!! else ""
        evaluatedTime = parcel.readLong()
        // Only 1 reads back as true; any other stored int yields false.
        isLastResult = parcel.readInt() == 1
        name = if (parcel.readString().also { `val` = it } != null) `val`!! else ""
        dataAsString = parcel.readString()
    }

    // Two evaluations are equal when their ids match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only id is compared, so two evaluations with different names, results or times are still
        // equal.
        return if (other is RuleEvalutated) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // For example, id "r1", name "Home" and a true result give "[ r1, Home : true ]".
        return StringBuilderHelper.newBuilder("[ ").append(id).append(", ").append(name).append(" : ")
                .append(isLastResult).append(" ]").toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (id, evaluatedTime, isLastResult, name, dataAsString) must match the
     * read order in the Parcel constructor exactly. Reordering either side shifts every later
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(evaluatedTime)
        // The flag is stored as an int (1 or 0) because it is read back with readInt.
        out.writeInt(if (isLastResult) 1 else 0)
        out.writeString(name)
        out.writeString(dataAsString)
    }

    companion object {
        /**
         * Endpoint for Asking API to evaluate your own RuleSets
         */
        const val API_EVALUATE_ALL = "/context/rules/evaluateRulesForMe"

        /**
         * Endpoint for Asking API to get all [RuleEvalutated]s
         */
        const val API_EVALUATIONS = "/context/rules/evaluations"

        /**
         * CREATOR object for Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RuleEvalutated> = object : Parcelable.Creator<RuleEvalutated> {
            /**
             * Instantiate RuleEvaluated using a Parcel in
             * @param in Parcel containing data required to initialize instance
             * @return
             * Newly instantiated RuleEvaluated instance from in
             */
            override fun createFromParcel(`in`: Parcel): RuleEvalutated {
                return RuleEvalutated(`in`)
            }

            /**
             * Creates an empty array of the given size
             */
            override fun newArray(size: Int): Array<RuleEvalutated?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Retrieve a [PagedResultCallback] containing a list of current [RuleEvalutated]s for the User
         * @param mContext
         * Application [Context]
         * @param params
         * [RulesQueryParameters] containing details about the query.
         * @param callback
         * A [PagedResultCallback] to pass the result to
         * @return
         * The [RulesEvaluatedResult] Result Class instance used to wrap the results of the evaluations
         */
        @JvmStatic
        fun get(mContext: Context, params: RulesQueryParameters,
                callback: PagedResultCallback<RuleEvalutated>): RulesEvaluatedResult {
            val handler = Handler(Looper.getMainLooper())
            // Each call creates its own single-thread executor, so the request runs off the
            // caller's thread.
            val pool: ExecutorService = Executors.newSingleThreadExecutor()
            val result = RulesEvaluatedResult(mContext, params, callback, pool, handler)
            pool.execute {
                try {
                    val rules = FlyAway.get(mContext, API_EVALUATIONS, params, DeserializeEvaluatedRules(), "RuleEvaluated.get")
                    result.setResult(rules)
                } catch (e: CyrizoException) {
                    // A CyrizoException becomes a failed Result instead of propagating. Other
                    // exceptions are not caught here.
                    result.setResult(Result(e, "RuleEvaluated.get() failed"))
                }
            }
            // Returns at once, before the request has finished; the outcome reaches the callback
            // through result.
            return result
        }

        /**
         * Submit a request to the API to evaluate all rule sets for the current device (or all devices)
         * and report success or failure to the callback.
         * @param context
         * Application [Context]
         * @param callback
         * [BasicResultCallback] to pass success or failure back to
         * @param allDevices flag indicating whether to evaluate against all devices or only the current device
         */
        fun evaluateAll(context: Context, callback: BasicResultCallback, allDevices: Boolean = true) {
            CoroutineScope(Dispatchers.IO).launch {
                val result: Result<Boolean> = evaluateAll(context, allDevices)
                // The callback is launched only after the suspend evaluateAll has returned its
                // Result.
                CoroutineScope(Dispatchers.Main).launch {
                    // Any status other than COMPLETED is reported through onException.
                    if (result.status === RequestStatus.COMPLETED) {
                        callback.onSuccess()
                    } else {
                        callback.onException(result.exception)
                    }
                }
            }
        }

        /**
         * Submit a request to the API to evaluate all rule sets for the current device (or all devices).
         * The returned [Result] holds true as its response only when the request completed.
         * @param context
         * Application [Context]
         * @param allDevices flag indicating whether to evaluate against all devices or only the current device
         */
        suspend fun evaluateAll(context: Context, allDevices: Boolean = true): Result<Boolean> {
            return try {
                // With allDevices false, the body sent is {"allDevices":false}.
                val result: Result<Boolean> = FlyAway.post(context, API_EVALUATE_ALL, "{\"allDevices\":$allDevices}", null, "RuleEvaluated.evaluateAll()", null) as Result<Boolean>
                // The response is true only when the request completed.
                result.setResponse(result.status == RequestStatus.COMPLETED)
                result
            } catch (e: CyrizoException) {
                val result: Result<Boolean> = Result<Boolean>(e, "Failed to evaluate rules.")
                // A thrown CyrizoException always yields a Result whose response is false.
                result.setResponse(false)
                result
            }
        }
    }
}
