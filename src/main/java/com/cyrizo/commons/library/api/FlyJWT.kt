package com.cyrizo.commons.library.api

import android.content.Context

import com.cyrizo.commons.library.SharedElements
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.NetworkResponseException
import com.cyrizo.commons.library.http.HttpDefaultClass
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.internal.Result

import java.io.IOException

internal class FlyJWT(private val sharedElements: SharedElements,
                      private val httpClient: HttpDefaultClass.Builder) {
    companion object {

        val ENDPOINT = "/sso/auth/refreshToken"

        /**
         * Singleton instance of this class
         */
        @Volatile internal var savedInstance: FlyJWT? = null

        /**
         * Lazy getter that will generate new instance of this class if not already loaded into memory
         * @param context Application [Context]
         * @return [FlyJWT] for the lifecycle of the application
         */
        fun get(context: Context): FlyJWT {
            // Double-checked locking: the volatile read skips the lock once an instance exists.
            return savedInstance ?: synchronized(this) {
                if (savedInstance == null) {
                    Logger.i("Generating new instance of JWTFly")
                    // The builder is created once and then reused by every refresh call.
                    val builder = HttpDefaultClass.Builder(context, false, ENDPOINT)
                    savedInstance = FlyJWT(SharedElementsFactory.get(context), builder)
                }
                savedInstance as FlyJWT
            }
        }
    }

    /**
     * Responsible for refreshing the user's current JWT. If no JWT has been saved, a result with status code 401
     * is returned without making a request.
     */
    @Throws(CyrizoException::class)
    fun refresh(): Result<*> {
        // With no saved token, no request is sent and a 401 result is returned.
        if (sharedElements.savedJWTToken.isEmpty()) {
            Logger.w("JWT was not previously saved, this results in a RequestStatus.NOT_CONNECTED status")
            return Result<Any>(401, "")
        }

        return try {
            httpClient.get().response
        } catch (ioe: IOException) {
            Logger.e("There was an unexpected exception thrown when trying to refresh your JWT")
            // IOException and NullPointerException from the request both become
            // NetworkResponseException, and the cause is not attached.
            throw NetworkResponseException()
        }
        catch (npe: NullPointerException){
            Logger.e("There was an unexpected exception thrown when trying to refresh your JWT")
            throw NetworkResponseException()
        }
    }
}
