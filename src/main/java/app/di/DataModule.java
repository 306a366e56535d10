/*
 * Builds the network stack: a Retrofit that posts callbacks to the main thread, over an
 * OkHttpClient whose interceptors rewrite URLs, check connectivity, set headers, run ISAM and map
 * error responses, with 60-second timeouts. The IsamInterceptor needs a DeviceProvider, which
 * isamConfig makes by asking ComponentFactory for a PIN requester and reading its device on
 * demand. That same IsamInterceptor is also exposed as ManagerContracts.ManagerView. Gson uses
 * snake_case keys and lenient parsing.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

import app.context.Payee;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.login.CredentialStore;
import app.network.ConnectivityInterceptor;
import app.usecase.NoOpListener;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ApiAssetProvider;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.banking.ErrorResponseInterceptor;
import com.bridenix.banking.StringTransformer;
import com.bridenix.banking.UrlRewriteInterceptor;

import interceptors.HeaderInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class DataModule {

    @Provides
    @Singleton
    public Gson gson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Java field names such as accountNumber map to JSON keys like account_number.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.setLenient();
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    public Retrofit retrofit(Gson gson, OkHttpClient client, @Named("base mfp url") String baseMfpUrl) {
        // Scalars comes before Gson so that String and primitive bodies skip JSON; the base URL
        // must end in "/" or Retrofit throws.
        return new Retrofit.Builder()
                .baseUrl(baseMfpUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // answers reach the listeners on the main thread, as Retrofit does on Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    @Provides
    @Singleton
    @Named("default OkHttp builder")
    public OkHttpClient.Builder defaultOkHttpBuilder() {
        // okHttpClient uses the custom-named builder, not this default one.
        return new OkHttpClient.Builder();
    }

    // The certificate pattern is injected but not applied to the client.
    @Provides
    @Singleton
    public OkHttpClient okHttpClient(Context context, @Named("custom OkHttp builder") OkHttpClient.Builder builder, @Named("MFP prefix")String prefix, IsamInterceptor isamInterceptor, @Named("certificate pattern") String certificatePattern) {
        // Order matters: the URL is rewritten before the other interceptors see the request, and
        // ErrorResponseInterceptor, added last, is the first to see the response.
        builder
                .addInterceptor(new UrlRewriteInterceptor(prefix))
                .addInterceptor(new ConnectivityInterceptor(context))
                .addInterceptor(new HeaderInterceptor(context))
                .addInterceptor(isamInterceptor)
                .addInterceptor(new ErrorResponseInterceptor(context));
        builder
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);
        // The injected builder itself carries these settings after this call.
        return builder.build();
    }

    @Provides
    @Singleton
    public IsamInterceptor isamClient(Context context, UseCase2<FlowState> useCase, StringTransformer transformer, LocaleUtils localeUtils, Payee payee, IsamInterceptor.DeviceProvider isamConfig) {
        // The language lambda rereads LocaleUtils' context on each use; the country is fixed when
        // the interceptor is first built.
        return new IsamInterceptor(context, () -> LocaleUtils.getLanguage(localeUtils.getContext()), payee.getCountry(), isamConfig);
    }

    @Provides
    public IsamInterceptor.DeviceProvider isamConfig(ComponentFactory componentFactory, Context context, BiometricManager.DeviceHolder deviceHolder, CredentialStore credentialStore) {
        // Each call builds a new PIN requester, which the lambda captures.
        BiometricManager pinRequester = componentFactory.createPinRequester(context, deviceHolder, credentialStore, NoOpListener.getInstance());
        // Reads holder.device at every call, so a device set on the holder later is still seen.
        return () -> pinRequester.holder.device;
    }

    @Provides
    @Singleton
    public StringTransformer mfpPrefixProvider(Context context) {
        // StringTransformer is bound to ApiAssetProvider, built once from the context.
        return new ApiAssetProvider(context);
    }

    @Provides
    @Singleton
    public ManagerContracts.ManagerView policyManager(IsamInterceptor policyManager) {
        // The ManagerView is the singleton IsamInterceptor object itself, shared with the
        // OkHttpClient chain.
        return policyManager;
    }
}
