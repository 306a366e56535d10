/*
 * Wires a card-setup session from a PaymentModule and an AppComponent. initialize turns
 * AppComponent getters and PaymentModule factories into a chain of providers, and the interface
 * methods hand out objects from that chain or inject from it. The AppComponent-backed providers
 * call their getter on every get. The injector, presenter, view, service and transfer presenter
 * are wrapped in DoubleCheck, so each is built once per component and then shared. The view, the
 * data callback and the transfer presenter are all built from the one CardSetupPresenter, and
 * builder() requires an AppComponent before build.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.view.TransferViews;
import app.di.AppComponent;
import app.payment.CardSetupPresenter;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.navigation.Injector;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import lib.ibm.uc.CardSetupUseCase;

@dagger.internal.QualifierMetadata
public final class AppComponentImpl implements SessionComponent {
  public final AppComponentImpl self = this;

  /**
   * Read directly by injectFields, which fetches system() and the exception handler from it on
   * each call rather than through a provider.
   */
  public final AppComponent appDependencies;

  public Provider<ComponentFactory> contextProvider;

  public Provider<Context> appContextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public Provider<Injector> injectorProvider;

  public Provider<FeatureFlags> featureFlagsProvider;

  public Provider<CardSetupPresenter> sessionInfoProvider;

  public Provider<CardSetupUseCase.CardSetupView> cardSetupViewProvider;

  public Provider<com.bridenix.manager.ComponentFactory> managerFactoryProvider;

  public Provider<AccountStore> accountStoreProvider;

  public Provider<DataCallback<FlowState>> dataCallbackProvider;

  public Provider<CardSetupUseCase.CardSetupService> cardSetupServiceProvider;

  public Provider<TransferViews.TransferPresenter> transferPresenterProvider;

  /**
   * The dependencies are stored before initialize runs, so every provider and injectFields see the
   * same AppComponent.
   */
  public AppComponentImpl(PaymentModule paymentModuleParam, app.di.AppComponent appDependenciesParam) {
    this.appDependencies = appDependenciesParam;
    initialize(paymentModuleParam, appDependenciesParam);

  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public TransferViews.TransferPresenter getTransferPresenter() {
    // The first call builds the transfer presenter from the shared CardSetupPresenter, and later
    // calls return that same instance.
    return transferPresenterProvider.get();
  }

  @Override
  public CardSetupUseCase.CardSetupView getResult() {
    // Returns the same cached view that injectFields places into instance.view.
    return cardSetupViewProvider.get();
  }

  @Override
  public void process(CardSetupUseCase target) {
    injectFields(target);
  }

  public final void initialize(final PaymentModule paymentModuleParam,
      final app.di.AppComponent appDependenciesParam) {
    // Assignment order follows the dependencies: injectorProvider needs activityHolderProvider,
    // the presenter needs the four providers before it, and the view, data callback and transfer
    // presenter need the presenter. Moving an assignment below its first use would pass null into
    // that factory.
    this.contextProvider = new SessionProvider(appDependenciesParam);
    this.appContextProvider = new ContextProvider(appDependenciesParam);
    this.activityHolderProvider = new ActivityProvider(appDependenciesParam);
    this.injectorProvider = dagger.internal.DoubleCheck.provider(new PaymentInjectorFactory(paymentModuleParam, activityHolderProvider));
    // FeatureFlags are taken from the AppComponent's getSessionStore.
    this.featureFlagsProvider = new ClientProvider(appDependenciesParam);
    this.sessionInfoProvider = dagger.internal.DoubleCheck.provider(PaymentCardPresenterFactory.create(paymentModuleParam, contextProvider, appContextProvider, injectorProvider, featureFlagsProvider));
    this.cardSetupViewProvider = dagger.internal.DoubleCheck.provider(new CardSetupViewFactory(paymentModuleParam, sessionInfoProvider));
    this.managerFactoryProvider = new ServiceProvider(appDependenciesParam);
    // The AccountStore is taken from the AppComponent's getFeatureFlags.
    this.accountStoreProvider = new ManagerProvider(appDependenciesParam);
    // This provider is not wrapped in DoubleCheck, so each get runs PaymentDataCallbackFactory
    // again; only the presenter it draws from is cached.
    this.dataCallbackProvider = new PaymentDataCallbackFactory(paymentModuleParam, sessionInfoProvider);
    // Once the service is cached, the manager factory, account store and data callback are read
    // only for that single build.
    this.cardSetupServiceProvider = dagger.internal.DoubleCheck.provider(new SessionUseCaseFactory(paymentModuleParam, managerFactoryProvider, accountStoreProvider, dataCallbackProvider));
    this.transferPresenterProvider = dagger.internal.DoubleCheck.provider(new RepositoryImplFactory(paymentModuleParam, sessionInfoProvider));
  }

  @CanIgnoreReturnValue
  public final CardSetupUseCase injectFields(CardSetupUseCase instance) {
    // module and exceptionHandler are fetched anew on each call, and a null from the AppComponent
    // throws NullPointerException. view and service come from cached providers, so every target
    // injected by this component shares the same two instances.
    instance.module = Preconditions.checkNotNullFromComponent(appDependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appDependencies.getUncaughtExceptionHandler());
    instance.view = cardSetupViewProvider.get();
    instance.service = cardSetupServiceProvider.get();
    return instance;
  }

  /**
   * Adapts getConfig into a Provider<ComponentFactory>; the getter runs on every get, and a null
   * result throws NullPointerException.
   */
  public static final class SessionProvider implements Provider<ComponentFactory> {
    public final app.di.AppComponent component;

    public SessionProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getConfig());
    }
  }

  /**
   * Reads getContext on every get and rejects null.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final app.di.AppComponent component;

    public ContextProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  /**
   * Reads getBaseActivityInjector on every get and rejects null.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent component;

    public ActivityProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  /**
   * Supplies FeatureFlags from getSessionStore, re-read and null-checked on every get.
   */
  public static final class ClientProvider implements Provider<FeatureFlags> {
    public final app.di.AppComponent component;

    public ClientProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }

  /**
   * com.bridenix.manager.ComponentFactory comes from getAccountManager.
   */
  public static final class ServiceProvider implements Provider<com.bridenix.manager.ComponentFactory> {
    public final app.di.AppComponent component;

    public ServiceProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public com.bridenix.manager.ComponentFactory get() {
      // A null account manager throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  /**
   * Supplies the AccountStore from getFeatureFlags, which is called again and null-checked on
   * every get.
   */
  public static final class ManagerProvider implements Provider<AccountStore> {
    public final app.di.AppComponent component;

    public ManagerProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountStore get() {
      return Preconditions.checkNotNullFromComponent(component.getFeatureFlags());
    }
  }

  /**
   * Collects the two inputs for AppComponentImpl; calling a setter again replaces the earlier
   * value.
   */
  public static final class AppComponentBuilder {
    public PaymentModule paymentModule;

    public app.di.AppComponent appComponent;

    private AppComponentBuilder() {
    }

    /**
     * A null argument throws NullPointerException at once, so the module is null at build only if
     * this setter was never called.
     */
    public AppComponentBuilder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Objects.requireNonNull(paymentModule);
      return this;
    }

    public AppComponentBuilder appComponent(app.di.AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public SessionComponent build() {
      // PaymentModule is optional: if none was set, a new default instance is used.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      // The AppComponent has no default, so build throws IllegalStateException when it was never
      // set.
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new AppComponentImpl(paymentModule, appComponent);
    }
  }
}
