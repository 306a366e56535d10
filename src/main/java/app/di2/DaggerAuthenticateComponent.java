package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import biometric.AuthenticateUseCase;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.BiometricManager;
import java.util.Objects;
import javax.inject.Provider;
import app.navigation.Injector;
import app.login.CredentialStore;
import app.payment.BiometricAuthPresenter;

/**
 * Injects AuthenticateUseCase. Bindings made from ServiceModule are wrapped in DoubleCheck, so each is
 * built once per component instance. Values read from AppComponent are fetched again on every
 * get().
 */
@DaggerGenerated
public final class DaggerAuthenticateComponent implements AuthenticateComponent {
  public final ServiceModule module;

  public final DaggerAuthenticateComponent self = this;

  public Provider<ComponentFactory> service;

  public Provider<Context> context;

  public Provider<BiometricManager.DeviceHolder> deviceHolder;

  public Provider<CredentialStore> cryptoHelper;

  public Provider<BiometricManager> client;

  public Provider<AuthenticateUseCase.EnrollmentChecker> enrollmentChecker;

  public Provider<AuthenticateUseCase.SessionListener> sessionListener;

  public Provider<AuthenticateUseCase.ResultProvider> resultProvider;

  public Provider<FingerprintAuthenticator> authenticator;

  public Provider<ActivityHolder<BaseActivity>> baseActivityHolder;

  public Provider<Injector> injector;

  public Provider<BiometricAuthPresenter> biometricAuthPresenterProvider;

  /**
   * The module is kept because createHelper calls into it directly rather than through a provider.
   */
  public DaggerAuthenticateComponent(ServiceModule appModuleParam, AppComponent dependenciesParam) {
    this.module = appModuleParam;
    initialize(appModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keep this order. Each factory captures the current value of the provider fields it is given,
   * so moving a line above the field it reads would hand that factory null.
   */
  public final void initialize(final ServiceModule appModuleParam,
      final AppComponent dependenciesParam) {
    this.service = new ServiceManagerProvider(dependenciesParam);
    this.context = new ContextProvider(dependenciesParam);
    this.deviceHolder = new ApiConfigProvider(dependenciesParam);
    this.cryptoHelper = new RepositoryProvider(dependenciesParam);
    // The first get() builds the BiometricManager, and later calls return the same instance for
    // the life of this component.
    this.client = DoubleCheck.provider(BiometricManagerFactory.create(appModuleParam, service, context, deviceHolder, cryptoHelper));
    this.enrollmentChecker = DoubleCheck.provider(new ScreenStoreFactory(appModuleParam, client));
    this.sessionListener = DoubleCheck.provider(new SessionListenerFactory(appModuleParam, cryptoHelper));
    // This provider is not memoized. It is read only through resultProvider, which is memoized, so
    // AppComponent is asked for it once.
    this.authenticator = new EventBusProvider(dependenciesParam);
    this.resultProvider = DoubleCheck.provider(new ResultProviderFactory(appModuleParam, authenticator));
    this.baseActivityHolder = new ActivityProvider(dependenciesParam);
    this.injector = DoubleCheck.provider(new BinderFactory(appModuleParam, baseActivityHolder));
    this.biometricAuthPresenterProvider = DoubleCheck.provider(new ProvideUseCaseFactory(appModuleParam, injector));
  }

  @Override
  public void handle(AuthenticateUseCase authenticateUseCase) {
    injectFields(authenticateUseCase);
  }

  /**
   * Returns the same instance it was given, so the result may be ignored or chained.
   */
  @CanIgnoreReturnValue
  public final AuthenticateUseCase injectFields(AuthenticateUseCase instance) {
    instance.checker = enrollmentChecker.get();
    instance.fingerprintPrompt = sessionListener.get();
    instance.resultProvider = resultProvider.get();
    // Each injection calls AuthenticateViewFactory.provideScreen again, but the presenter it wraps is the
    // single memoized one.
    instance.view = createHelper();
    return instance;
  }

  public final AuthenticateUseCase.AuthenticateView createHelper() {
    return AuthenticateViewFactory.provideScreen(module, biometricAuthPresenterProvider.get());
  }

  public static final class Builder {
    public ServiceModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null right away rather than at build().
     */
    public Builder setModule(ServiceModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new ServiceModule. The appComponent are required:
     * checkBuilderRequirement throws if setDependencies was never called.
     */
    public AuthenticateComponent build() {
      if (module == null) {
        this.module = new ServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAuthenticateComponent(module, appComponent);
    }
  }

  /**
   * This provider and the ones below it forward every get() to AppComponent.
   * checkNotNullFromComponent throws NullPointerException if that getter returns null.
   */
  public static final class ServiceManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent dependencies;

    public ServiceManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ApiConfigProvider implements Provider<BiometricManager.DeviceHolder> {
    public final AppComponent dependencies;

    public ApiConfigProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getDataSource());
    }
  }

  public static final class RepositoryProvider implements Provider<CredentialStore> {
    public final AppComponent dependencies;

    public RepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getCryptoHelper());
    }
  }

  public static final class EventBusProvider implements Provider<FingerprintAuthenticator> {
    public final AppComponent dependencies;

    public EventBusProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public FingerprintAuthenticator get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getCache());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }
}
