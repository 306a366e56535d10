/*
 * Assembles the apply-for-product scope. Parent-component accessors are wrapped as providers, a
 * cached navigator and a cached ApplyCreditCardPresenter are built from them, and module methods
 * expose that presenter under its several interfaces. ProductManager is created from the context
 * and the FlowState callback, which also resolves to the presenter. Entry points return the cached
 * bindings, and unregister performs members injection of an ApplyForProduct instance.
 */
package app.di4;

import android.content.Context;
import app.card.flow.ApplyCreditCardPresenter;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.ApplyForProduct;
import app.usecase2.ApplyForProduct.ApplyForProductUi;
import app.usecase2.ApplyForProduct.ProductManager;
import app.usecase2.ApplyForProduct.ProductValidator;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import contracts.ProductContracts.ProductsFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Implements ApplyForProductComponent using ApplyForProductModule and the parent AppComponent. Each DoubleCheck-wrapped
 * binding is created once per component instance, on its first get().
 */
@DaggerGenerated
public final class DaggerSettingsComponent implements ApplyForProductComponent {
  public final DaggerSettingsComponent self = this;

  /**
   * Read during members injection for system() and the uncaught exception handler; the providers
   * below capture the constructor argument instead.
   */
  public final AppComponent appComponent;

  public Provider<ApplyCreditCardPresenter> sessionManager;

  public Provider<ProductsFlow> profileProvider;

  public Provider<ProductValidator> cardProvider;

  public Provider<ProductManager> storageProvider;

  public Provider<DataCallback<FlowState>> eventsProvider;

  public Provider<ApplyForProductUi> accountProvider;

  public Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public Provider<Injector> sessionProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<FeatureFlags> clockProvider;

  public Provider<UiValidation> toolbarProvider;

  public Provider<Context> contextProvider;

  public DaggerSettingsComponent(ApplyForProductModule applyForProductModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(applyForProductModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final ApplyForProductModule applyForProductModuleParam, final AppComponent appComponentParam) {
    // Parent-backed providers come first because the factories built after them capture these
    // fields when constructed, and reordering would hand a factory a null provider.
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.navigatorProvider = new NavigatorProvider(appComponentParam);
    // DoubleCheck makes the first get() build the BaseNavigator and every later get() return it,
    // which matches the module's @RequestScope.
    this.sessionProvider = DoubleCheck.provider(new NavigationBridgeFactory(applyForProductModuleParam, navigatorProvider));
    this.clockProvider = new ClockProvider(appComponentParam);
    this.toolbarProvider = new ToolbarProvider(appComponentParam);
    // One presenter exists per component. ApplyForProductModule binds ProductsFlow, ApplyForProductUi,
    // ProductValidator and the events callback to it, so all of them yield this object.
    this.sessionManager = DoubleCheck.provider(ApplyCreditCardPresenterFactory.create(applyForProductModuleParam, managerProvider, contextProvider, sessionProvider, clockProvider, toolbarProvider));
    this.accountProvider = DoubleCheck.provider(new ProvideRepositoryFactory(applyForProductModuleParam, sessionManager));
    this.cardProvider = DoubleCheck.provider(new FlowFactory(applyForProductModuleParam, sessionManager));
    // Not cached, but it only returns the cached presenter, so each get() still yields the same
    // object.
    this.eventsProvider = new EventRepositoryFactory(applyForProductModuleParam, sessionManager);
    // Example: the first storageProvider.get() calls ClientFactory, which asks eventsProvider for
    // the callback. That request goes through sessionManager and builds the presenter if nothing
    // has built it yet, and the resulting ProductApplicationUseCase is then cached.
    this.storageProvider = DoubleCheck.provider(new ClientFactory(applyForProductModuleParam, contextProvider, eventsProvider));
    this.profileProvider = DoubleCheck.provider(new ProductsFlowFactory(applyForProductModuleParam, sessionManager));
  }

  /**
   * Returns the ProductsFlow binding, which ApplyForProductModule maps to the same presenter held by the
   * sessionManager field.
   */
  @Override
  public ProductsFlow sessionManager() {
    return profileProvider.get();
  }

  @Override
  public ApplyForProductUi settingsManager() {
    // Resolves to the same presenter as sessionManager(), through a separate DoubleCheck wrapper.
    return accountProvider.get();
  }

  @Override
  public void unregister(ApplyForProduct usecase) {
    // Delegates to members injection, which assigns the use case's fields.
    injectApplyForProduct(usecase);
  }

  @CanIgnoreReturnValue
  public final ApplyForProduct injectApplyForProduct(ApplyForProduct instance) {
    // Parent values are fetched on each injection, and checkNotNullFromComponent throws
    // NullPointerException if the parent returns null.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // ui and validator are the same presenter object, while productManager is the cached use case
    // that reports back to it.
    instance.ui = accountProvider.get();
    instance.validator = cardProvider.get();
    instance.productManager = storageProvider.get();
    return instance;
  }

  public static final class Builder {
    public ApplyForProductModule applyForProductModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder applyForProductModule(ApplyForProductModule applyForProductModule) {
      // throws on null
      applyForProductModule.getClass();
      this.applyForProductModule = applyForProductModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // throws on null
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    /**
     * applyForProductModule is optional and defaults to a new ApplyForProductModule. A missing appComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public ApplyForProductComponent build() {
      if (applyForProductModule == null) {
        this.applyForProductModule = new ApplyForProductModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingsComponent(applyForProductModule, appComponent);
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      // Each get() asks the parent again and nothing is cached; a null result throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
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

  public static final class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Uncached, like the other parent-backed providers here; a null from getBaseActivityInjector
      // throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  /**
   * getSessionStore is called again on every get(), so no value is kept here.
   */
  public static final class ClockProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public ClockProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  public static final class ToolbarProvider implements Provider<UiValidation> {
    public final AppComponent appComponent;

    public ToolbarProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiValidation get() {
      // getResourceProvider is read on every get() and must not return null.
      return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    }
  }
}
