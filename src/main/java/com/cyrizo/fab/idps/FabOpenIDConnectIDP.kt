/*
 * Signs in through an OpenID Connect ID token. It sends the provider name and the token as a JSON
 * body to the OIDC endpoint, and it can be written to a Parcel and rebuilt from one. After
 * authentication, it takes a tenant name from the package name stored in shared preferences,
 * falling back to the app's own package name. It then sends a FabUserData flag under a key built
 * from that tenant, in a coroutine, and logs the result. The parcel constructor and writeToParcel
 * have to handle the token in the same position, after the superclass fields.
 */
package com.cyrizo.fab.idps

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.api.idps.IDP
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.InvalidJsonFormatException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User
import com.cyrizo.fab.helper.getTenantName
import com.cyrizo.fab.models.FabUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

open class FabOpenIDConnectIDP : IDP {
    private val idToken: String

    /**
     * Creates an instance of FabOpenIDConnectIDP class, with default provider.
     *
     * @param idToken - Open ID Token from provider.
     */

    constructor(idToken: String) : this(idToken, OIDC_TOKEN)

    /**
     * Creates an instance of FabOpenIDConnectIDP class.
     *
     * @param idToken - Open ID Token given by an open id provider.
     * @param provider the name of the open id provider service. ie. "google".
     */
    constructor(idToken: String, provider: String) : super(provider) {
        this.idToken = idToken
    }

    /**
     * Creates an instance of FabOpenIDConnectIDP class from a parcel.
     *
     * @param in - parcel.
     */
    constructor(`in`: Parcel) : super(`in`) {
        // super(`in`) reads the superclass fields first, so the token is read after them, matching
        // writeToParcel. A null string becomes "".
        idToken = `in`.readString() ?: ""
    }

    override fun getAuthenticationEndPoint(): String {
        return OIDC_ENDPOINT
    }

    @Throws(InvalidJsonFormatException::class)
    override fun getBody(): JSONObject {
        // A JSONException is rethrown as the library's InvalidJsonFormatException. `provider` is
        // the name passed to the superclass constructor.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("provider", provider)
            jsonObject.put("idToken", idToken)
            return jsonObject
        } catch (e: JSONException) {
            throw InvalidJsonFormatException()
        }
    }

    override fun onAuthenticated(context: Context?, user: User) {
        val prefs = context?.getSharedPreferences("cyrizo_sharepref", Context.MODE_PRIVATE)
        // If context is null, prefs is null and the safe call skips getString, so `!!` is never
        // evaluated and packageName stays null.
        val packageName = prefs?.getString("PACKAGE_KEY", context!!.packageName)
        var tenantName: String? = null

        if (packageName != null) {
            tenantName = getTenantName(packageName)
        }

        // With tenant "t1", the key is "ctx.t1.userdata".
        val data = FabUserData(
            "ctx." + tenantName + "." + FAB_PLUGIN_ID_USER_DATA, true
        )
        // launch returns at once, so onAuthenticated completes before the data is sent. The
        // callback is built on Main, while updateNow runs on an IO thread.
        CoroutineScope(Dispatchers.Main).launch {
            val callback = object : BasicResultCallback {
                override fun onSuccess() {
                    Logger.appendTag("FabUserData")
                        .i("Successfully sent context data to Cyrizo: " + data.toJson())
                }

                override fun onException(exception: CyrizoException) {
                    Logger.appendTag("FabUserData")
                        .i("Error occurred while sending context data to Cyrizo: error: " + exception.message + " - data: " + data.toJson())
                }
            }
            withContext(Dispatchers.IO) {
                // With a null context, nothing is sent and neither callback method runs.
                if (context != null) {
                    data.updateNow(
                        context,
                        callback
                    )
                }
            }
        }
    }

    /**
     * The superclass fields are written first and the token last. This order must match the parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(idToken)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        const val OIDC_TOKEN = "oidc"

        // ENDPOINTS
        const val OIDC_ENDPOINT = "/oidc"

        /**
         *
         * Makes the FabOpenIDConnectIDP class [Parcelable].
         */

        @JvmField
        val CREATOR: Parcelable.Creator<FabOpenIDConnectIDP> =
            object : Parcelable.Creator<FabOpenIDConnectIDP> {
                // Rebuilds an instance through the parcel constructor.
                override fun createFromParcel(`in`: Parcel): FabOpenIDConnectIDP {
                    return FabOpenIDConnectIDP(`in`)
                }

                override fun newArray(size: Int): Array<FabOpenIDConnectIDP?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
