package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.CardAddressUseCase;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.view.AddressListViews;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import lib.ibm.uc.AddCardUseCase;

import javax.inject.Provider;

/**
 * Component for the add-card screen. Bindings wrapped in DoubleCheck are built once per instance
 * of this class. The nested provider classes call the parent AppComponent again on every get().
 */
@DaggerGenerated
public final class DaggerScreenComponent implements ScreenComponent {
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> presenterProvider;

  public Provider<CardAddressUseCase> interactorProvider;

  public Provider<AddCardUseCase.CardManager> managerProvider;

  public Provider<AppConfigManager> networkManagerSource;

  public Provider<AddCardUseCase.CardDataSource> userManagerProvider;

  public Provider<ComponentFactory> userManagerSource;

  public Provider<AccountStore> sessionProvider;

  public Provider<DataCallback<FlowState>> observableProvider;

  public Provider<AddCardUseCase.CardValidator> useCaseProvider;

  public Provider<AccountHolder> prefsProvider;

  public Provider<Context> contextProvider;

  public Provider<FeatureFlags> configProvider;

  public Provider<Applicant> modelProvider;

  public Provider<AddressListViews.AddressListPresenter> settingsProvider;

  /**
   * Parent component. Every value that PaymentModule does not build is read from it.
   */
  public final AppComponent dependencies;

  public final DaggerScreenComponent self = this;

  public DaggerScreenComponent(PaymentModule paymentModuleParam, AppComponent dependenciesParam) {

    this.dependencies = dependenciesParam;
    // All providers are assigned before the constructor returns, so screenBuilder and handle work
    // as soon as the object exists.
    initialize(paymentModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AddressListViews.AddressListPresenter screenBuilder() {
    // Returns the same presenter on every call for this component, because settingsProvider is
    // wrapped in DoubleCheck.
    return settingsProvider.get();
  }

  @Override
  public void handle(AddCardUseCase viewParam) {
    // Fills the fields of the given use case. Later calls with other instances hand them the same
    // scoped collaborators.
    injectFields(viewParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PaymentModule paymentModuleParam,
      final AppComponent dependenciesParam) {
    // Order matters here. Each factory keeps the provider reference it is handed, so a field must
    // be assigned before any line that passes it on. Moving a line above its inputs would give the
    // factory null, and the first get() would then fail.
    this.activityProvider = new ActivityProvider(dependenciesParam);
    this.presenterProvider = DoubleCheck.provider(new PaymentInjectorFactory(paymentModuleParam, activityProvider));
    // interactorProvider is a single instance. The card manager, observable and address-list
    // presenter built below therefore share one CardAddressUseCase.
    this.interactorProvider = DoubleCheck.provider(new CardAddressUseCaseFactory(paymentModuleParam, presenterProvider));
    this.managerProvider = DoubleCheck.provider(new PaymentCardManagerFactory(paymentModuleParam, interactorProvider));
    // Unscoped: each get() calls getSessionManager on the parent again.
    this.networkManagerSource = new NetworkManagerProvider(dependenciesParam);
    this.userManagerProvider = DoubleCheck.provider(new PreferencesFactory(paymentModuleParam, networkManagerSource));
    this.userManagerSource = new UserManagerProvider(dependenciesParam);
    this.sessionProvider = new SessionManagerProvider(dependenciesParam);
    this.observableProvider = DoubleCheck.provider(new PaymentFlowCallbackFactory(paymentModuleParam, interactorProvider));
    this.useCaseProvider = DoubleCheck.provider(new UcPresenterFactory(paymentModuleParam, userManagerSource, sessionProvider, observableProvider));
    this.prefsProvider = new PrefsManagerProvider(dependenciesParam);
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.configProvider = new ConfigProvider(dependenciesParam);
    this.modelProvider = DoubleCheck.provider(ProvideModelFactory.create(paymentModuleParam, userManagerSource, prefsProvider, contextProvider, configProvider));
    this.settingsProvider = DoubleCheck.provider(new AddressListPresenterFactory(paymentModuleParam, interactorProvider));
  }

  @CanIgnoreReturnValue
  public final AddCardUseCase injectFields(AddCardUseCase instance) {
    // Read straight from the parent on every injection, with no caching. A null from the parent
    // throws NullPointerException.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // These four come from DoubleCheck providers, so repeated injections receive identical
    // instances.
    instance.cardManager = managerProvider.get();
    instance.cardDataSource = userManagerProvider.get();
    instance.cardValidator = useCaseProvider.get();
    instance.userAddress = modelProvider.get();
    return instance;
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // A null from the parent method throws NullPointerException here, at first use rather than
      // at build time.
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }

  public static final class NetworkManagerProvider implements Provider<AppConfigManager> {
    public final AppComponent dependencies;

    public NetworkManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfigManager get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getSessionManager());
    }
  }

  public static final class UserManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent dependencies;

    public UserManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }
  }

  public static final class SessionManagerProvider implements Provider<AccountStore> {
    public final AppComponent dependencies;

    public SessionManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountStore get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getFeatureFlags());
    }
  }

  public static final class PrefsManagerProvider implements Provider<AccountHolder> {
    public final AppComponent dependencies;

    public PrefsManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getManagerConfig());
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

  public static final class ConfigProvider implements Provider<FeatureFlags> {
    public final AppComponent dependencies;

    public ConfigProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getSessionStore());
    }
  }

  public static final class Builder {
    public PaymentModule paymentModule;

    public AppComponent dependencies;

    private Builder() {
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      // Null is rejected immediately with NullPointerException, not deferred to build.
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScreenComponent build() {
      // The module is optional. When it is missing, a new one is created with its no-argument
      // constructor.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      // The parent component is required. build throws IllegalStateException if appComponent was
      // never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerScreenComponent(paymentModule, dependencies);
    }
  }
}
