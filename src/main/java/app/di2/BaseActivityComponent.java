/*
 * Builds the objects a beneficiary-saving screen needs from a BeneficiaryFlowModule and an
 * AppComponent, then fills the fields of SaveBeneficiaryUseCase instances and hands out a
 * BillPaymentContracts.BillPresenter. The constructor calls initialize, which links providers into
 * a chain: AppComponent-backed providers feed the Navigator, the Navigator and Context feed a
 * BeneficiaryFlowController, and that controller feeds the view, submitter, data callback and bill
 * presenter. Providers wrapped in DoubleCheck create their object on the first get() and return it
 * on every later call, so every injection through one component shares those objects. The
 * AppComponent-backed providers ask the AppComponent again on each call.
 */
package app.di2;

import com.bridenix.banking.BeneficiaryRepository;
import android.content.Context;

import app.payment.BeneficiaryFlowController;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.flow2.FlowState;
import app.context.Payee;
import app.navigation.Injector;
import app.navigation.Navigator;
import app.billpayment.callback.BillPaymentContracts;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.di.AppComponent;

import java.util.Objects;
import javax.inject.Provider;

/**
 * Wires SaveBeneficiaryUseCase and the bill presenter from BeneficiaryFlowModule bindings and objects
 * that AppComponent exposes.
 */
@DaggerGenerated
public final class BaseActivityComponent implements BeneficiaryFlowComponent {
  /**
   * Kept so injectSaveBeneficiaryUseCase can read the system module and the uncaught exception
   * handler straight from the parent on each injection, without going through a provider.
   */
  public final AppComponent appComponent;

  public final BaseActivityComponent self = this;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Navigator> repositoryProvider;

  public Provider<BeneficiaryFlowController> storeProvider;

  public Provider<SaveBeneficiaryUseCase.SaveBeneficiaryView> presenterProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiarySubmitter> viewModelProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> configProvider;

  public Provider<Payee> clockProvider;

  public Provider<DataCallback<FlowState>> useCaseProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiaryUpdater> controllerProvider;

  public Provider<BillPaymentContracts.BillPresenter> navigatorProvider;

  public BaseActivityComponent(BeneficiaryFlowModule beneficiaryFlowModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Every provider field stays null until initialize returns, so nothing may inject or call
    // screenBuilder before the constructor finishes.
    initialize(beneficiaryFlowModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory keeps the provider objects it is given at
   * construction. A provider must be assigned before any factory that takes it; storeProvider, for
   * example, needs contextProvider and repositoryProvider already set, or it would hold null and
   * fail on get().
   */
  public final void initialize(final BeneficiaryFlowModule beneficiaryFlowModule,
      final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    // The first get() creates the Navigator, and every later get() on this component returns that
    // same object.
    this.repositoryProvider = DoubleCheck.provider(new BeneficiaryFlowNavigatorFactory(beneficiaryFlowModule, activityProvider));
    // storeProvider is read by four later factories (view, submitter, data callback, bill
    // presenter), so all four are built around one BeneficiaryFlowController per component.
    this.storeProvider = DoubleCheck.provider(new ContextDependentFactory(beneficiaryFlowModule, contextProvider, repositoryProvider));
    this.presenterProvider = DoubleCheck.provider(new SaveBeneficiaryViewFactory(beneficiaryFlowModule, storeProvider));
    this.viewModelProvider = DoubleCheck.provider(new NetworkConfigFactory(beneficiaryFlowModule, storeProvider));
    // Not wrapped in DoubleCheck, so every get() asks the AppComponent again, and any caching is
    // left to the AppComponent.
    this.configProvider = new ConfigProvider(appComponentParam);
    this.clockProvider = new ClockProvider(appComponentParam);
    this.useCaseProvider = DoubleCheck.provider(new RxStoreFactory(beneficiaryFlowModule, storeProvider));
    // Mixes three AppComponent-backed providers with the memoized useCaseProvider. The resulting
    // updater is created once per component and reused afterward.
    this.controllerProvider = DoubleCheck.provider(LoginUseCaseFactory.create(beneficiaryFlowModule, configProvider, contextProvider, clockProvider, useCaseProvider));
    this.navigatorProvider = DoubleCheck.provider(new SetupStateFactory(beneficiaryFlowModule, storeProvider));
  }

  @Override
  public void handle(SaveBeneficiaryUseCase screen) {
    injectSaveBeneficiaryUseCase(screen);
  }

  @Override
  public BillPaymentContracts.BillPresenter screenBuilder() {
    // Returns the same BillPresenter on every call for this component, since navigatorProvider is
    // memoized.
    return navigatorProvider.get();
  }

  @CanIgnoreReturnValue
  public final SaveBeneficiaryUseCase injectSaveBeneficiaryUseCase(SaveBeneficiaryUseCase instance) {
    // If either AppComponent method returns null, a NullPointerException is thrown here and the
    // fields already assigned stay set.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // Two screens injected by the same component receive identical view, submitter and updater
    // objects.
    instance.view = presenterProvider.get();
    instance.submitter = viewModelProvider.get();
    instance.updater = controllerProvider.get();
    return instance;
  }

  public static final class Builder {
    public BeneficiaryFlowModule beneficiaryFlowModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once rather than later in build.
     */
    public Builder beneficiaryFlowModule(BeneficiaryFlowModule beneficiaryFlowModule) {
      this.beneficiaryFlowModule = Objects.requireNonNull(beneficiaryFlowModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * A missing BeneficiaryFlowModule is replaced by a new default one. A missing AppComponent makes
     * build() fail.
     */
    public BeneficiaryFlowComponent build() {
      if (beneficiaryFlowModule == null) {
        this.beneficiaryFlowModule = new BeneficiaryFlowModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BaseActivityComponent(beneficiaryFlowModule, appComponent);
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Throws NullPointerException if the AppComponent returns null; nothing is cached, so each
      // get() reflects the AppComponent's current answer.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Looked up fresh on each get(); the memoized Navigator built from it keeps whatever holder
      // it received first.
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class ConfigProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMfpClient());
    }
  }

  public static final class ClockProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ClockProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }
}
