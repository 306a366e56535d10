/*
 * Implements the AddBeneficiaryComponent graph on top of a parent AppComponent. The constructor
 * wires a chain of providers once in initialize, and the component then hands them out through
 * getAuthComponent, the ActivityInjector subcomponent and injectLoader. Values owned by the parent
 * come through small nested Provider classes that call the parent on every get(). Module-built
 * objects are wrapped in DoubleCheck, so each is created once per ComponentImpl and then reused.
 * One BeneficiaryPresenter sits at the centre: the manager, validator, flow callback and
 * PaymentActions providers are all built from it, so they share that single presenter.
 */
package app.di2;

import android.content.Context;

import app.beneficiary.details.NewBeneficiaryDetailsViewModel;
import app.quavaza.NewQuavaZaViewModel;
import app.billpayment.callback.PaymentContracts;
import app.context.Payee;
import app.di.AppComponent;
import app.di.component.ConfigSubcomponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import app.payment.BeneficiaryPresenter;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiaryUseCase;

import ui.AddBillSuccessViewModel;

@DaggerGenerated
public final class ComponentImpl implements AddBeneficiaryComponent {
  /**
   * Lets nested subcomponents be handed this component; getProfileComponent passes it to
   * ActivityInjector.
   */
  public final ComponentImpl self = this;

  /**
   * Parent graph; every unscoped dependency below is read from it on demand.
   */
  public final AppComponent parentComponent;

  /**
   * Assigned last in initialize, after the beneficiaryPresenterProvider it is built from.
   */
  public Provider<PaymentContracts.PaymentActions> helperProvider;

  /**
   * These provider fields stay null until initialize runs from the constructor, and any read
   * before that throws NullPointerException.
   */
  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> getHelperProvider;

  /**
   * Payee values come from the parent's getMessageBus.
   */
  public Provider<Payee> appStateProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<BeneficiaryPresenter> beneficiaryPresenterProvider;

  public Provider<AddBeneficiaryUseCase.BeneficiaryManager> interactorProvider;

  public Provider<AddBeneficiaryUseCase.BeneficiaryValidator> presenterProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> mfpProvider;

  public Provider<DataCallback<FlowState>> dataSourceProvider;

  public Provider<AddBeneficiaryUseCase.BeneficiaryDataSource> viewModelProvider;

  public Provider<ComponentFactory> managerProvider;

  /**
   * Filled from the parent's getFeatureFlags through AccountProvider.
   */
  public Provider<AccountsRepository.AccountStore> accountProvider;

  /**
   * Filled from the parent's getSessionStore through ServiceProvider.
   */
  public Provider<FeatureFlags> serviceProvider;

  public Provider<AddBeneficiaryUseCase.PayingAccountsChecker> loaderProvider;

  /**
   * parentComponent has to be assigned before initialize, because the nested providers created
   * there capture the field this.parentComponent, not the parameter.
   */
  public ComponentImpl(AppModule appModuleParam, AppComponent parentComponentParam) {
    this.parentComponent = parentComponentParam;
    initialize(appModuleParam, parentComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PaymentContracts.PaymentActions getAuthComponent() {
    return helperProvider.get();
  }

  @Override
  public ConfigSubcomponent getProfileComponent() {
    return new ActivityInjector(self);
  }

  @Override
  public void handle(AddBeneficiaryUseCase loader) {
    injectLoader(loader);
  }

  /**
   * Order matters here. Factories store the Provider reference, not its current value, so each
   * provider must be assigned before any factory that captures it. For example, moving the
   * beneficiaryPresenterProvider assignment above getHelperProvider would hand ReportFactory a
   * null provider. Nothing is resolved in this method; objects are created lazily on the first
   * get().
   */
  public final void initialize(final AppModule appModuleParam, final AppComponent parentComponentParam) {
    this.contextProvider = new ContextProvider(parentComponent);
    this.activityProvider = new ActivityProvider(parentComponent);
    // DoubleCheck memoizes: the first get() builds the Injector from the activity holder, and
    // every later call returns that same object.
    this.getHelperProvider = DoubleCheck.provider(new AddBeneficiaryInjectorFactory(appModuleParam, activityProvider));
    this.appStateProvider = new AppStateProvider(parentComponent);
    this.useCaseProvider = new UseCaseProvider(parentComponent);
    // The presenter is created once and then shared by the four factories below that take
    // beneficiaryPresenterProvider.
    this.beneficiaryPresenterProvider = DoubleCheck.provider(ReportFactory.create(appModuleParam, contextProvider, getHelperProvider, appStateProvider, useCaseProvider));
    this.interactorProvider = DoubleCheck.provider(new BeneficiaryManagerFactory(appModuleParam, beneficiaryPresenterProvider));
    this.presenterProvider = DoubleCheck.provider(new ProvidePresenterFactory(appModuleParam, beneficiaryPresenterProvider));
    this.mfpProvider = new MfpProvider(parentComponent);
    this.dataSourceProvider = DoubleCheck.provider(new AddBeneficiaryFlowCallbackFactory(appModuleParam, beneficiaryPresenterProvider));
    // Combines the parent's BeneficiaryStore, Context and Payee with the scoped flow callback, so
    // the data source sees the same DataCallback as loaderProvider.
    this.viewModelProvider = DoubleCheck.provider(ReaderClientFactory.create(appModuleParam, mfpProvider, contextProvider, appStateProvider, dataSourceProvider));
    this.managerProvider = new ManagerProvider(parentComponent);
    this.accountProvider = new AccountProvider(parentComponent);
    this.serviceProvider = new ServiceProvider(parentComponent);
    // dataSourceProvider is also used by viewModelProvider, so the checker and the data source
    // hold the same callback.
    this.loaderProvider = DoubleCheck.provider(ActionFactory.create(appModuleParam, managerProvider, accountProvider, contextProvider, appStateProvider, dataSourceProvider, serviceProvider));
    this.helperProvider = DoubleCheck.provider(new ChargeProcessorFactory(appModuleParam, beneficiaryPresenterProvider));
  }

  @CanIgnoreReturnValue
  public final AddBeneficiaryUseCase injectLoader(AddBeneficiaryUseCase instance) {
    instance.module = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.beneficiaryManager = interactorProvider.get();
    instance.beneficiaryValidator = presenterProvider.get();
    instance.beneficiaryDataSource = viewModelProvider.get();
    instance.payingAccountsChecker = loaderProvider.get();
    return instance;
  }

  /**
   * Collects the module and the parent. The setters reject null at once with NullPointerException,
   * and build rejects a missing value with IllegalStateException, so neither value has a default.
   */
  public static final class Builder {
    public AppModule module;

    public AppComponent parentComponent;

    private Builder() {
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public AddBeneficiaryComponent build() {
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new ComponentImpl(module, parentComponent);
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Unscoped bridge to the parent: each get() calls getContext again, and a null answer throws
   * NullPointerException.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent component;

    public ActivityProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getBaseActivityInjector(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent component;

    public UseCaseProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNull(component.getUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call pattern; ActivityInjector.injectWorkflowState reads getMessageBus directly as
   * well.
   */
  public static final class AppStateProvider implements Provider<Payee> {
    public final AppComponent component;

    public AppStateProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNull(component.getMessageBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps the parent's getAccountManager to the ComponentFactory that ActionFactory consumes.
   */
  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent component;

    public ManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNull(component.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class AccountProvider implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent component;

    public AccountProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNull(component.getFeatureFlags(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ServiceProvider implements Provider<FeatureFlags> {
    public final AppComponent component;

    public ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * View-model injector for this flow. It holds the owning ComponentImpl and reads both the parent
   * AppComponent and the component's scoped providers, without keeping any instances of its own.
   */
  public static final class ActivityInjector implements ConfigSubcomponent {
    public final ComponentImpl component;

    public final ActivityInjector self = this;

    public ActivityInjector(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public void injectNewBeneficiaryDetailsActivity(NewBeneficiaryDetailsActivity activity) {
    }

    @Override
    public void inject(NewBeneficiaryDetailsViewModel viewModel) {
      injectWorkflowState(viewModel);
    }

    @Override
    public void injectNewQuavaZaViewModel(NewQuavaZaViewModel bankDetailsViewModel) {
      injectBankDetails(bankDetailsViewModel);
    }

    @Override
    public void injectAddBillSuccessViewModel(AddBillSuccessViewModel stepViewModel) {
      injectStepState(stepViewModel);
    }

    @CanIgnoreReturnValue
    public final AddBillSuccessViewModel injectStepState(AddBillSuccessViewModel instance) {
      // repository is fetched from the parent per injection. flow is the component-scoped
      // PaymentActions, so all three view models share one.
      instance.repository = Preconditions.checkNotNull(component.parentComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method");
      instance.flow = component.helperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final NewBeneficiaryDetailsViewModel injectWorkflowState(
        NewBeneficiaryDetailsViewModel instance) {
      instance.repository = Preconditions.checkNotNull(component.parentComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method");
      instance.flow = component.helperProvider.get();
      instance.bank = Preconditions.checkNotNull(component.parentComponent.getMessageBus(), "Cannot return null from a non-@Nullable component method");
      return instance;
    }

    @CanIgnoreReturnValue
    public final NewQuavaZaViewModel injectBankDetails(
        NewQuavaZaViewModel instance) {
      instance.repository = Preconditions.checkNotNull(component.parentComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method");
      instance.flow = component.helperProvider.get();
      return instance;
    }
  }

  /**
   * Unscoped; each get() calls getMfpClient on the parent again.
   */
  public static final class MfpProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent component;

    public MfpProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNull(component.getMfpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
