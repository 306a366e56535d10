/*
 * Implements the transfer and bill-payment component graph. The constructor stores the
 * AppComponent and then runs initialize, which builds every Provider field once, in dependency
 * order, from ComponentModule factories and thin adapters over AppComponent accessors. Most
 * module-built providers are wrapped in DoubleCheck, so each yields one instance per component.
 * The inject and handle entry points copy provider values, plus a few AppComponent values, into
 * use-case fields. The three nested subcomponents reuse the parent's providers through their
 * component reference, so the objects they inject are shared with the parent.
 */
package app.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.bridenix.ui.billercat.BillerCategoriesViewModel;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.billers.BillersViewModel;
import app.billpay.BillPaymentViewModel;
import app.billpayment.PaymentDetailsViewModel;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.bills.BillsViewModel;
import app.dordedor.BillPaymentSuccessViewModel;
import app.context.Payee;
import app.di.AppComponent;
import app.di.component.BillDetailsSubcomponent;
import app.di.component.BillerCatSubcomponent;
import app.di.component.ConfigModule;
import app.di.component.DetailsConfigFactory;
import app.di.component.SummaryConfigFactory;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import app.payment.FeatureFlags;
import app.payment.PayBillUseCase;
import app.refund2.ConfirmRefundViewModel;
import app.transfer.viewmodel.TransferSuccessViewModel;
import app.transfer2.ConfirmTransferViewModel;
import app.usecase.DataCallback;
import app.usecase.OneTimeBillPay;
import app.view.PaymentViews;
import billpay.contract.BeneficiaryContract;
import billpay.contract.BillPayContract;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.banking.BeneficiaryRepository;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase;
import transferamount.TransferAmountViewModel;

@DaggerGenerated
public final class TransferComponentImpl implements AppGraph {
    /**
     * Passed to each subcomponent constructor; because it is always this instance, subcomponents
     * read the same provider fields.
     */
    public final TransferComponentImpl self = this;

    /**
     * AppComponent supplied through the builder; injection methods here and in the subcomponents
     * read app-wide objects from it on each call rather than caching them.
     */
    public final AppComponent dependencies;

    /**
     * Provider fields are assigned only inside initialize and stay null until it runs, which is
     * why the constructor calls it before returning.
     */
    public Provider<Context> contextProvider;

    public Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

    public Provider<Injector> serviceLocatorProvider;

    public Provider<UseCase2<FlowState>> useCaseProvider;

    /**
     * Single PayBillUseCase per component. Five other providers are built on it, so the transfer
     * payment view, form view, confirm actions, success actions and beneficiary view all derive
     * from the same instance.
     */
    public Provider<PayBillUseCase> apiProvider;

    public Provider<TransferPaymentUseCase.TransferPaymentView> transactionProcessorProvider;

    /**
     * Unscoped: each get() calls AppComponent.getMessageBus() again.
     */
    public Provider<Payee> configProvider;

    public Provider<ComponentFactory> managerProvider;

    public Provider<AbstractProfileAuthenticator.AccountHolder> sessionManagerProvider;

    public Provider<FeatureFlags> gatewayProvider;

    public Provider<Applicant> modelProvider;

    /**
     * One DataCallback<FlowState> per component, shared by the transfer data source, accounts
     * source, billers manager and bill finder.
     */
    public Provider<DataCallback<FlowState>> useCaseHolderProvider;

    public Provider<TransferPaymentUseCase.TransferPaymentDataSource> transactionRepositoryProvider;

    public Provider<AccountsRepository.AccountStore> managerHolderProvider;

    public Provider<TransferPaymentUseCase.TransferAccountsSource> transactionStoreProvider;

    public Provider<OneTimeBillPay.View2> requestBuilderProvider;

    public Provider<OneTimeBillPay.Validator> responseBuilderProvider;

    public Provider<OneTimeBillPay.BillersManager> requestSenderProvider;

    public Provider<PaymentViews.TransferFormView> navigationProvider;

    public Provider<BillPayContract.BillPaymentView> paymentsProvider;

    public Provider<ConfirmTransferViewModel.Actions> cardsProvider;

    public Provider<TransferSuccessViewModel.Actions> ledgerProvider;

    public Provider<BeneficiaryContract.BeneficiaryTransferView> messagingProvider;

    public Provider<BeneficiaryRepository.BeneficiaryStore> mfpProvider;

    public Provider<BillDetailsViewModel.BillFinder> billDetailsProvider;

    /**
     * Assigns dependencies before initialize so the field is ready for the injection methods;
     * initialize gets the same AppComponent as a parameter for building its adapters.
     */
    public TransferComponentImpl(ComponentModule componentModule, AppComponent dependencies) {

        this.dependencies = dependencies;
        initialize(componentModule, dependencies);

    }

    /**
     * Both componentModule and dependencies must be set before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public BillDetailsSubcomponent createSubcomponent(ConfigModule paymentConfigModule) {
        Preconditions.checkNotNull(paymentConfigModule);
        return new ActivitySubcomponentImpl(self, paymentConfigModule);
    }

    @Override
    public SubComponent dashboard() {
        return new SimpleSubcomponentImpl(self);
    }

    @Override
    public BillerCatSubcomponent getRouter() {
        return new FragmentSubcomponentImpl(self);
    }

    /**
     * Order matters here. Each factory receives whatever provider object a field holds at the
     * moment the factory is constructed, so a provider must be assigned before any later line
     * passes it on. For example, moving the apiProvider line below transactionProcessorProvider
     * would hand ObserverFactory a null provider. Lines that wrap an AppComponent accessor stay
     * unscoped and re-read it on every get(). DoubleCheck wrappers call their factory once and
     * return that result afterwards.
     */
    public final void initialize(final ComponentModule componentModule, final AppComponent appComponentfactory) {
        this.contextProvider = new ContextProvider(appComponentfactory);
        this.baseActivityProvider = new ActivityProvider(appComponentfactory);
        // The navigator is memoized, so the bill-pay use case and the one-time bill-pay view get
        // the same Injector.
        this.serviceLocatorProvider = DoubleCheck.provider(new ComponentInjectorFactory(componentModule, baseActivityProvider));
        this.useCaseProvider = new UseCaseProvider(appComponentfactory);
        this.apiProvider = DoubleCheck.provider(new ComponentPayBillUseCaseFactory(componentModule, contextProvider, serviceLocatorProvider, useCaseProvider));
        this.transactionProcessorProvider = DoubleCheck.provider(new ObserverFactory(componentModule, apiProvider));
        this.configProvider = new ConfigProvider(appComponentfactory);
        this.managerProvider = new DataManagerProvider(appComponentfactory);
        this.sessionManagerProvider = new SessionManagerProvider(appComponentfactory);
        this.gatewayProvider = new GatewayProvider(appComponentfactory);
        // The Applicant is built once from four providers backed by AppComponent accessors and is
        // then fed into the transfer data source below.
        this.modelProvider = DoubleCheck.provider(ComponentApplicantFactory.create(componentModule, managerProvider, sessionManagerProvider, contextProvider, gatewayProvider));
        this.useCaseHolderProvider = DoubleCheck.provider(new ComponentFlowCallbackFactory(componentModule));
        this.transactionRepositoryProvider = DoubleCheck.provider(SessionFactory.create(componentModule, contextProvider, configProvider, modelProvider, useCaseHolderProvider));
        this.managerHolderProvider = new ManagerProvider(appComponentfactory);
        // The accounts source takes seven inputs: unscoped AppComponent adapters alongside the
        // memoized flow callback. Once built, it is kept for the life of the component.
        this.transactionStoreProvider = DoubleCheck.provider(TransferAccountsSourceFactory.create(componentModule, managerProvider, managerHolderProvider, contextProvider, configProvider, useCaseHolderProvider, gatewayProvider));
        this.requestBuilderProvider = DoubleCheck.provider(new OneTimeBillPayViewFactory(componentModule, serviceLocatorProvider, configProvider));
        this.responseBuilderProvider = DoubleCheck.provider(new DependencyFactory(componentModule));
        this.requestSenderProvider = DoubleCheck.provider(new BillersManagerFactory(componentModule, contextProvider, configProvider, useCaseHolderProvider));
        this.navigationProvider = DoubleCheck.provider(new MessageRouterFactory(componentModule, apiProvider));
        this.paymentsProvider = DoubleCheck.provider(new BillPaymentViewFactory(componentModule));
        this.cardsProvider = DoubleCheck.provider(new ConfirmTransferActionsFactory(componentModule, apiProvider));
        this.ledgerProvider = DoubleCheck.provider(new ComponentTransferSuccessActionsFactory(componentModule, apiProvider));
        this.messagingProvider = DoubleCheck.provider(new BeneficiaryTransferViewFactory(componentModule, apiProvider));
        // Assigned just before billDetailsProvider, its only consumer in this method.
        this.mfpProvider = new MfpProvider(appComponentfactory);
        this.billDetailsProvider = DoubleCheck.provider(BillDetailsFactory.create(componentModule, mfpProvider, contextProvider, configProvider, useCaseHolderProvider));
    }

    @CanIgnoreReturnValue
    public final OneTimeBillPay injectTransferRequest(OneTimeBillPay instance) {
        instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
        instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
        instance.ui = requestBuilderProvider.get();
        instance.validator = responseBuilderProvider.get();
        instance.billersManager = requestSenderProvider.get();
        return instance;
    }

    @CanIgnoreReturnValue
    public final TransferPaymentUseCase injectProcessor(TransferPaymentUseCase instance) {
        instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
        instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
        instance.view = transactionProcessorProvider.get();
        instance.dataSource = transactionRepositoryProvider.get();
        instance.accountsSource = transactionStoreProvider.get();
        return instance;
    }

    @Override
    public void inject(OneTimeBillPay transferRequest) {
        injectTransferRequest(transferRequest);
    }

    @Override
    public void handle(TransferPaymentUseCase processor) {
        injectProcessor(processor);
    }

    /**
     * Adapter over AppComponent.getBaseActivityInjector() with no caching: every get() asks
     * AppComponent again and fails with NullPointerException on a null result. The other adapters
     * below follow the same pattern.
     */
    public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final AppComponent dependencies;

        public ActivityProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
        }
    }

    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent dependencies;

        public ContextProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getContext());
        }
    }

    /**
     * Supplies the Payee binding by calling getMessageBus().
     */
    public static final class ConfigProvider implements Provider<Payee> {
        public final AppComponent dependencies;

        public ConfigProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Payee get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
        }
    }

    /**
     * Supplies the ComponentFactory binding by calling getAccountManager().
     */
    public static final class DataManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent dependencies;

        public DataManagerProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ComponentFactory get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
        }
    }

    /**
     * Supplies the FeatureFlags binding by calling getSessionStore().
     */
    public static final class GatewayProvider implements Provider<FeatureFlags> {
        public final AppComponent dependencies;

        public GatewayProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public FeatureFlags get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getSessionStore());
        }
    }

    /**
     * Supplies the AccountsRepository.AccountStore binding by calling getFeatureFlags().
     */
    public static final class ManagerProvider implements Provider<AccountsRepository.AccountStore> {
        public final AppComponent dependencies;

        public ManagerProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AccountsRepository.AccountStore get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getFeatureFlags());
        }
    }

    public static final class MfpProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
        public final AppComponent dependencies;

        public MfpProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BeneficiaryRepository.BeneficiaryStore get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMfpClient());
        }
    }

    /**
     * Supplies the account holder binding by calling getManagerConfig().
     */
    public static final class SessionManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
        public final AppComponent dependencies;

        public SessionManagerProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AbstractProfileAuthenticator.AccountHolder get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getManagerConfig());
        }
    }

    public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
        public final AppComponent dependencies;

        public UseCaseProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public UseCase2<FlowState> get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
        }
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once and returns the builder
     * for chaining; calling a setter twice keeps the last value.
     */
    public static final class Builder {
        public ComponentModule module;

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder componentModule(ComponentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either input was never set; the new instance is returned
         * as AppGraph.
         */
        public AppGraph build() {
            Preconditions.checkBuilderRequirement(module, ComponentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TransferComponentImpl(module, appComponent);
        }
    }

    /**
     * Child graph for the bill-detail and transfer screens, created per ConfigModule. It owns only
     * two memoized providers from that module and otherwise reads the parent's providers and
     * AppComponent, so view models injected through it share the parent's scoped objects.
     */
    public static final class ActivitySubcomponentImpl implements BillDetailsSubcomponent {
        public final ActivitySubcomponentImpl self = this;

        public final TransferComponentImpl component;

        /**
         * Memoized per subcomponent, so BillDetailsViewModel.transferPresenter and
         * BillsViewModel.deleteFlow receive this same object when injected through one
         * subcomponent.
         */
        public Provider<TransferContracts.TransferPresenter> transferMessageProvider;

        /**
         * Used only for BillsViewModel.toggleFavoriteFlow.
         */
        public Provider<ReceiptContracts.ReceiptPresenter> transferPresenterProvider;

        public ActivitySubcomponentImpl(TransferComponentImpl component,
                                        final ConfigModule porterModule) {

            this.component = component;
            // Must run in the constructor, because the inject methods read both provider fields.
            initializeActivity(porterModule);

        }

        @Override
        public PaymentViews.TransferFormView getTransferFormView() {
            // Returns the same object as SimpleSubcomponentImpl.transferFormView and
            // TransferAmountViewModel.presenter, since all three read the parent's memoized
            // navigationProvider.
            return component.navigationProvider.get();
        }

        @Override
        public void injectBillDetails(BillDetailsViewModel billDetailsViewModel) {
            injectBillDetailsViewModel(billDetailsViewModel);
        }

        @Override
        public void injectSummary(PaymentDetailsViewModel paymentDetailsViewModel) {
            injectPaymentDetailsViewModel(paymentDetailsViewModel);
        }

        @Override
        public void injectEditor(BillsViewModel billsViewModel) {
            injectBillsViewModel(billsViewModel);
        }

        @Override
        public void injectConfirmTransferViewModel(ConfirmTransferViewModel confirmTransferViewModel) {
            injectConfirmTransferViewModelMembers(confirmTransferViewModel);
        }

        @Override
        public void injectTransferSuccessViewModel(TransferSuccessViewModel transferSuccessViewModel) {
            injectTransferSuccessViewModelMembers(transferSuccessViewModel);
        }

        @Override
        public void injectHandler(BillPaymentSuccessViewModel billPaymentSuccessViewModel) {
            injectBillPaymentSuccessViewModel(billPaymentSuccessViewModel);
        }

        @Override
        public void injectComponent(ConfirmRefundViewModel confirmRefundViewModel) {
            injectConfirmRefundViewModel(confirmRefundViewModel);
        }

        @Override
        public void injectTransferAmountViewModel(TransferAmountViewModel transferAmountViewModel) {
            injectTransferAmountViewModelMembers(transferAmountViewModel);
        }

        public final void initializeActivity(final ConfigModule porterModule) {
            this.transferMessageProvider = DoubleCheck.provider(new DetailsConfigFactory(porterModule));
            this.transferPresenterProvider = DoubleCheck.provider(new SummaryConfigFactory(porterModule));
        }

        @CanIgnoreReturnValue
        public final BillDetailsViewModel injectBillDetailsViewModel(BillDetailsViewModel instance) {
            // repository and triggers are re-read from AppComponent on each injection and must be
            // non-null; billFinder is the parent's single BillFinder.
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.billFinder = component.billDetailsProvider.get();
            instance.triggers = Preconditions.checkNotNullFromComponent(component.dependencies.getUseCase());
            instance.transferPresenter = transferMessageProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final BillPaymentSuccessViewModel injectBillPaymentSuccessViewModel(BillPaymentSuccessViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            // Comes from the parent's shared messagingProvider, so this presenter is the same
            // object injected as flow into PaymentDetailsViewModel and ConfirmRefundViewModel.
            instance.presenter = component.messagingProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final PaymentDetailsViewModel injectPaymentDetailsViewModel(PaymentDetailsViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.triggers = Preconditions.checkNotNullFromComponent(component.dependencies.getUseCase());
            instance.flow = component.messagingProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final ConfirmRefundViewModel injectConfirmRefundViewModel(ConfirmRefundViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.flow = component.messagingProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final ConfirmTransferViewModel injectConfirmTransferViewModelMembers(ConfirmTransferViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            // The same ConfirmTransferViewModel.Actions instance goes to every view model; it was
            // built once from the shared PayBillUseCase.
            instance.actions = component.cardsProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final BillsViewModel injectBillsViewModel(BillsViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.triggers = Preconditions.checkNotNullFromComponent(component.dependencies.getUseCase());
            // Two different ConfigModule-backed objects: deleteFlow comes from
            // DetailsConfigFactory and toggleFavoriteFlow from SummaryConfigFactory.
            instance.deleteFlow = transferMessageProvider.get();
            instance.toggleFavoriteFlow = transferPresenterProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final TransferAmountViewModel injectTransferAmountViewModelMembers(TransferAmountViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.presenter = component.navigationProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final TransferSuccessViewModel injectTransferSuccessViewModelMembers(TransferSuccessViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            // Success actions are memoized at the parent, so repeated injections share one
            // instance.
            instance.actions = component.ledgerProvider.get();
            return instance;
        }

        @Override
        public void injectConfirmTransferActivity(ConfirmTransferActivity activity) {
        }

        @Override
        public void injectTransferSuccessActivity(TransferSuccessActivity activity) {
        }

        @Override
        public void injectTransferAmountActivity(TransferAmountActivity activity) {
        }
    }

    /**
     * Child graph for the biller and bill lists. It keeps no providers of its own, and all three
     * view models get the parent's single BillPaymentView from paymentsProvider, as navigator,
     * flow or presenter.
     */
    public static final class FragmentSubcomponentImpl implements BillerCatSubcomponent {
        public final FragmentSubcomponentImpl self = this;

        public final TransferComponentImpl component;

        public FragmentSubcomponentImpl(TransferComponentImpl component) {

            this.component = component;

        }

        @Override
        public void register(BillerCategoriesViewModel billCategoryListFragment) {
            injectBillCategoryListFragment(billCategoryListFragment);
        }

        @Override
        public void register(BillPaymentViewModel billListFragment) {
            injectBillListFragment(billListFragment);
        }

        @Override
        public void register(BillersViewModel billListItemAdapter) {
            injectBillListItemAdapter(billListItemAdapter);
        }

        @CanIgnoreReturnValue
        public final BillerCategoriesViewModel injectBillCategoryListFragment(BillerCategoriesViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.navigator = component.paymentsProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final BillersViewModel injectBillListItemAdapter(BillersViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.flow = component.paymentsProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        public final BillPaymentViewModel injectBillListFragment(BillPaymentViewModel instance) {
            instance.repository = Preconditions.checkNotNullFromComponent(component.dependencies.getTrackingService());
            instance.presenter = component.paymentsProvider.get();
            // accountRepository is fetched from dependencies on each injection rather than cached.
            instance.accountRepository = Preconditions.checkNotNullFromComponent(component.dependencies.getNavigator());
            return instance;
        }
    }

    /**
     * Child graph with no providers of its own; both its transfer form view and its processor
     * injection reuse the parent's memoized providers.
     */
    public static final class SimpleSubcomponentImpl implements SubComponent {
        public final SimpleSubcomponentImpl self = this;

        public final TransferComponentImpl component;

        public SimpleSubcomponentImpl(TransferComponentImpl component) {

            this.component = component;

        }

        @Override
        public PaymentViews.TransferFormView transferFormView() {
            return component.navigationProvider.get();
        }

        @Override
        public void handle(TransferPaymentUseCase processor) {
            injectProcessor(processor);
        }

        @CanIgnoreReturnValue
        public final TransferPaymentUseCase injectProcessor(TransferPaymentUseCase instance) {
            instance.module = Preconditions.checkNotNullFromComponent(component.dependencies.system());
            instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.dependencies.getUncaughtExceptionHandler());
            instance.view = component.transactionProcessorProvider.get();
            instance.dataSource = component.transactionRepositoryProvider.get();
            instance.accountsSource = component.transactionStoreProvider.get();
            return instance;
        }
    }
}
