/*
 * Provides the named string constants and the custom OkHttp builder for the network graph; every
 * method is @Singleton and @Named, and each name must match the qualifier at its injection point.
 * baseMfpUrl passes its literal through ServerConfig.url before returning it.
 */
package app.di3;

import android.content.Context;

import com.bridenix.banking.ServerConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    @Named("base mfp url")
    public String baseMfpUrl() {
        return ServerConfig.url("https://mobile.example:4445/WS01/mfp/api/adapters/");
    }

    @Singleton
    @Provides
    @Named("custom OkHttp builder")
    public OkHttpClient.Builder customOkHttpBuilder(@Named("default OkHttp builder") OkHttpClient.Builder builder,Context context) {
        return builder;
    }

    @Provides
    @Singleton
    @Named("MFP prefix")
    public String mfpPrefix() {
        return "df_";
    }

    @Provides
    @Singleton
    @Named("certificate pattern")
    public String certificatePattern() {
        return "mobile.example";
    }

    @Provides
    @Singleton
    @Named("policyId prefix")
    public String policyIdPrefix() {
        // Returns the same literal as mfpPrefix, but as a separate binding, so changing one leaves
        // the other as it is.
        return "df_";
    }
}
