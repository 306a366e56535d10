package app.di2;

import com.bridenix.banking.BeneficiaryRepository;
import android.content.Context;

import app.activity.ActivityHolder;
import app.context.Payee;
import app.billpayment.callback.PaymentContracts;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.TransferPresenter;
import app.usecase.ActivateBeneficiary;
import app.usecase.DataCallback;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Component for ActivateBeneficiary. The four AppComponent-backed providers ask the component
 * again on every get(). The ActivateBeneficiaryModule bindings are wrapped with DoubleCheck.b.
 */
@DaggerGenerated
public final class DaggerActivateBeneficiaryComponent implements ActivateBeneficiaryComponent {
  public final app.di.AppComponent component;

  public final DaggerActivateBeneficiaryComponent self = this;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public Provider<Injector> profileProvider;

  public Provider<TransferPresenter> sessionProvider;

  public Provider<ActivateBeneficiary.ActivateBeneficiaryView> taskRunnerProvider;

  public Provider<ActivateBeneficiary.BeneficiaryValidator> dispatcherProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> screenProvider;

  public Provider<Payee> sessionStoreProvider;

  public Provider<DataCallback<FlowState>> useCaseProvider;

  public Provider<ActivateBeneficiary.BeneficiaryManager> navigatorProvider;

  public Provider<PaymentContracts.PaymentActions> taskRunnerSourceProvider;

  public DaggerActivateBeneficiaryComponent(ActivateBeneficiaryModule appModuleParam,
      app.di.AppComponent componentParam) {
    this.component = componentParam;
    initialize(appModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PaymentContracts.PaymentActions presenterBuilder() {
    // Each call goes through taskRunnerSourceProvider; this method holds no instance of its own.
    return taskRunnerSourceProvider.get();
  }

  @Override
  public void inject(ActivateBeneficiary instance) {
    injectActivity(instance);
  }

  /**
   * Order matters. Each factory keeps the provider field values it is given when it is
   * constructed, so a field must be assigned before any line that passes it in. For example,
   * sessionProvider needs contextProvider and profileProvider set above it. If it were moved above
   * them, it would keep null.
   */
  public final void initialize(final ActivateBeneficiaryModule appModuleParam,
      final app.di.AppComponent componentParam) {
    this.contextProvider = new ContextProviderFactory(componentParam);
    this.baseActivityProvider = new BaseActivityProviderFactory(componentParam);
    this.profileProvider = DoubleCheck.provider(new ActivateBeneficiaryInjectorFactory(appModuleParam, baseActivityProvider));
    this.sessionProvider = DoubleCheck.provider(new ActivateBeneficiaryTransferPresenterFactory(appModuleParam, contextProvider, profileProvider));
    this.taskRunnerProvider = DoubleCheck.provider(new ActivateBeneficiaryViewFactory(appModuleParam, sessionProvider));
    this.dispatcherProvider = DoubleCheck.provider(new ProvideRouterFactory(appModuleParam, sessionProvider));
    this.screenProvider = new ScreenProviderFactory(componentParam);
    this.sessionStoreProvider = new SessionProviderFactory(componentParam);
    this.useCaseProvider = DoubleCheck.provider(new CacheFactory(appModuleParam, sessionProvider));
    // navigatorProvider combines three component-backed providers with the module-built
    // useCaseProvider, so it must follow all four.
    this.navigatorProvider = DoubleCheck.provider(ViewModelFactory.create(appModuleParam, screenProvider, contextProvider, sessionStoreProvider, useCaseProvider));
    this.taskRunnerSourceProvider = DoubleCheck.provider(new PaymentProcessorFactory(appModuleParam, sessionProvider));
  }

  /**
   * Writes five fields on the given instance and returns that same instance; callers may ignore
   * the return value. Each call asks every source again.
   */
  @CanIgnoreReturnValue
  public final ActivateBeneficiary injectActivity(ActivateBeneficiary instance) {
    instance.module = Preconditions.checkNotNullFromComponent(component.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.getUncaughtExceptionHandler());
    instance.view = taskRunnerProvider.get();
    instance.validator = dispatcherProvider.get();
    instance.beneficiaryManager = navigatorProvider.get();
    return instance;
  }

  /**
   * Builder with an optional module and a required component.
   */
  public static final class Builder {
    public ActivateBeneficiaryModule module;

    public app.di.AppComponent appComponent;

    private Builder() {
    }

    public Builder module(ActivateBeneficiaryModule module) {
      // An explicit null fails here with NullPointerException; it does not fall back to the
      // default at build().
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public Builder component(app.di.AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public ActivateBeneficiaryComponent build() {
      // An unset module is replaced by a fresh ActivateBeneficiaryModule, but the appComponent has no default.
      if (module == null) {
        this.module = new ActivateBeneficiaryModule();
      }
      // Throws IllegalStateException when component(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new DaggerActivateBeneficiaryComponent(module, appComponent);
    }
  }

  /**
   * Exposes AppComponent.getContext() as a Provider. The other nested factories follow the same
   * one-getter pattern.
   */
  public static final class ContextProviderFactory implements Provider<Context> {
    public final app.di.AppComponent component;

    public ContextProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  public static final class BaseActivityProviderFactory implements Provider<ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent component;

    public BaseActivityProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  /**
   * Binds the result of getMfpClient() as BeneficiaryRepository.BeneficiaryStore.
   */
  public static final class ScreenProviderFactory implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final app.di.AppComponent component;

    public ScreenProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(component.getMfpClient());
    }
  }

  /**
   * Binds the result of getMessageBus() as the Payee binding.
   */
  public static final class SessionProviderFactory implements Provider<Payee> {
    public final app.di.AppComponent component;

    public SessionProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(component.getMessageBus());
    }
  }
}
