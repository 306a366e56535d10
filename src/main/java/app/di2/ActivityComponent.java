/*
 * A Dagger component that injects LoadTransactions using bindings from an AppComponent and a
 * PresenterModule. The Builder collects both and supplies a default module when none is set. The
 * private constructor then wires a provider graph once in initialize. Each leaf provider forwards
 * to one AppComponent getter with a null check. The accounts manager, router and presenter
 * providers are wrapped in DoubleCheck, so each is created at most once per component instance.
 * inject fills four fields of the target from this graph.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.AppComponent;
import app.payment.FeatureFlags;
import app.usecase.LoadTransactions;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivityComponent implements AppInjectorComponent {
  private final ActivityComponent self = this;

  /**
   * Each provider field is assigned only in initialize, which the constructor calls before the
   * component is returned.
   */
  Provider<ComponentFactory> managerProvider;

  Provider<AccountsRepository.AccountStore> sessionProvider;

  Provider<Context> contextProvider;

  Provider<Payee> analyticsProvider;

  Provider<FeatureFlags> settingsProvider;

  Provider<LoadTransactions.AccountsManager> policyProvider;

  Provider<app.payment.ComponentFactory> navigatorProvider;

  Provider<ActivityHolder<BaseActivity>> activityProvider;

  Provider<Injector> routerProvider;

  Provider<LoadTransactions.View2> presenterProvider;

  private final AppComponent appComponent;

  /**
   * The AppComponent is kept in a field because injectActivity reads two values from it directly,
   * outside the provider graph.
   */
  private ActivityComponent(PresenterModule presenterModule, AppComponent appComponent) {

    this.appComponent = appComponent;
    initialize(presenterModule, appComponent);

  }

  /**
   * Order matters: every provider has to be assigned before a later step passes it into a factory.
   * For example, the five AppComponent-backed providers are created before the accounts-manager
   * factory receives them, and the activity provider is created before the router factory.
   * Reordering these steps would hand a null provider to a factory.
   */
  private void initialize(final PresenterModule presenterModule, final AppComponent appComponent) {
    this.managerProvider = new ManagerProvider(appComponent);
    this.sessionProvider = new SessionProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.analyticsProvider = new AnalyticsProvider(appComponent);
    this.settingsProvider = new SettingsProvider(appComponent);
    // DoubleCheck memoizes this provider. The first get() runs the factory with the five upstream
    // providers, and every later call returns that same AccountsManager.
    this.policyProvider = DoubleCheck.provider(TransactionsAccountsManagerFactory.create(presenterModule, managerProvider, sessionProvider, contextProvider, analyticsProvider, settingsProvider));
    this.navigatorProvider = new NavigatorProvider(appComponent);
    this.activityProvider = new ActivityProvider(appComponent);
    // The router is cached the same way, so every presenter built from this component sees one
    // router.
    this.routerProvider = DoubleCheck.provider(new PresenterInjectorFactory(presenterModule, activityProvider));
    // The presenter takes the navigator and the cached router. Because it is also wrapped in
    // DoubleCheck, the presenter and the router it holds are shared across every inject on this
    // component.
    this.presenterProvider = DoubleCheck.provider(new WalletPresenterFactory(presenterModule, navigatorProvider, routerProvider));
  }

  @Override
  public void inject(LoadTransactions transactions) {
    injectActivity(transactions);
  }

  /**
   * The return value exists only for chaining, and inject ignores it.
   */
  @CanIgnoreReturnValue
  private LoadTransactions injectActivity(LoadTransactions instance) {
    // These two fields are read straight from AppComponent on each inject rather than through a
    // provider. checkNotNullFromComponent throws if the getter returns null.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // Injecting two LoadTransactions instances through one component gives both the same
    // accountsManager and ui objects, because these providers are DoubleCheck-wrapped.
    instance.accountsManager = policyProvider.get();
    instance.ui = presenterProvider.get();
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each nested provider holds the AppComponent and calls one getter on every get(), with no
   * caching. Each one rejects a null result with an exception.
   */
  private static final class ManagerProvider implements Provider<ComponentFactory> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  private static final class SessionProvider implements Provider<AccountsRepository.AccountStore> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      // The AccountStore is taken from AppComponent's getFeatureFlags() getter.
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static final class AnalyticsProvider implements Provider<Payee> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  private static final class SettingsProvider implements Provider<FeatureFlags> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  private static final class NavigatorProvider implements Provider<app.payment.ComponentFactory> {
    private final AppComponent appComponent;

    NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.payment.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
    }
  }

  private static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final AppComponent appComponent;

    ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  /**
   * build() supplies a new PresenterModule when none was given, but it requires appComponent.
   */
  public static final class Builder {
    public PresenterModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder presenterModule(PresenterModule module) {
      // Calling getClass() on a null module throws NullPointerException here. A null argument
      // therefore fails at the setter rather than later at build().
      module.getClass();
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent component) {
      component.getClass();
      this.appComponent = component;
      return this;
    }

    /**
     * Returns the new component typed as AppInjectorComponent, the interface ActivityComponent
     * implements.
     */
    public AppInjectorComponent build() {
      if ( module == null) {
        this.module = new PresenterModule();
      }
      // Throws IllegalStateException if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponent(module, appComponent);
    }
  }
}
