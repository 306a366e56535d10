/*
 * Sends an OpenID Connect id token for authentication to a fixed endpoint, with a JSON body
 * holding the provider name and the token. The object also travels as a Parcelable: the superclass
 * state is written first and the token after it, and the parcel constructor reads them back in
 * that same order.
 */
package com.cyrizo.commons.library.api.idps

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.exceptions.InvalidJsonFormatException
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * IDP implementation of the generic openIDConnect token
 *
 *@param idToken The OpenIDConnect token
 *
 */
class OpenIDConnectIDP : IDP {
    private val idToken: String

    @JvmOverloads
    @SuppressWarnings("WeakerAccess")
    constructor(idToken: String, provider: String = OIDC_TOKEN) : super(provider) {
        this.idToken = idToken
    }

    @SuppressWarnings("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty token rather than a null.
        this.idToken = parcel.readString() ?: ""
    }

    /**
     * @see IDP.getAuthenticationEndPoint
     */
    override fun getAuthenticationEndPoint(): String {
        return OIDC_ENDPOINT
    }

    /**
     * @see IDP.getBody
     */
    @Throws(InvalidJsonFormatException::class)
    override fun getBody(): JSONObject {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("provider", provider)
            jsonObject.put("idToken", idToken)
            return jsonObject
        } catch (e: JSONException) {
            // The JSONException is replaced by the library's own exception, and its original cause
            // is not kept.
            throw InvalidJsonFormatException()
        }
    }

    /**
     *@see Parcelable.writeToParcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This must follow super.writeToParcel to match the read order in the parcel constructor.
        parcel.writeString(idToken)
    }

    /**
     * @see Parcelable.describeContents
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The CREATOR constant
         */
        @JvmField
        @SuppressWarnings("unused")
        val CREATOR: Parcelable.Creator<OpenIDConnectIDP> = object : Parcelable.Creator<OpenIDConnectIDP> {
            /**
             * @see Parcelable.Creator.createFromParcel
             */
            override fun createFromParcel(parcel: Parcel): OpenIDConnectIDP = OpenIDConnectIDP(parcel)

            /**
             * @see Parcelable.Creator.newArray
             */
            override fun newArray(size: Int): Array<OpenIDConnectIDP?> = arrayOfNulls(size)
        }

        const val OIDC_ENDPOINT = "/oidc"
        const val OIDC_TOKEN = "oidc"
    }
}
