package app.di2;

import android.content.Context;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.flow2.FlowState;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.ApplyPaymentPlanUseCase.PaymentPlanManager;
import lib.ibm.uc.ApplyPaymentPlanUseCase.PaymentPlanView;
import app.navigation.Injector;
import app.context.Payee;
import app.payment.FeatureFlags;
import app.payment.PaymentPlanPresenter;
import app.usecase.DataCallback;
import app.view.PlanListViews.PlanPresenter;

/**
 * Component for ApplyPaymentPlanUseCase. App-wide objects come from AppComponent, and its own
 * bindings come from PaymentPlanModule. Bindings wrapped in DoubleCheck are built once per component
 * instance.
 */
@DaggerGenerated
public final class DaggerUserComponent implements UserComponent {
  public final AppComponent component;

  public final DaggerUserComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<app.payment.ComponentFactory> configProvider;

  public Provider<PaymentPlanPresenter> serviceProvider;

  public Provider<PaymentPlanView> clientProvider;

  public Provider<ComponentFactory> dataManagerProvider;

  public Provider<AccountStore> sessionProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> analyticsProvider;

  public Provider<DataCallback<FlowState>> storeProvider;

  public Provider<FeatureFlags> loaderProvider;

  public Provider<PaymentPlanManager> injectorProvider;

  public Provider<PlanPresenter> facadeProvider;

  /**
   * component is assigned before initialize runs. injectMembers reads this field directly for the
   * values it does not route through providers.
   */
  public DaggerUserComponent(PaymentPlanModule paymentPlanModule, AppComponent appComponentParam) {
    this.component = appComponentParam;
    initialize(paymentPlanModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PlanPresenter profileComponent() {
    return facadeProvider.get();
  }

  @Override
  public void inject(ApplyPaymentPlanUseCase addFundsUseCase) {
    injectMembers(addFundsUseCase);
  }

  @CanIgnoreReturnValue
  public final ApplyPaymentPlanUseCase injectMembers(ApplyPaymentPlanUseCase instance) {
    // The first two fields are fetched from AppComponent on every injection. The last two come
    // from DoubleCheck providers, so repeated injections receive the same instances.
    instance.module = Preconditions.checkNotNullFromComponent(component.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.getUncaughtExceptionHandler());
    instance.paymentPlanView = clientProvider.get();
    instance.planManager = injectorProvider.get();
    return instance;
  }

  /**
   * Order matters. Each factory receives the provider fields as they stand at construction, so
   * moving a line above the providers it reads would pass null into that factory.
   */
  public final void initialize(final PaymentPlanModule paymentPlanModule, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.navigatorProvider = DoubleCheck.provider(new ServiceLocatorFactory(paymentPlanModule, activityProvider));
    this.configProvider = new ConfigProvider(appComponentParam);
    // serviceProvider is cached, so clientProvider, storeProvider and facadeProvider all derive
    // from one PaymentPlanPresenter.
    this.serviceProvider = DoubleCheck.provider(new ServicePaymentPlanPresenterFactory(paymentPlanModule, navigatorProvider, configProvider));
    this.clientProvider = DoubleCheck.provider(new PaymentPlanViewFactory(paymentPlanModule, serviceProvider));
    // These adapters forward to AppComponent on every get() and cache nothing themselves.
    this.dataManagerProvider = new DataManagerProvider(appComponentParam);
    this.sessionProvider = new SessionProvider(appComponentParam);
    this.contextProvider = new ContextProvider2(appComponentParam);
    this.analyticsProvider = new AnalyticsProvider(appComponentParam);
    this.storeProvider = DoubleCheck.provider(new ObservableFactory(paymentPlanModule, serviceProvider));
    this.loaderProvider = new LoaderProvider(appComponentParam);
    // storeProvider is the cached binding built from the shared presenter. The injector itself is
    // also cached, so its dependencies are fetched only once.
    this.injectorProvider = DoubleCheck.provider(ReportServiceFactory.create(paymentPlanModule, dataManagerProvider, sessionProvider, contextProvider, analyticsProvider, storeProvider, loaderProvider));
    this.facadeProvider = DoubleCheck.provider(new PlanPresenterFactory(paymentPlanModule, serviceProvider));
  }

  public static final class Builder {
    public PaymentPlanModule paymentPlanModule;

    public AppComponent appComponentParam;

    private Builder() {
    }

    public Builder serviceModule(PaymentPlanModule paymentPlanModule) {
      // Setters reject null immediately, so a missing value is reported where it is passed rather
      // than at build().
      this.paymentPlanModule = Objects.requireNonNull(paymentPlanModule);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.appComponentParam = Objects.requireNonNull(component);
      return this;
    }

    /**
     * paymentPlanModule is optional and gets a default instance when it is not set. appComponentParam
     * is required, and build() throws through checkBuilderRequirement if it is absent.
     */
    public UserComponent build() {
      if (paymentPlanModule == null) {
        this.paymentPlanModule = new PaymentPlanModule();
      }
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerUserComponent(paymentPlanModule, appComponentParam);
    }
  }

  /**
   * Forwards to AppComponent on each call. Any caching is left to AppComponent. The adapters below
   * follow the same pattern.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent component;

    public ActivityProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  public static final class ConfigProvider implements Provider<app.payment.ComponentFactory> {
    public final AppComponent component;

    public ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public app.payment.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.planSettings());
    }
  }

  public static final class DataManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent component;

    public DataManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  public static final class SessionProvider implements Provider<AccountStore> {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountStore get() {
      return Preconditions.checkNotNullFromComponent(component.accountStore());
    }
  }

  public static final class ContextProvider2 implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider2(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  public static final class AnalyticsProvider implements Provider<Payee> {
    public final AppComponent component;

    public AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(component.getMessageBus());
    }
  }

  public static final class LoaderProvider implements Provider<FeatureFlags> {
    public final AppComponent component;

    public LoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }
}
