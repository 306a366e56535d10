/*
 * Wires FilterTransactions for injection: Builder collects a TransferRequestModule and a shared
 * app.di.AppComponent, the constructor runs initialize once, and inject copies two objects into
 * the target's fields. The nested providers read objects from AppComponent on each request and
 * feed FilterAccountsManagerFactory, while LoaderFactory needs only the module. DoubleCheck wraps
 * both results, so one component instance creates each of them at most once and hands the same
 * objects to every FilterTransactions it injects.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.payment.FeatureFlags;
import app.usecase.FilterTransactions;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AccountsRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger implementation of {@link InjectorComponent}, built on the shared AppComponent.
 */
@DaggerGenerated
public final class DaggerSettingsComponent implements InjectorComponent {
  public final DaggerSettingsComponent self = this;

  /**
   * Only initialize assigns these fields, and the constructor calls it, so they are set before any
   * inject call can run.
   */
  public Provider<ComponentFactory> deviceManagerProvider;
  public Provider<AccountsRepository.AccountStore> fileProvider;
  public Provider<Context> contextProvider;
  public Provider<Payee> managerProvider;
  public Provider<FeatureFlags> featureFlagsProvider;
  public Provider<FilterTransactions.AccountsManager> settingsProvider;
  public Provider<FilterTransactions.FilterTransactionsView> settingsItemProvider;

  public DaggerSettingsComponent(TransferRequestModule transferRequestModule, app.di.AppComponent appComponent) {
    initialize(transferRequestModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the providers; module bindings are cached with {@link DoubleCheck}.
   */
  public final void initialize(final TransferRequestModule transferRequestModule, final app.di.AppComponent appComponent) {
    // The five dependency-backed providers are assigned first because FilterAccountsManagerFactory.create
    // stores these references. Moving them below it would pass nulls.
    this.deviceManagerProvider = new SessionProvider(appComponent);
    this.fileProvider = new ManagerProvider(appComponent);
    this.contextProvider = new AppContextProvider(appComponent);
    this.managerProvider = new ServiceProvider(appComponent);
    this.featureFlagsProvider = new FeatureFlagsProvider(appComponent);
    // DoubleCheck memoizes the first get, so the accounts manager is created lazily on first
    // injection and then shared for the life of this component.
    this.settingsProvider = DoubleCheck.provider(
        FilterAccountsManagerFactory.create(
            transferRequestModule,
            deviceManagerProvider,
            fileProvider,
            contextProvider,
            managerProvider,
            featureFlagsProvider));
    // LoaderFactory is built with new rather than a create method and takes only the module;
    // DoubleCheck again makes the view a per-component singleton.
    this.settingsItemProvider = DoubleCheck.provider(
        new LoaderFactory(transferRequestModule));
  }

  @CanIgnoreReturnValue
  public final FilterTransactions injectMembers(FilterTransactions instance) {
    // The fields are assigned directly, so accountsManager and view on FilterTransactions must be
    // accessible from this package.
    instance.accountsManager = settingsProvider.get();
    instance.view = settingsItemProvider.get();
    return instance;
  }

  @Override
  public void inject(FilterTransactions filterTransactions) {
    injectMembers(filterTransactions);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build rejects any
   * setter that was never called, so a component made through the builder never starts with either
   * input absent.
   */
  public static final class Builder {
    public TransferRequestModule transferRequestModule;
    public app.di.AppComponent appComponent;

    private Builder() {
    }

    public Builder transferRequestModule(TransferRequestModule transferRequestModule) {
      this.transferRequestModule = Objects.requireNonNull(transferRequestModule);
      return this;
    }

    public Builder appComponent(app.di.AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public InjectorComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called.
      Preconditions.checkBuilderRequirement(transferRequestModule, TransferRequestModule.class);
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new DaggerSettingsComponent(transferRequestModule, appComponent);
    }
  }

  /**
   * Calls appComponent.getContext on every get with no caching; a null from the component throws
   * NullPointerException.
   */
  public static final class AppContextProvider implements Provider<Context> {
    public final app.di.AppComponent appComponent;

    public AppContextProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * This nested SessionProvider supplies ComponentFactory. The same-named nested class in
   * DaggerDetailComponent is a separate type.
   */
  public static final class SessionProvider implements Provider<ComponentFactory> {
    public final app.di.AppComponent appComponent;

    public SessionProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      // The ComponentFactory comes from appComponent.getAccountManager and is read again on each
      // call.
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * Supplies AccountsRepository.AccountStore from appComponent.getFeatureFlags, read anew on every
   * get and checked for null.
   */
  public static final class ManagerProvider implements Provider<AccountsRepository.AccountStore> {
    public final app.di.AppComponent appComponent;

    public ManagerProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }

  /**
   * Supplies Payee from appComponent.getMessageBus; like the other nested providers, it holds only
   * the component reference.
   */
  public static final class ServiceProvider implements Provider<Payee> {
    public final app.di.AppComponent appComponent;

    public ServiceProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * Supplies FeatureFlags from appComponent.getSessionStore and throws NullPointerException if
   * that getter returns null.
   */
  public static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
    public final app.di.AppComponent appComponent;

    public FeatureFlagsProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }
}
