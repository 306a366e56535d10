package com.cyrizo.commons.library.api.idps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an access token and its signature to the signed login endpoint. The provider is always
 * "signedLogin".
 */
public class SignedIDP extends IDP {

    /**
     * Authenticate endpoint
     */
    private static final String AUTHENTICATE_ENDPOINT = "/signedLogin";

    /**
     * String token provided by the third party identity provider
     */
    private String accessToken;

    /**
     * String signature of the access token
     */
    private String signature;

    /**
     * Constructor for Parcelable Reconstruction
     *
     * @param in - Parcel object
     */
    private SignedIDP(Parcel in) {
        // Fields are read in writeToParcel order: provider, then accessToken, then signature.
        super(in);
        this.accessToken = in.readString();
        this.signature = in.readString();
    }

    /**
     * Use this constructor to create a signed login IDP
     *
     * @param accessToken - String access token
     * @param signature   - String signature of the access token
     */
    public SignedIDP(String accessToken, String signature) {
        super("signedLogin");
        this.accessToken = accessToken;
        this.signature = signature;
    }

    public static final Creator<SignedIDP> CREATOR = new Creator<SignedIDP>() {

        public SignedIDP createFromParcel(Parcel in) {
            return new SignedIDP(in);
        }

        public SignedIDP[] newArray(int size) {
            return (new SignedIDP[size]);
        }

    };

    /**
     * Base64 encodes a JSON object holding the project ID and the email
     *
     * @param context - A Context reference
     * @param email   - String email address of the user
     * @return Returns the Base64 encoded String, or null if UTF-8 encoding is unsupported
     */
    public static String base64Encode(Context context, String email) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Project ID errors from getProjectID are not caught here, so they reach the caller.
            jsonObject.put("projectId", IDP.getProjectID(context));
        } catch (JSONException ignored) {

        }

        try {
            jsonObject.put("email", email);
        } catch (JSONException ignored) {

        }

        try {
            // NO_WRAP keeps the encoded output on a single line with no newline characters.
            return Base64.encodeToString(jsonObject.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e1) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run in
            // practice.
            return null;
        }
    }

    /**
     * Describes special objects contained in the Parcel representation
     *
     * @return Returns 0 as there are no special objects
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A JSON Object constructed from the parameters
     *
     * @return Returns a JSONOBject
     */
    @Override
    public JSONObject getBody() {
        JSONObject body = new JSONObject();

        try {
            body.put("accessToken", this.accessToken);
        } catch (JSONException e) {
        }
        try {
            body.put("signature", this.signature);
        } catch (JSONException e) {

        }

        return body;
    }

    /**
     * Getter for authenticate endpoint
     *
     * @return Returns a String authentication endpoint
     */
    @Override
    public String getAuthenticationEndPoint() {
        return AUTHENTICATE_ENDPOINT;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(accessToken);
        out.writeString(signature);
    }

}
