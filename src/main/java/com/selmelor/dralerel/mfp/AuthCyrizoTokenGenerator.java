/*
 * Exchanges an OAuth 2.0 authorization code for a token. The constructor records the code, client
 * credentials, grant type and redirect URI, and execute posts them to the token endpoint, passing
 * the response or failure to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import auth.oauth.AccessTokenRequest;
import net.ellazo.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import com.bridenix.banking.ServerConfig;

public class AuthCyrizoTokenGenerator extends ApiResponseHandler {

    public String code;
    public AccessTokenRequest request;
    public AuthServiceToken api = ServiceFactory.createService(AuthServiceToken.class);

    public AuthCyrizoTokenGenerator(String code, String clientId, String clientSecret, ResponseListener responseListener) {
        super(responseListener);
        this.code = code;
        request = new AccessTokenRequest();
        request.setCode(code);
        request.setClientId(clientId);
        request.setClientSecret(clientSecret);
        // authorization_code is the OAuth 2.0 grant type for exchanging a code, and the redirect
        // URI comes from ServerConfig.url.
        request.setGrantType("authorization_code");
        request.setRedirectUri(ServerConfig.url("https://auth.example:4445"));
    }

    @Override
    public void execute() {
        // The client id and secret go to ApiClient.createAuthService rather than into the form
        // body. Only the code, grant type and redirect URI are sent as fields.
        ApiClient.createAuthService(AuthServiceToken.class,
                request.getClientId(),
                request.getClientSecret())
                .basicLogin(this.code, request.getGrantType(), request.getRedirectUri())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.getMessage();
                        handleError(t);
                    }
                });
    }

    public interface AuthServiceToken {

        @POST("/mga/sps/oauth/oauth20/token")
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> basicLogin(@Field("code") String code, @Field("grant_type") String grant, @Field("redirect_uri") String redirect);
    }
}
