package com.cyrizo.commons.library.api.idps

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.models.User

/**
* IDP implementation of the JSON Web Token: RFC7519
 *
 *@param jwt The JSON Web Token
 *
 */
class JwtIDP : IDP {
    private val jwt: String

    constructor(jwt: String) : super(JWT_PROVIDER) {
        this.jwt = jwt
    }

    /**
     *
     *@param parcel The parcel source object to be unmarshalled
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty token, so jwt is never null. The
        // base fields are read first by super(parcel), matching the order in writeToParcel.
        this.jwt = parcel.readString() ?: ""
    }

    /**
     * @see IDP.getAuthenticationEndPoint
     */
    override fun getAuthenticationEndPoint(): String {
       return USERAGENT_ENDPOINT
    }

    /**
     * Returns the endpoint used to retrieve the authenticated user's info
     */
    fun getUserInfoEndPoint(): String {
       return ME_ENDPOINT
    }

    /**
     * @see IDP.getBody
     */
    override fun getBody(): org.json.JSONObject? {
        // No body is sent; the token travels only in the header.
        return null
    }

    /**
     * @see IDP.getHeaders
     */
    override fun getHeaders(): HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()
        // The raw token is sent with no "Bearer " prefix, unlike JwtLoginIDP.
        headers["X-Authorization"] = jwt
        return headers
    }

    /**
     * @see IDP.getRequestType
     */
    override fun getRequestType(): HttpMethod {
        return HttpMethod.POST
    }

    /**
     * @see IDP.onAuthenticated
     */
    override fun onAuthenticated(context: Context, user: User) {

    }

    /**
     *@see Parcelable.writeToParcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields must be written before jwt, because the parcel constructor reads them in
        // that order.
        super.writeToParcel(parcel, flags)
        parcel.writeString(jwt)
    }

    /**
     * @see Parcelable.describeContents()
     */
    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so Android can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<JwtIDP> {
        /**
         * @see Parcelable.Creator.createFromParcel
         */
        override fun createFromParcel(parcel: Parcel): JwtIDP = JwtIDP(parcel)

        /**
         * @see Parcelable.Creator.newArray
         */
        override fun newArray(size: Int): Array<JwtIDP?> = arrayOfNulls(size)
    }
}

/**
 * This is the provider name passed to the IDP base class.
 */
private const val JWT_PROVIDER = "jwt"
private const val USERAGENT_ENDPOINT = "/sso/devices/xuseragent"
private const val ME_ENDPOINT = "/me"
