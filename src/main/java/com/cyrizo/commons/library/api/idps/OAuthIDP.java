package com.cyrizo.commons.library.api.idps;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAuth provider. The provider key is stored both in IDP and in its own field. The parcel carries
 * it twice: first from super, then again after accessToken and clientID.
 */
public class OAuthIDP extends IDP {

    /**
     * Authenticate endpoint
     */
    private static final String AUTHENTICATE_ENDPOINT = "/oauth";

    public static final Creator<OAuthIDP> CREATOR = new Creator<OAuthIDP>() {

        public OAuthIDP createFromParcel(Parcel in) {
            return new OAuthIDP(in);
        }

        public OAuthIDP[] newArray(int size) {
            return (new OAuthIDP[size]);
        }

    };

    /**
     * String token provided by the social network
     */
    private String accessToken;

    /**
     * String client ID
     */
    private String clientID;

    /**
     * Provider string identifier
     */
    private String provider;

    /**
     * Use this constructor for any generic OAuth IDPs which are currently NOT supported by the Cyrizo SDK.
     * Currently the only supported IDPs are: <b>okta, facebook</b> & <b>gplus</b>
     *
     * @param idp         - String IDP provider
     * @param accessToken - String access token
     */
    public OAuthIDP(@NonNull String idp, @NonNull String accessToken) {
        super(idp);
        // getBody sends this copy of the provider, not the one held by IDP.
        this.provider = idp;
        this.accessToken = accessToken;
    }

    /**
     * Use this constructor for the supported OAuth IDPs by the Cyrizo SDK.<br>
     * Currently, the supported IDPs are: <b>okta, facebook</b> & <b>gplus</b>
     *
     * @param idp         - SupportedIDP object
     * @param accessToken - String access token
     */
    public OAuthIDP(@NonNull SupportedIDP idp, @NonNull String accessToken) {
        // The enum key becomes the provider string. For example, SupportedIDP.GOOGLE sends
        // provider "gplus".
        this(idp.getKey(), accessToken);
    }

    /**
     * Use this constructor for any generic OAuth IDPs which are currently NOT supported by the Cyrizo SDK.
     * Currently the only supported IDPs are: <b>okta, facebook</b> & <b>gplus</b>
     *
     * @param idp         - String IDP provider
     * @param accessToken - String access token
     * @param clientID    - String client ID
     */
    public OAuthIDP(@NonNull String idp, @NonNull String accessToken, String clientID) {
        this(idp, accessToken);
        this.clientID = clientID;
    }

    /**
     * Use this constructor for the supported OAuth IDPs by the Cyrizo SDK.<br>
     * Currently, the supported IDPs are: <b>okta, facebook</b> & <b>gplus</b>
     *
     * @param idp         - SupportedIDP object
     * @param accessToken - String access token
     * @param clientID    - String client ID
     */
    public OAuthIDP(@NonNull SupportedIDP idp, @NonNull String accessToken, String clientID) {
        this(idp.getKey(), accessToken, clientID);
    }

    /**
     * Constructor for Parcelable Reconstruction
     *
     * @param in - Parcel object
     */
    private OAuthIDP(Parcel in) {
        // Fields are read in writeToParcel order: IDP's provider, then accessToken, clientID and
        // provider.
        super(in);
        this.accessToken = in.readString();
        this.clientID = in.readString();
        this.provider = in.readString();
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
            body.put("provider", this.provider);
        } catch (JSONException e) {
        }
        try {
            body.put("accessToken", this.accessToken);
        } catch (JSONException e) {

        }

        // clientID is optional and is only sent when set.
        if (this.clientID != null)
            try {
                body.put("clientID", this.clientID);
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
        out.writeString(clientID);
        out.writeString(provider);
    }

    /**
     * Enum representing the Supported Identity Providers
     */
    public enum SupportedIDP {
        OKTA("okta"),
        FACEBOOK("facebook"),
        GOOGLE("gplus");

        /**
         * String identifier
         */
        private final String key;

        /**
         * Constructor for ENUM
         *
         * @param s - String key
         */
        private SupportedIDP(String s) {
            key = s;
        }

        /**
         * Get the SupportedIDP object matching the key
         *
         * @param key - String key
         * @return Returns a SupportedIDP object that corresponds to the key value
         */
        public static SupportedIDP fromKey(String key) {
            // Matching ignores case, so "Facebook" returns FACEBOOK. The method returns null when
            // nothing matches, including for a null key.
            for (SupportedIDP idp : SupportedIDP.values()) {
                if (idp.getKey().equalsIgnoreCase(key)) return idp;
            }
            return null;
        }

        /**
         * Getter for ENUM key
         *
         * @return Returns the String key
         */
        public String getKey() {
            return key;
        }
    }
}
