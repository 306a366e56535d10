/*
 * Implements LoadOwnAccountsComponent by filling a LoadOwnAccountsUseCase's fields from an
 * AppComponent and a SessionModule. The constructor stores both, then initialize wires a provider
 * graph. Three providers are wrapped in DoubleCheck, so each of those resolves once per component
 * instance. The rest re-read AppComponent or rebuild on each get(). handle() delegates to
 * injectLoadOwnAccountsUseCase, whose view comes from provideLoader over the cached
 * TransactionsUseCase. Each nested provider class forwards one AppComponent getter and rejects
 * null.
 */
package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.TransactionsUseCase;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LoadOwnAccountsUseCase;

@DaggerGenerated
public final class BaseComponentImpl implements LoadOwnAccountsComponent {
  /**
   * These provider fields are public and non-final. They stay null until initialize assigns them
   * during construction.
   */
  public Provider<ComponentFactory> sessionProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> presenterProvider;

  public Provider<TransactionsUseCase> repositoryProvider;

  public Provider<com.bridenix.manager.ComponentFactory> deviceManagerProvider;

  public Provider<AccountsRepository.AccountStore> userManagerProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> profileProvider;

  public Provider<DataCallback<FlowState>> clientProvider;

  public Provider<FeatureFlags> systemProvider;

  public Provider<LoadOwnAccountsUseCase.OwnAccountsSource> injectorProvider;

  public final BaseComponentImpl component = this;

  public final SessionModule module;

  public final AppComponent appComponent;

  /**
   * Both fields must be assigned before initialize runs, because initialize reads
   * this.appComponent and this.module rather than the parameters for most providers. Reversing the
   * order would wire those providers with null.
   */
  public BaseComponentImpl(SessionModule sessionModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.module = sessionModuleParam;
    initialize(sessionModuleParam, appComponentParam);
  }

  public static BaseComponentBuilder builder() {
    return new BaseComponentBuilder();
  }

  /**
   * Assignment order matters because each provider is captured by value when it is passed to a
   * later factory. For example, presenterProvider must exist before ReaderFactory receives it, and
   * repositoryProvider before SessionFlowCallbackFactory. The AppComponent adapters and
   * clientProvider are not wrapped in DoubleCheck, so every get() on them repeats the underlying
   * call.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final SessionModule sessionModuleParam,
      final AppComponent appComponentParam) {
    this.sessionProvider = new SessionProvider(appComponent);
    this.activityProvider = new ActivityProvider(appComponent);
    // DoubleCheck.provider computes the Injector on the first get() and returns that same object
    // on every later get() from this component.
    this.presenterProvider = DoubleCheck.provider(new ServiceLocatorAdapterFactory(module, activityProvider));
    this.repositoryProvider = DoubleCheck.provider(new ReaderFactory(module, sessionProvider, presenterProvider));
    this.deviceManagerProvider = new DeviceManagerProvider(appComponent);
    this.userManagerProvider = new UserManagerProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.profileProvider = new ProfileProvider(appComponent);
    this.clientProvider = new SessionFlowCallbackFactory(sessionModuleParam, repositoryProvider);
    this.systemProvider = new SystemServiceProvider(appComponent);
    // UseCaseFactory.create receives the six providers in this fixed order. Because the result is
    // wrapped in DoubleCheck, every injected use case gets the same OwnAccountsSource.
    this.injectorProvider = DoubleCheck.provider(UseCaseFactory.create(sessionModuleParam, deviceManagerProvider, userManagerProvider, contextProvider, profileProvider, clientProvider, systemProvider));
  }

  @Override
  public void handle(LoadOwnAccountsUseCase subject) {
    injectLoadOwnAccountsUseCase(subject);
  }

  /**
   * Fields are set in source order. If getUncaughtExceptionHandler returns null, module is already
   * assigned when the NullPointerException is thrown, and view and accountsSource stay unset. The
   * same instance is returned so callers can chain the call or ignore the result.
   */
  @CanIgnoreReturnValue
  public final LoadOwnAccountsUseCase injectLoadOwnAccountsUseCase(LoadOwnAccountsUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.view = provideLoader();
    instance.accountsSource = injectorProvider.get();
    return instance;
  }

  /**
   * Not cached. Each call passes the single cached TransactionsUseCase to
   * UcBuilderFactory.provideBuilder, so the views from two injections are built over the same
   * repository object.
   */
  public final LoadOwnAccountsUseCase.OwnAccountsView provideLoader() {
    return UcBuilderFactory.provideBuilder(module, repositoryProvider.get());
  }

  /**
   * module is optional and defaults to a new SessionModule in build(). appComponent is required:
   * checkBuilderRequirement throws an IllegalStateException when it is null.
   */
  public static final class BaseComponentBuilder {
    public SessionModule module;

    public AppComponent appComponent;

    private BaseComponentBuilder() {
    }

    public BaseComponentBuilder module(SessionModule module) {
      this.module = module;
      return this;
    }

    public BaseComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public LoadOwnAccountsComponent build() {
      if (module == null) {
        this.module = new SessionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BaseComponentImpl(module, appComponent);
    }
  }

  /**
   * Each nested adapter keeps only the AppComponent reference and calls its getter on every get().
   * A null from the getter throws a NullPointerException through checkNotNullFromComponent.
   */
  public static final class SessionProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class DeviceManagerProvider implements Provider<com.bridenix.manager.ComponentFactory> {
    public final AppComponent appComponent;

    public DeviceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.bridenix.manager.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * The AccountStore comes from appComponent.getFeatureFlags().
   */
  public static final class UserManagerProvider implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent appComponent;

    public UserManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * The Payee comes from appComponent.getMessageBus().
   */
  public static final class ProfileProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * The FeatureFlags come from appComponent.getSessionStore().
   */
  public static final class SystemServiceProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public SystemServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }
}
