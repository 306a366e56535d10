/*
 * Declares the app-wide object graph: each @Provides method builds or re-exposes one dependency,
 * and those marked @Singleton are made once per component. Gson and an OkHttpClient flow into one
 * Retrofit; the client takes the custom-named builder, adds URL rewrite, connectivity, header,
 * ISAM and error interceptors in that order, and sets 60-second timeouts. Several bindings return
 * their argument under another type: NavigationRouter as ActivityHolder and SettingsSource,
 * IsamInterceptor as ManagerView, and AppFlow as UseCase2 and UseCaseModule. Objects made by
 * ComponentFactory are unscoped, so each injection builds a new one.
 */
package app.di;

import android.content.Context;

import app.activity.ActivityHolder;
import app.context.Payee;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.AppFlow;
import app.flow2.AppHost;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.flow2.NavigationRouter;
import injection.ActivityInjector;
import app.login.CredentialStore;
import app.network.ConnectivityInterceptor;
import app.payment.FeatureFlags;
import app.payment.SettingsSource;
import app.update2.AppUpdateHolder;
import app.usecase.NoOpListener;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.ConnectionDao;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.LegalDocFetcher;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.banking.ErrorResponseInterceptor;
import com.bridenix.banking.RefundRepository;
import com.bridenix.banking.StringTransformer;
import com.bridenix.banking.UrlRewriteInterceptor;

import interceptors.HeaderInterceptor;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.RequestService;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import lib.ibm.model.Applicant;
import lib.ibm.model.Device;
import lib.ibm.uc.BaseUseCase;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class AppModule {

    /**
     * Passed in at construction. It supplies the uncaught exception handler and is handed to
     * LocaleUtils and FingerprintAuthenticator.
     */
    public final AppHost module;

    public AppModule(AppHost module) {
        this.module = module;
    }

    @Provides
    public Context context(LocaleUtils localeUtils) {
        // Context comes from LocaleUtils, so everything that injects Context depends on
        // appContextProvider and, through it, on module.
        return localeUtils.getContext();
    }

    @Provides
    @Singleton
    public Gson gson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps a Java field such as accountNumber to the JSON key account_number, in both
        // directions.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Lenient mode lets the parser accept JSON that strict mode rejects, such as unquoted
        // names.
        gsonBuilder.setLenient();
        return gsonBuilder.create();
    }

    @Provides
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler() {
        return module.getExceptionHandler();
    }

    @Provides
    @Singleton
    public BeneficiaryRepository.BeneficiaryStore mfpSettings() {
        return new BeneficiaryRepository.BeneficiaryStore();
    }

    @Provides
    @Singleton
    public AppUpdateHolder configStore2() {
        return new AppUpdateHolder();
    }

    @Provides
    @Singleton
    public FeatureFlags processor() {
        return new FeatureFlags();
    }

    @Provides
    @Singleton
    public AuthenticatorImpl.AuthenticatorDependency authenticator() {
        return new AuthenticatorImpl.AuthenticatorDependency();
    }

    @Provides
    @Singleton
    public AccountsRepository.AccountStore managerKey() {
        // An empty anonymous subclass; because it is @Singleton, every injection point shares this
        // one instance.
        return new AccountsRepository.AccountStore() {};
    }

    @Provides
    @Singleton
    public RefundRepository.RefundCache mfpCache() {
        return new RefundRepository.RefundCache();
    }

    @Provides
    @Singleton
    public Device device(BiometricManager.DeviceHolder deviceHolder) {
        // Reads the device field off the singleton DeviceHolder, so Device and
        // FingerprintAuthenticator share the device object that held at the first call.
        return deviceHolder.device;
    }

    @Provides
    @Singleton
    public BiometricManager.DeviceHolder deviceHolder(Context context) {
        // Needs Context, so it can only be built after LocaleUtils.
        return new BiometricManager.DeviceHolder(context);
    }

    @Provides
    @Singleton
    public FingerprintAuthenticator policyManagerBinding(BiometricManager.DeviceHolder deviceHolder) {
        return new FingerprintAuthenticator(module, deviceHolder.device);
    }

    @Provides
    @Singleton
    public ConfigStore sessionStore(AbstractProfileAuthenticator.AccountHolder accountHolder) {
        return new ConfigStore(accountHolder);
    }

    @Provides
    @Singleton
    public KeepAliveScheduler keepAliveScheduler() {
        return new KeepAliveScheduler();
    }

    @Provides
    @Singleton
    public ConnectionDao connectionDao() {
        return new ConnectionDao();
    }

    @Provides
    public BiometricManager connection(ComponentFactory componentFactory, Context context, BiometricManager.DeviceHolder deviceHolder, CredentialStore credentialStore) {
        // Not scoped, so each injection asks ComponentFactory for a fresh BiometricManager,
        // passing the shared NoOpListener instance.
        return componentFactory.createPinRequester(context, deviceHolder, credentialStore, NoOpListener.getInstance());
    }

    @Provides
    @Singleton
    public LocaleUtils appContextProvider() {
        return new LocaleUtils(module);
    }

    @Provides
    @Singleton
    public Retrofit retrofit(Gson gson, OkHttpClient client, @Named("base mfp url") String baseMfpUrl) {
        // Retrofit throws IllegalArgumentException if the base URL path does not end in "/".
        // Converters are tried in the order added: Scalars claims String and primitive bodies, and
        // everything else falls through to Gson. Swapping them would let Gson claim String bodies
        // too, since it accepts any type.
        return new Retrofit.Builder()
                .baseUrl(baseMfpUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    @Named("default OkHttp builder")
    public OkHttpClient.Builder defaultOkHttpBuilder() {
        // This is the default-named builder; okHttpClient takes the one named custom OkHttp
        // builder, not this one.
        return new OkHttpClient.Builder();
    }

    // The certificate pattern and pinning flag are injected but not applied to the client.
    @Provides
    @Singleton
    public OkHttpClient okHttpClient(Context context, @Named("custom OkHttp builder") OkHttpClient.Builder builder, @Named("MFP prefix")String prefix, IsamInterceptor isamInterceptor, @Named("certificate pattern") String certificatePattern, @Named("certificate pinning")boolean certificatePinning) {
        // Application interceptors run in the order added: the URL is rewritten with prefix first,
        // then connectivity is checked and headers are set, so the ISAM interceptor sees the final
        // request. ErrorResponseInterceptor sits innermost and so sees the network response before
        // the others on the way back.
        builder
                .addInterceptor(new UrlRewriteInterceptor(prefix))
                .addInterceptor(new ConnectivityInterceptor(context))
                .addInterceptor(new HeaderInterceptor(context))
                .addInterceptor(isamInterceptor)
                .addInterceptor(new ErrorResponseInterceptor(context));
        // A connect or read that stalls longer than 60 seconds fails the call with an exception.
        builder
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);
        // The injected builder is changed in place before build(), so it keeps these interceptors
        // and timeouts afterward.
        return builder.build();
    }

    @Provides
    @Singleton
    public IsamInterceptor isamInterceptor(Context context, UseCase2<FlowState> useCase, StringTransformer transformer, LocaleUtils localeUtils, Payee payee, IsamInterceptor.DeviceProvider isamConfig) {
        // The language is read through a lambda, so each read gets the current locale of
        // LocaleUtils' context rather than the one at creation. The country is read once, when
        // this singleton is first built.
        return new IsamInterceptor(context, () -> LocaleUtils.getLanguage(localeUtils.getContext()), payee.getCountry(), isamConfig);
    }

    @Provides
    public ActivityInjector activityBinding(ActivityHolder<BaseActivity> activityHolder) {
        // No new object: the holder itself serves as the injector.
        return activityHolder;
    }

    @Provides
    public UseCase2<FlowState> useCaseRunner(AppFlow appFlow) {
        // Returns the injected AppFlow itself, seen as UseCase2<FlowState>.
        return appFlow;
    }

    @Provides
    public BaseUseCase.UseCaseModule useCaseBinding(AppFlow appFlow) {
        // The same AppFlow also serves as BaseUseCase.UseCaseModule.
        return appFlow;
    }

    @Provides
    public AccountsManager uiPresenter(ComponentFactory componentFactory, AccountsRepository.AccountStore accountStore, Context context, Payee payee, FeatureFlags processor) {
        // Each injection gets a new AccountsManager, built with the singleton AccountStore and
        // FeatureFlags so all such managers share them.
        return componentFactory.createFormManager(accountStore, context, payee, NoOpListener.getInstance(), processor);
    }

    @Provides
    public RequestService uiPresenterBinding() {
        // Each RequestService injection gets a new LegalDocFetcher.
        return new LegalDocFetcher();
    }

    @Provides
    public AbstractProfileAuthenticator managerBuilder(ComponentFactory componentFactory, AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, FeatureFlags processor) {
        // Unscoped, so each injection builds a separate session manager from the shared
        // AccountHolder and FeatureFlags.
        return componentFactory.createSessionManager(accountHolder, context, NoOpListener.getInstance(), processor);
    }

    @Provides
    public Applicant managerConfig(ComponentFactory componentFactory, AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, FeatureFlags processor) {
        // Builds a whole session manager only to read getUserProfile(), and each Applicant
        // injection repeats that build.
        return componentFactory.createSessionManager(accountHolder, context, NoOpListener.getInstance(), processor).getUserProfile();
    }

    @Provides
    @Singleton
    public ManagerContracts.ManagerView policyManager(IsamInterceptor policyManager) {
        // The ManagerView is the same singleton IsamInterceptor object that the OkHttpClient chain
        // uses.
        return policyManager;
    }

    @Provides
    @Singleton
    public ActivityHolder<BaseActivity> activityRef(NavigationRouter service) {
        // ActivityHolder and SettingsSource both resolve to the NavigationRouter, and each keeps
        // the first router it receives.
        return service;
    }

    @Provides
    @Singleton
    public SettingsSource policyProvider(NavigationRouter service) {
        return service;
    }

    @Provides
    @Singleton
    public String policyIdPrefix(@Named("policyId prefix") String prefix) {
        // Re-exposes the named policyId prefix as an unqualified String singleton, so any
        // injection of a plain String receives this prefix.
        return prefix;
    }
}
