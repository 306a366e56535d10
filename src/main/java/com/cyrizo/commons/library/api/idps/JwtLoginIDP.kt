package com.cyrizo.commons.library.api.idps

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * IDP implementation of the client JSON Web Token: RFC7519 used for partner authentication
 *
 */
class JwtLoginIDP : IDP{
    private val clientJwt: String

    constructor(clientJwt: String) : super(JWT_LOGIN_PROVIDER) {
        this.clientJwt = clientJwt
    }

    /**
     *@param parcel The parcel to be converted
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty token. The base fields are read
        // first by super(parcel), matching writeToParcel.
        this.clientJwt = parcel.readString() ?: ""
    }

    /**
     * @see IDP.getAuthenticationEndPoint
     */
    override fun getAuthenticationEndPoint(): String {
        return JWTLOGIN_ENDPOINT
    }

    /**
     * @see IDP.getBody
     */
    override fun getBody(): org.json.JSONObject? {
        return null
    }

    /**
     * @see IDP.getHeaders
     */
    override fun getHeaders(): HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()
        // The value is "Bearer " followed by the token, for example "Bearer abc.def.ghi".
        headers["Authorization"] = """Bearer $clientJwt"""
        return headers
    }

    /**
     * @see IDP.getRequestType
     */
    override fun getRequestType(): HttpMethod {
        return HttpMethod.POST
    }

    /**
     *@see Parcelable.writeToParcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields must come before clientJwt to match the read order in the parcel
        // constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(clientJwt)
    }

    /**
     * @see Parcelable.describeContents
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<JwtLoginIDP> {
        /**
         * @see Parcelable.Creator.createFromParcel
         */
        override fun createFromParcel(parcel: Parcel): JwtLoginIDP = JwtLoginIDP(parcel)

        /**
         * @see Parcelable.Creator.newArray
         */
        override fun newArray(size: Int): Array<JwtLoginIDP?> = arrayOfNulls(size)
    }
}

/**
 * This is the provider name passed to the IDP base class.
 */
private const val JWT_LOGIN_PROVIDER = "jwtlogin"
private const val JWTLOGIN_ENDPOINT = "/jwtlogin/sessions"
