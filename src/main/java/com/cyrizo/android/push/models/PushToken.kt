/*
 * Models a device push token that can be passed between Android components as a Parcelable and
 * fetched from the push token API. Parceling writes deviceToken, data, type and pushVersion in
 * that order, and the Parcel constructor reads them back in the same order, so the two must change
 * together. The companion get call builds an ObjectResult bound to a main-thread Handler and a new
 * single-thread executor. It runs FlyAway.get on that executor and passes the returned value or
 * the CyrizoException to the ObjectResult.
 */
package com.cyrizo.android.push.models

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.push.deserializations.DeserializePushToken
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.api.results.ObjectResult
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import java.util.concurrent.Executors

class PushToken(
    val deviceToken: String,
    val data: Map<String, String> = emptyMap(),
    val type: Long = 3,
    val pushVersion: Int = 2
) : Parcelable {

    /**
     * Uses an empty data map and leaves type and pushVersion at their defaults.
     */
    constructor(deviceToken: String) : this(deviceToken, emptyMap())

    /**
     * Accepts a nullable map, so a null data argument becomes an empty map.
     */
    constructor(deviceToken: String, data: Map<String, String>?) : this(deviceToken, data ?: emptyMap())

    /**
     * A null token string is restored as an empty string, and a null map as an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        (parcel.readHashMap(String::class.java.classLoader) as Map<String, String>?) ?: emptyMap(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceToken)
        out.writeMap(data)
        out.writeLong(type)
        out.writeInt(pushVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val API = "/push/token"

        @JvmField
        val CREATOR: Parcelable.Creator<PushToken> = object : Parcelable.Creator<PushToken> {
            override fun createFromParcel(parcel: Parcel): PushToken {
                return PushToken(parcel)
            }

            override fun newArray(size: Int): Array<PushToken?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Get Push Tokens API
         *
         * @param context  -> Android Context
         * @param callback -> ResultCallback
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun get(context: Context, callback: ObjectResultCallback<PushToken>): ObjectResult<PushToken> {
            val handler = Handler(Looper.getMainLooper())
            val serializationExecutor = Executors.newSingleThreadExecutor()
            val query = ObjectResult(callback, handler, serializationExecutor)
            // The ObjectResult is returned to the caller before this task runs, and the outcome
            // reaches it only from this background thread.
            serializationExecutor.execute {
                try {
                    val pushTokenResult = FlyAway.get(context, API, DeserializePushToken(),
                            PushToken::class.java.simpleName + ".get", PushToken::class.java)
                    query.setResult(pushTokenResult)
                } catch (e: CyrizoException) {
                    query.setFailed(e)
                }
            }
            return query
        }
    }
}
