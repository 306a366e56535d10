/*
 * Builds the network graph behind NetworkComponent: the Builder collects a NetworkModule, a
 * DataModule and the app.di AppComponent, then initialize wires one Provider per binding. Values
 * taken from the core component pass through small adapter providers that throw on null. Most
 * module bindings are wrapped in DoubleCheck, which defers each until its first get() and then
 * returns that one instance for the life of the component. A retrofit() call pulls Gson, the
 * OkHttp client and the base URL; the client in turn pulls the custom builder, the MFP prefix, the
 * IsamInterceptor and the certificate pattern, and the interceptor draws on the core-component
 * values.
 */
package app.di3;

import android.content.Context;

import app.context.Payee;
import app.di.AppComponent;
import app.di.DataManagerFactory;
import app.di.DataModule;
import app.di.DataGsonFactory;
import app.di.IsamConfigFactory;
import app.di.IsamFactory;
import app.di.StringTransformerFactory;
import app.di.NetworkRetrofitFactory;
import app.di.OkHttpBuilderFactory;
import app.di.OkHttpClientFactory;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.login.CredentialStore;
import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.banking.StringTransformer;
import com.google.gson.Gson;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponent implements NetworkComponent {
  public Provider<String> policyIdPrefix;

  public Provider<Gson> gson;

  public Provider<Context> context;

  public Provider<OkHttpClient.Builder> defaultOkHttpBuilder;

  public Provider<OkHttpClient.Builder> customOkHttpBuilder;

  public Provider<String> mfpPrefix;

  public Provider<UseCase2<FlowState>> useCase;

  public Provider<StringTransformer> stringTransformer;

  public Provider<LocaleUtils> localeUtils;

  public Provider<Payee> payee;

  public Provider<ComponentFactory> componentFactory;

  public Provider<BiometricManager.DeviceHolder> deviceHolder;

  public Provider<CredentialStore> credentialStore;

  public Provider<IsamInterceptor.DeviceProvider> deviceProvider;

  public Provider<IsamInterceptor> isamClient;

  public Provider<String> certificatePattern;

  public Provider<OkHttpClient> okHttpClient;

  public Provider<String> baseMfpUrl;

  public Provider<Retrofit> retrofit;

  public Provider<ManagerContracts.ManagerView> policyManager;

  public final DaggerAppComponent self = this;

  /**
   * Does all wiring through initialize; the Builder is the route that supplies default modules and
   * checks that coreComponent is set, and a direct constructor call skips both steps.
   */
  public DaggerAppComponent(NetworkModule networkModuleParam, DataModule apiModuleParam,
      AppComponent coreComponentParam) {
    initialize(networkModuleParam, apiModuleParam, coreComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after the providers it is passed, because a field
   * still null at that point would be captured as null. For example, customOkHttpBuilder needs
   * defaultOkHttpBuilder and context assigned on the lines above it.
   */
  public final void initialize(final NetworkModule networkModuleParam, final DataModule apiModuleParam,
      final AppComponent coreComponentParam) {
    this.policyIdPrefix = DoubleCheck.provider(new VersionStringFactory(networkModuleParam));
    this.gson = DoubleCheck.provider(new DataGsonFactory(apiModuleParam));
    // Core-component adapters are not wrapped, so each get() asks coreComponent again and any
    // caching is left to that component.
    this.context = new ContextProvider(coreComponentParam);
    this.defaultOkHttpBuilder = DoubleCheck.provider(new OkHttpBuilderFactory(apiModuleParam));
    this.customOkHttpBuilder = DoubleCheck.provider(CustomOkHttpBuilderFactory.create(networkModuleParam, defaultOkHttpBuilder, context));
    this.mfpPrefix = DoubleCheck.provider(MfpPrefixFactory.create(networkModuleParam));
    this.useCase = new UseCaseProvider(coreComponentParam);
    this.stringTransformer = DoubleCheck.provider(new StringTransformerFactory(apiModuleParam, context));
    this.localeUtils = new RepositoryProvider(coreComponentParam);
    this.payee = new AnalyticsProvider(coreComponentParam);
    this.componentFactory = new ManagerProvider(coreComponentParam);
    this.deviceHolder = new ServiceProvider(coreComponentParam);
    this.credentialStore = new SessionProvider(coreComponentParam);
    // Not wrapped in DoubleCheck, so each get() runs the factory again; its only consumer here is
    // isamClient, which is wrapped and so asks just once per component.
    this.deviceProvider = IsamConfigFactory.create(apiModuleParam, componentFactory, context, deviceHolder, credentialStore);
    // One IsamInterceptor per component, shared by okHttpClient and policyManager below.
    this.isamClient = DoubleCheck.provider(IsamFactory.create(apiModuleParam, context, useCase, stringTransformer, localeUtils, payee, deviceProvider));
    this.certificatePattern = DoubleCheck.provider(CertificatePatternFactory.create(networkModuleParam));
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(apiModuleParam, context, customOkHttpBuilder, mfpPrefix, isamClient, certificatePattern));
    this.baseMfpUrl = DoubleCheck.provider(BaseMfpUrlFactory.create(networkModuleParam));
    this.retrofit = DoubleCheck.provider(new NetworkRetrofitFactory(apiModuleParam, gson, okHttpClient, baseMfpUrl));
    this.policyManager = DoubleCheck.provider(new DataManagerFactory(apiModuleParam, isamClient));
  }

  /**
   * Each provision method calls get() on a DoubleCheck-wrapped provider, so repeated calls on one
   * component return the same instance.
   */
  @Override
  public Retrofit retrofit() {
    return retrofit.get();
  }

  @Override
  public ManagerContracts.ManagerView policyManager() {
    return policyManager.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClient.get();
  }

  @Override
  public IsamInterceptor isamClient() {
    return isamClient.get();
  }

  @Override
  public String policyIdPrefix() {
    return policyIdPrefix.get();
  }

  /**
   * Adapts coreComponent.getContext() into a Provider; checkNotNullFromComponent throws when the
   * core component returns null, and the adapters below work the same way.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent coreComponent;

    public ContextProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent coreComponent;

    public UseCaseProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getUseCase());
    }
  }

  /**
   * Supplies the LocaleUtils binding by calling coreComponent.getRepository().
   */
  public static final class RepositoryProvider implements Provider<LocaleUtils> {
    public final AppComponent coreComponent;

    public RepositoryProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LocaleUtils get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getRepository());
    }
  }

  /**
   * Supplies the Payee binding by calling coreComponent.getMessageBus().
   */
  public static final class AnalyticsProvider implements Provider<Payee> {
    public final AppComponent coreComponent;

    public AnalyticsProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMessageBus());
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent coreComponent;

    public ManagerProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getAccountManager());
    }
  }

  public static final class ServiceProvider implements Provider<BiometricManager.DeviceHolder> {
    public final AppComponent coreComponent;

    public ServiceProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getDataSource());
    }
  }

  public static final class SessionProvider implements Provider<CredentialStore> {
    public final AppComponent coreComponent;

    public SessionProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getCryptoHelper());
    }
  }

  /**
   * networkModule and apiModule are optional and default to new instances in build();
   * coreComponent is required.
   */
  public static final class Builder {
    public NetworkModule networkModule;

    public DataModule apiModule;

    public AppComponent coreComponent;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull throws on a null argument right away, so passing null can't be used to ask
      // for the default module; leave the call out instead.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(DataModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder coreComponent(AppComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * A second build() on the same Builder returns a separate component with its own singletons,
     * though both share the modules and coreComponent this builder holds.
     */
    public NetworkComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new DataModule();
      }
      // Throws IllegalStateException when coreComponent(...) was never called.
      Preconditions.checkBuilderRequirement(coreComponent, AppComponent.class);
      return new DaggerAppComponent(networkModule, apiModule, coreComponent);
    }
  }
}
