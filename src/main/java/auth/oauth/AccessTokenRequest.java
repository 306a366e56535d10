/*
 * Plain data holder for the five parameters of an OAuth-style token exchange: code, client id,
 * client secret, grant type and redirect URI. Getters and setters read and write the fields
 * directly without validation, so any value stays null until it is set.
 */
package auth.oauth;

import com.google.gson.annotations.SerializedName;

public class AccessTokenRequest {

    @SerializedName("code")
    private String code;

    @SerializedName("client_id")
    private String client_id;

    @SerializedName("client_secret")
    private String client_secret;

    @SerializedName("grant_type")
    private String grant_type;

    @SerializedName("redirect_uri")
    private String redirect_uri;

    public String getClientId() {
        return client_id;
    }

    public String getClientSecret() {
        return client_secret;
    }

    public String getCode() {
        return code;
    }

    public String getGrantType() {
        return grant_type;
    }

    public String getRedirectUri() {
        return redirect_uri;
    }


    public void setClientId(final String value) {
        client_id = value;
    }

    public void setClientSecret(final String value) {
        client_secret = value;
    }

    public void setCode(final String value) {
        code = value;
    }

    public void setGrantType(final String value) {
        grant_type = value;
    }

    public void setRedirectUri(final String value) {
        redirect_uri = value;
    }

}
