package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.banking.BeneficiaryRepository;
import android.content.Context;

import app.payment.FeatureFlags;
import app.billpayment.PaymentDetailsViewModel;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.dordedor.BillPaymentSuccessViewModel;
import app.bills.BillsViewModel;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase;
import app.flow2.FlowState;
import app.context.Payee;
import app.view.PaymentViews;
import app.refund2.ConfirmRefundViewModel;
import app.navigation.Injector;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.transfer2.ConfirmTransferViewModel;
import app.activity.ActivityHolder;
import billpay.contract.BeneficiaryContract;
import app.usecase.DataCallback;
import app.di.AppComponent;
import app.di.component.BillDetailsSubcomponent;
import app.di.component.ConfigModule;
import app.di.component.DetailsConfigFactory;
import app.di.component.SummaryConfigFactory;
import transferamount.TransferAmountViewModel;
import app.transfer.viewmodel.TransferSuccessViewModel;

import java.util.Objects;
import javax.inject.Provider;

/**
 * Component for the transfer and bill screens. It builds providers from ActivityModule and
 * AppComponent and shares them with the two nested subcomponents.
 */
@DaggerGenerated
public final class DaggerTransferComponent implements TransferComponent {
  public final AppComponent appComponent;

  public final DaggerTransferComponent self = this;

  public Provider<app.payment.ComponentFactory> userProvider;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> repositoryProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<TransferPaymentUseCase.TransferPaymentView> viewModelProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<Payee> clockProvider;

  public Provider<AbstractProfileAuthenticator.AccountHolder> sessionManagerProvider;

  public Provider<FeatureFlags> gatewayProvider;

  public Provider<Applicant> modelProvider;

  public Provider<DataCallback<FlowState>> interactorProvider;

  public Provider<TransferPaymentUseCase.TransferPaymentDataSource> presenterProvider;

  public Provider<AccountsRepository.AccountStore> accountManagerProvider;

  public Provider<TransferPaymentUseCase.TransferAccountsSource> controllerProvider;

  public Provider<SolroTix.TopUpView> solroTixProvider;

  public Provider<PaymentViews.TransferFormView> flowProvider;

  public Provider<TransferBeneficiariesViewModel.TransferActions> transferProvider;

  public Provider<ConfirmTransferViewModel.Actions> billingProvider;

  public Provider<TransferSuccessViewModel.Actions> limitProvider;

  public Provider<BeneficiaryContract.BeneficiaryTransferView> receiptProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> configProvider;

  public Provider<BillDetailsViewModel.BillFinder> billDetailsProvider;

  public DaggerTransferComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // initialize completes inside the constructor, so no provider field is null once the component
    // is handed out.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the current value of the provider fields passed to it, so
   * every argument must be assigned earlier. For example, viewModelProvider uses userProvider,
   * contextProvider, repositoryProvider and useCaseProvider, all set on the lines above it.
   */
  public final void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.userProvider = new UserProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.repositoryProvider = DoubleCheck.provider(new ManagerViewFactory(activityModuleParam, activityProvider));
    this.useCaseProvider = new UseCaseProvider(appComponentParam);
    this.viewModelProvider = DoubleCheck.provider(PaymentClientFactory.create(activityModuleParam, userProvider, contextProvider, repositoryProvider, useCaseProvider));
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.clockProvider = new ClockProvider(appComponentParam);
    this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
    this.gatewayProvider = new GatewayProvider(appComponentParam);
    // modelProvider must come before presenterProvider, which takes it as an input.
    this.modelProvider = DoubleCheck.provider(ActivityApplicantFactory.create(activityModuleParam, managerProvider, sessionManagerProvider, contextProvider, gatewayProvider));
    // interactorProvider feeds presenterProvider, controllerProvider and billDetailsProvider, so
    // it must be set before all three.
    this.interactorProvider = DoubleCheck.provider(new ModuleFactory(activityModuleParam));
    this.presenterProvider = DoubleCheck.provider(ProcessorFactory.create(activityModuleParam, managerProvider, contextProvider, clockProvider, modelProvider, interactorProvider));
    this.accountManagerProvider = new AccountManagerProvider(appComponentParam);
    this.controllerProvider = DoubleCheck.provider(ActivityTransferAccountsSourceFactory.create(activityModuleParam, managerProvider, accountManagerProvider, contextProvider, clockProvider, interactorProvider, gatewayProvider));
    this.solroTixProvider = DoubleCheck.provider(new TopUpFlowFactory(activityModuleParam));
    this.flowProvider = DoubleCheck.provider(new TransferFormViewFactory(activityModuleParam));
    this.transferProvider = DoubleCheck.provider(new TransferActionsFactory(activityModuleParam));
    this.billingProvider = DoubleCheck.provider(new ActivityConfirmTransferActionsFactory(activityModuleParam));
    this.limitProvider = DoubleCheck.provider(new ActivityTransferSuccessActionsFactory(activityModuleParam));
    this.receiptProvider = DoubleCheck.provider(new ProvideStoreFactory(activityModuleParam));
    // Only billDetailsProvider needs configProvider. Moving billDetailsProvider above this line
    // would hand its factory null.
    this.configProvider = new ConfigProvider(appComponentParam);
    this.billDetailsProvider = DoubleCheck.provider(BillDetailsPresenterFactory.create(activityModuleParam, configProvider, contextProvider, clockProvider, interactorProvider));
  }

  /**
   * Fills the use case's five fields and returns the same instance. The return value may be
   * ignored.
   */
  @CanIgnoreReturnValue
  public final TransferPaymentUseCase injectTransferPaymentUseCase(TransferPaymentUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.view = viewModelProvider.get();
    instance.dataSource = presenterProvider.get();
    instance.accountsSource = controllerProvider.get();
    return instance;
  }

  @Override
  public void handle(TransferPaymentUseCase screen) {
    injectTransferPaymentUseCase(screen);
  }

  @Override
  public PaymentViews.TransferFormView getNavigation() {
    return flowProvider.get();
  }

  @Override
  public SolroTix.TopUpView getTopUpView() {
    return solroTixProvider.get();
  }

  @Override
  public TransferBeneficiariesViewModel.TransferActions getTransferActions() {
    return transferProvider.get();
  }

  @Override
  public ConfirmTransferViewModel.Actions getConfirmTransferActions() {
    return billingProvider.get();
  }

  @Override
  public TransferSuccessViewModel.Actions getTransferSuccessActions() {
    return limitProvider.get();
  }

  /**
   * Each call returns a new subcomponent. It holds this component and reads its provider fields
   * instead of building its own.
   */
  @Override
  public SubComponent dashboard() {
    return new TransferSubcomponent(self);
  }

  @Override
  public BillDetailsSubcomponent createSubcomponent(ConfigModule configModuleParam) {
    // A null ConfigModule is rejected here, before any subcomponent exists.
    Objects.requireNonNull(configModuleParam);
    return new BillDetailsSubcomponentImpl(self, configModuleParam);
  }

  public static final class Builder {
    public ActivityModule activityModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Objects.requireNonNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * Both ActivityModule and AppComponent are required. Unlike BeneficiaryFlowModule in
     * BaseActivityComponent, no default module is created.
     */
    public TransferComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTransferComponent(activityModule, appComponent);
    }
  }

  /**
   * Subcomponent with no providers of its own. Injection here draws from the same parent providers
   * as DaggerTransferComponent.handle.
   */
  public static final class TransferSubcomponent implements SubComponent {
    public final DaggerTransferComponent transferComponent;

    public final TransferSubcomponent self = this;

    public TransferSubcomponent(DaggerTransferComponent transferComponent) {
      this.transferComponent = transferComponent;
    }

    @Override
    public void handle(TransferPaymentUseCase screen) {
      injectTransferPaymentUseCase(screen);
    }

    @Override
    public PaymentViews.TransferFormView transferFormView() {
      return transferComponent.flowProvider.get();
    }

    /**
     * Sets the same five fields, from the same sources, as the parent's
     * injectTransferPaymentUseCase. The two must be changed together to keep injection alike.
     */
    @CanIgnoreReturnValue
    public final TransferPaymentUseCase injectTransferPaymentUseCase(TransferPaymentUseCase instance) {
      instance.module = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.system());
      instance.exceptionHandler = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getUncaughtExceptionHandler());
      instance.view = transferComponent.viewModelProvider.get();
      instance.dataSource = transferComponent.presenterProvider.get();
      instance.accountsSource = transferComponent.controllerProvider.get();
      return instance;
    }
  }

  /**
   * navigatorProvider and routerProvider come from the ConfigModule given at creation. Every other
   * binding is read from the parent component.
   */
  public static final class BillDetailsSubcomponentImpl implements BillDetailsSubcomponent {
    public final DaggerTransferComponent transferComponent;

    public final BillDetailsSubcomponentImpl self = this;

    public Provider<ReceiptContracts.ReceiptPresenter> navigatorProvider;

    public Provider<TransferContracts.TransferPresenter> routerProvider;

    public BillDetailsSubcomponentImpl(DaggerTransferComponent transferComponent,
        ConfigModule configModuleParam) {
      this.transferComponent = transferComponent;
      initialize(configModuleParam);
    }

    /**
     * These providers are per-instance fields, so subcomponents created with different
     * ConfigModules keep separate providers.
     */
    public final void initialize(final ConfigModule configModuleParam) {
      this.navigatorProvider = DoubleCheck.provider(new SummaryConfigFactory(configModuleParam));
      this.routerProvider = DoubleCheck.provider(new DetailsConfigFactory(configModuleParam));
    }

    @Override
    public void injectTransferAmountActivity(TransferAmountActivity transferAmountActivity) {
      // No members to inject.
    }

    @Override
    public void injectConfirmTransferActivity(ConfirmTransferActivity confirmTransferActivity) {
      // No members to inject.
    }

    @Override
    public void injectTransferSuccessActivity(TransferSuccessActivity transferSuccessActivity) {
      // No members to inject.
    }

    @Override
    public void injectBillDetails(BillDetailsViewModel viewModel) {
      injectBillDetailsViewModel(viewModel);
    }

    @Override
    public void injectEditor(BillsViewModel viewModel) {
      // BillsViewModel is filled by injectBillDetailsViewModelMembers, not by the BillDetailsViewModel
      // method.
      injectBillDetailsViewModelMembers(viewModel);
    }

    @Override
    public void injectSummary(PaymentDetailsViewModel viewModel) {
      injectPaymentDetailsViewModel(viewModel);
    }

    @Override
    public void injectConfirmTransferViewModel(ConfirmTransferViewModel viewModel) {
      injectConfirmTransferViewModelMembers(viewModel);
    }

    @Override
    public void injectTransferSuccessViewModel(TransferSuccessViewModel viewModel) {
      injectTransferSuccessViewModelMembers(viewModel);
    }

    @Override
    public void injectHandler(BillPaymentSuccessViewModel viewModel) {
      injectBillPaymentSuccessViewModel(viewModel);
    }

    @Override
    public void injectComponent(ConfirmRefundViewModel viewModel) {
      injectConfirmRefundViewModel(viewModel);
    }

    @Override
    public void injectTransferAmountViewModel(TransferAmountViewModel viewModel) {
      injectTransferAmountViewModelMembers(viewModel);
    }

    @Override
    public PaymentViews.TransferFormView getTransferFormView() {
      return transferComponent.flowProvider.get();
    }

    /**
     * Mixes parent bindings (tracking service, use case, bill finder) with navigatorProvider from
     * this subcomponent's ConfigModule.
     */
    @CanIgnoreReturnValue
    public final BillDetailsViewModel injectBillDetailsViewModel(BillDetailsViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.billFinder = transferComponent.billDetailsProvider.get();
      instance.triggers = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getUseCase());
      instance.receiptPresenter = navigatorProvider.get();
      return instance;
    }

    /**
     * Receives both ConfigModule bindings: routerProvider as deleteFlow and navigatorProvider as
     * toggleFavoriteFlow.
     */
    @CanIgnoreReturnValue
    public final BillsViewModel injectBillDetailsViewModelMembers(BillsViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.triggers = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getUseCase());
      instance.deleteFlow = routerProvider.get();
      instance.toggleFavoriteFlow = navigatorProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final PaymentDetailsViewModel injectPaymentDetailsViewModel(PaymentDetailsViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.triggers = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getUseCase());
      // receiptProvider also feeds BillPaymentSuccessViewModel and ConfirmRefundViewModel.
      instance.flow = transferComponent.receiptProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final ConfirmTransferViewModel injectConfirmTransferViewModelMembers(ConfirmTransferViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.actions = transferComponent.billingProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final TransferSuccessViewModel injectTransferSuccessViewModelMembers(TransferSuccessViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.actions = transferComponent.limitProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final BillPaymentSuccessViewModel injectBillPaymentSuccessViewModel(
        BillPaymentSuccessViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.presenter = transferComponent.receiptProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final ConfirmRefundViewModel injectConfirmRefundViewModel(ConfirmRefundViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      instance.flow = transferComponent.receiptProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final TransferAmountViewModel injectTransferAmountViewModelMembers(TransferAmountViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(transferComponent.appComponent.getTrackingService());
      // The amount screen gets the same TransferFormView binding that getNavigation() returns.
      instance.presenter = transferComponent.flowProvider.get();
      return instance;
    }
  }

  /**
   * Adapter providers over AppComponent. Each get() asks the component again and stores nothing.
   */
  public static final class UserProvider implements Provider<app.payment.ComponentFactory> {
    public final AppComponent appComponent;

    public UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.payment.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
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

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent appComponent;

    public UseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * The Payee binding comes from AppComponent.getMessageBus().
   */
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

  public static final class SessionManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final AppComponent appComponent;

    public SessionManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  /**
   * FeatureFlags is supplied by AppComponent.getSessionStore().
   */
  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public GatewayProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * AccountsRepository.AccountStore is supplied by AppComponent.getFeatureFlags().
   */
  public static final class AccountManagerProvider implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent appComponent;

    public AccountManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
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
}
