/*
 * Builds Retrofit service proxies from one shared static OkHttp builder and one shared Retrofit
 * instance, with Gson converting bodies. createService adds an auth header interceptor for a
 * non-empty token and rebuilds the shared Retrofit with it. createAuthService turns a username and
 * password into a basic credentials string and passes that on as the token.
 */
package net.ellazo;

import android.text.TextUtils;

import com.bridenix.banking.ServerConfig;

import auth.oauth.AuthHeaderInterceptor;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    public static final String BASE_URL = ServerConfig.url("https://api.service.example:4445");

    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create());
    public static Retrofit retrofit = retrofitBuilder.build();

    public static <S> S createService(Class<S> serviceClass, String authToken)
    {
        if (!TextUtils.isEmpty(authToken))
        {
            AuthHeaderInterceptor interceptor = new AuthHeaderInterceptor(authToken);
            // The check uses List.contains, so a repeated token is skipped only if
            // AuthHeaderInterceptor's equals treats the two instances as equal.
            if (!httpClientBuilder.interceptors().contains(interceptor))
            {
                httpClientBuilder.addInterceptor(interceptor);
                retrofitBuilder.client(httpClientBuilder.build());
                retrofit = retrofitBuilder.build();
            }
        }

        // With a null or empty token no interceptor is added, and the proxy comes from whatever
        // Retrofit instance is current.
        return retrofit.create(serviceClass);
    }

    public static <S> S createAuthService(Class<S> serviceClass, String username, String password)
    {
        return createService(serviceClass, Credentials.basic(username, password));
    }
}
