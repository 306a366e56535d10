/*
 * Dagger component implementation that builds the app's object graph from two modules and hands
 * out its parts through getters and member injection. initialize assigns one Provider field per
 * cached binding. Every one except contextProvider is wrapped in DoubleCheck, so the first get()
 * builds the object and later calls return that same one for the component's life. Most
 * inject-style interface methods forward to final helper methods, which assign fields straight
 * onto the given view model, activity, fragment or view and return it. Some values are recomputed
 * on each request instead of cached, notably getTrackingService, getUseCase, getContext,
 * getNavigator, getApplicant and accountService, so two targets can receive separate results from
 * those factory calls. Instances come only from Builder, which needs both modules, and the
 * constructor assigns every provider field before it returns.
 */
package app.di3;

import android.content.Context;

import app.actions.ActionsViewModel;
import injection.ActivityInjector;
import app.card.TorlaNixCardViewModel;
import app.card.ui.CardPinViewModel;
import app.context.Payee;
import app.credit.CreditAccountViewModel;
import app.deeplink.AppLinkConfig;
import app.di.AppConfiguration;
import app.di.LayoutHelper;
import app.di.ActivityBinderFactory;
import app.di.AuthenticatorFactory;
import app.di.BaseActivityFactory;
import app.di.ConfigFactory;
import app.di.ConfigStoreFactory;
import app.di.ContextFactory;
import app.di.DeviceFactory;
import app.di.ExceptionHandlerFactory;
import app.di.AccountStoreFactory;
import app.di.BiometricManagerFactory;
import app.di.ManagerServiceFactory;
import app.di.MfpFactory;
import app.di.ModelFactory;
import app.di.PresenterFactory;
import app.di.ProcessorFactory;
import app.di.ManagerFactory;
import app.di.SchedulerFactory;
import app.di.ServiceFactory;
import app.di.StoreFactory;
import app.di.UseCaseFactory;
import app.di.UiPresenterFactory;
import app.di.UseCaseRunnerFactory;
import app.di.ViewFactory;
import app.etb.scan.EtbScanViewModel;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.AnalyticsHolder;
import app.flow2.AppFlow;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.flow2.NavigationRouter;
import app.activity.ActivityHolder;
import app.obsavex.ObsaVexViewModel;
import app.obsavex.ObsaVexActivityViewModel;
import app.obsavex.action.ActionViewModel;
import app.obsavex.action.ConfirmationViewModel;
import app.obsavex.transferhistory.TransferHistoryViewModel;
import app.kyc.update.UpdateKYCViewModel;
import app.login.CredentialStore;
import app.model2.AccountProvider;
import onboarding.AppViewModel;
import onboarding.DeviceErrorViewModel;
import onboarding.LivenessConfirmedViewModel;
import onboarding.LivenessViewModel;
import onboarding.NfcGetReadyViewModel;
import onboarding.OcrScanViewModel;
import onboarding.SecondDeviceLoginViewModel;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.SettingsSource;
import app.profile.ProfileViewModel;
import app.concierge.PushViewModel;
import app.resetpin.ResetPinViewModel;
import rewards.RewardView;
import settings.SettingsViewModel;
import app.transactiondetails.TransactionDetailsViewModel;
import app.transactionsfilter.TransactionFilterState;
import app.ui.flow.DeviceLoginViewModel;
import app.update2.AppUpdateHolder;
import app.wallet.MerchantConnectionsViewModel;
import mivotix.BnplDranoLorViewModel;
import booknow.BookNowFragment;
import cashback.CashbackSummaryViewModel;
import com.selmelor.dralerel.ui.AvailableStatementsActivity;
import com.selmelor.dralerel.ui.AvailableStatementsViewModel;
import com.selmelor.dralerel.ui.CardInfoViewModel;
import com.selmelor.dralerel.ui.CardNumberViewModel;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;
import com.selmelor.dralerel.ui.CommunicationSettingsActivity;
import com.selmelor.dralerel.ui.CommunicationSettingsViewModel;
import com.selmelor.dralerel.ui.ConfirmRegistrationActivity;
import com.selmelor.dralerel.ui.DeliveryAddressViewModel;
import com.selmelor.dralerel.ui.DfFaqDetailsActivity;
import com.selmelor.dralerel.ui.DfFaqsActivity;
import com.selmelor.dralerel.ui.DfHelpFragment;
import com.selmelor.dralerel.ui.DfHelpViewModel;
import com.selmelor.dralerel.ui.DfNewPasswordViewModel;
import com.selmelor.dralerel.ui.DfUserProfileActivity;
import com.selmelor.dralerel.ui.PreferredLanguageActivity;
import com.selmelor.dralerel.ui.PreferredLanguageViewModel;
import com.selmelor.dralerel.ui.RequestStatementActivity;
import com.selmelor.dralerel.ui.RequestStatementSuccessActivity;
import com.selmelor.dralerel.ui.applyproduct.ConfirmContactActivity;
import com.selmelor.dralerel.ui.applyproduct.ProductDetailsActivity;
import com.selmelor.dralerel.ui.obsavex.ObsaVexActivity;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.RequestCallbackActivity;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.banking.RefundRepository;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.AddContactActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BiometricViewModel;
import com.bridenix.ui.CardViewModel;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.FilterActivity;
import com.bridenix.ui.FilterViewModel;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.accountinfo.AccountInformationActivity;
import com.bridenix.ui.accountinfo.AccountInformationViewModel;
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.solrotix.SolroTixActivity;
import com.bridenix.ui.main.MainViewModel;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import countrypicker.CountryCodePicker;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import filter.DfFilterViewModel;
import javax.inject.Provider;
import legal.LegalViewModel;
import lib.ibm.model.Applicant;
import lib.ibm.model.Device;
import lib.ibm.uc.BaseUseCase;
import ui.cards.CardsPagerAdapter;
import ui.obsavex.DranoLorViewModel;

/**
 * All provider fields below are public and non-final but are assigned only inside initialize;
 * nothing else in this class writes to them afterwards.
 */
@DaggerGenerated
public final class AppComponentImpl implements AppComponent {
  /**
   * The app.di module is passed to every static provide call made outside initialize, for example
   * in getTrackingService, getUseCase and getContext. The Builder rejects null for it.
   */
  public final app.di.AppModule appModule;

  /**
   * This is the same-package AppModule, a different type from appModule. The package's factories
   * get it in initialize, and injectAnalyticsHolder also reads it directly.
   */
  public final AppModule componentModule;

  public final AppComponentImpl self = this;

  /**
   * Cached String that version() returns. It is produced once from componentModule.
   */
  public Provider<String> versionProvider;

  /**
   * LocaleUtils sits at the root of the context chain. contextProvider and getContext() both pass
   * this cached instance to ContextFactory.
   */
  public Provider<LocaleUtils> localeUtilsProvider;

  /**
   * Cached boxed Integer. getGraphWindowSize unboxes it on each call, but the factory runs only
   * once, so the number stays fixed.
   */
  public Provider<Integer> graphWindowSizeProvider;

  public Provider<Integer> graphDragSpeedProvider;

  /**
   * One Payee is shared by the DranoLor, BnplDranoLor and TransferHistory view models,
   * getNavigator, getMessageBus and httpClient. configurationProvider is also built on top of it.
   */
  public Provider<Payee> payeeProvider;

  /**
   * FeatureFlags feeds appFlowProvider, appConfigManagerProvider, getNavigator, getApplicant and
   * accountService. Several fields named session, userSession and appFlowState are filled directly
   * from it.
   */
  public Provider<FeatureFlags> featureFlagsProvider;

  /**
   * The cached AppFlow is the argument for every getUseCase() and system() call, so all use-case
   * runners share one flow.
   */
  public Provider<AppFlow> appFlowProvider;

  public Provider<AppUpdateHolder> appUpdateHolderProvider;

  /**
   * The ActivityFactory feeds navigationRouterProvider and is handed to HelpActivity,
   * ChangeCategoryActivity, CountryCodePicker, DfHelpFragment and AccountInformationActivity.
   */
  public Provider<ActivityFactory> activityFactoryProvider;

  /**
   * In the code shown, this router is consumed only when settingsSourceProvider and
   * activityHolderProvider are built.
   */
  public Provider<NavigationRouter> navigationRouterProvider;

  public Provider<SettingsSource> settingsSourceProvider;

  /**
   * The ActivityHolder is the input to each getTrackingService() call and is returned by
   * getBaseActivityInjector and activityHolder.
   */
  public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public Provider<ComponentFactory> componentFactoryProvider;

  public Provider<UiValidation> uiValidationProvider;

  /**
   * Unlike every other provider field here, this one has no DoubleCheck wrapper, so the class
   * keeps no copy of what its get() returns.
   */
  public Provider<Context> contextProvider;

  /**
   * The DeviceHolder is created from contextProvider. fingerprintAuthenticatorProvider,
   * deviceProvider and createBiometricManager all depend on it.
   */
  public Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  public Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider;

  public Provider<CredentialStore> credentialStoreProvider;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorDependencyProvider;

  /**
   * The AccountHolder is shared by configStoreProvider, getApplicant, accountService and
   * getManagerConfig.
   */
  public Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public Provider<Device> deviceProvider;

  /**
   * This field is fully qualified to keep it apart from app.payment.ComponentFactory, which
   * componentFactoryProvider holds. The two types are not interchangeable.
   */
  public Provider<com.bridenix.manager.ComponentFactory> managerComponentFactoryProvider;

  /**
   * A single TransactionFilterState is shared by DfFilterViewModel, FilterActivity,
   * CreditAccountViewModel and getNetworkClient.
   */
  public Provider<TransactionFilterState> transactionFilterStateProvider;

  public Provider<AppConfigManager> appConfigManagerProvider;

  public Provider<KeepAliveScheduler> keepAliveSchedulerProvider;

  public Provider<ConfigStore> configStoreProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> beneficiaryStoreProvider;

  public Provider<RefundRepository.RefundCache> refundCacheProvider;

  public Provider<AppLinkConfig.AppLinkParams> appLinkParamsProvider;

  public Provider<AccountProvider> accountProviderProvider;

  /**
   * getConfiguration and getCurrencySettings both read this field, so they return the same
   * AppConfiguration.
   */
  public Provider<AppConfiguration> configurationProvider;

  public Provider<LayoutHelper> layoutHelperProvider;

  /**
   * The constructor is private, so Builder.build is the only way in. It stores the modules first,
   * then passes the same objects to initialize.
   */
  private AppComponentImpl(AppModule componentModuleParam, app.di.AppModule appModuleParam) {
    this.appModule = appModuleParam;
    this.componentModule = componentModuleParam;
    initialize(componentModuleParam, appModuleParam);
  }

  /**
   * Each call returns a new, empty Builder. Both module setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider field's current value when it is
   * constructed, so a dependency must be assigned above its user. If appFlowProvider came before
   * featureFlagsProvider, its factory would capture null.
   */
  public final void initialize(final AppModule componentModuleParam,
      final app.di.AppModule appModuleParam) {
    // Worked example: the first version() call runs AppVersionFactory and stores the String. A
    // second call returns that stored String without running the factory again.
    this.versionProvider = DoubleCheck.provider(new AppVersionFactory(componentModuleParam));
    this.localeUtilsProvider = DoubleCheck.provider(new StoreFactory(appModuleParam));
    this.graphWindowSizeProvider = DoubleCheck.provider(new GraphWindowSizeFactory(componentModuleParam));
    this.graphDragSpeedProvider = DoubleCheck.provider(new GraphDragSpeedFactory(componentModuleParam));
    this.payeeProvider = DoubleCheck.provider(new FabDfModelFactory(componentModuleParam));
    this.featureFlagsProvider = DoubleCheck.provider(new ProcessorFactory(appModuleParam));
    // This factory captures the already-assigned featureFlagsProvider, so AppFlow is created with
    // the one cached FeatureFlags.
    this.appFlowProvider = DoubleCheck.provider(new RepositoryFactory(componentModuleParam, featureFlagsProvider));
    this.appUpdateHolderProvider = DoubleCheck.provider(new ConfigStoreFactory(appModuleParam));
    this.activityFactoryProvider = DoubleCheck.provider(new NavigationControllerFactory(componentModuleParam));
    // The router is built from activityFactoryProvider, and the next two lines need the router.
    // Those three assignments must stay in this order.
    this.navigationRouterProvider = DoubleCheck.provider(new TransferRepositoryFactory(componentModuleParam, activityFactoryProvider));
    this.settingsSourceProvider = DoubleCheck.provider(new SchedulerFactory(appModuleParam, navigationRouterProvider));
    this.activityHolderProvider = DoubleCheck.provider(new BaseActivityFactory(appModuleParam, navigationRouterProvider));
    this.componentFactoryProvider = DoubleCheck.provider(new TrackerFactory(componentModuleParam));
    this.uiValidationProvider = DoubleCheck.provider(new ScreenControllerFactory(componentModuleParam));
    // ContextFactory is used here as a bare Provider. Every get() on contextProvider invokes the
    // factory again.
    this.contextProvider = new ContextFactory(appModuleParam, localeUtilsProvider);
    // The DeviceHolder is cached, so it keeps whatever its single build produced, even though
    // contextProvider is uncached.
    this.deviceHolderProvider = DoubleCheck.provider(new ConfigFactory(appModuleParam, contextProvider));
    // This is app.di.RepositoryFactory, a different class from the same-package RepositoryFactory
    // used for appFlowProvider.
    this.fingerprintAuthenticatorProvider = DoubleCheck.provider(new app.di.RepositoryFactory(appModuleParam, deviceHolderProvider));
    this.credentialStoreProvider = DoubleCheck.provider(new SecurityHelperFactory(componentModuleParam));
    this.authenticatorDependencyProvider = DoubleCheck.provider(new AuthenticatorFactory(appModuleParam));
    this.accountHolderProvider = DoubleCheck.provider(new SessionStoreFactory(componentModuleParam));
    this.accountStoreProvider = DoubleCheck.provider(new AccountStoreFactory(appModuleParam));
    // The Device depends on deviceHolderProvider, so building it may also build the DeviceHolder
    // and its Context on first use.
    this.deviceProvider = DoubleCheck.provider(new DeviceFactory(appModuleParam, deviceHolderProvider));
    this.managerComponentFactoryProvider = DoubleCheck.provider(new SettingsManagerFactory(componentModuleParam));
    this.transactionFilterStateProvider = DoubleCheck.provider(new FeatureManagerFactory(componentModuleParam));
    // The AppConfigManager takes both contextProvider and featureFlagsProvider, so both must
    // already be assigned above.
    this.appConfigManagerProvider = DoubleCheck.provider(new SessionManagerFactory(componentModuleParam, contextProvider, featureFlagsProvider));
    this.keepAliveSchedulerProvider = DoubleCheck.provider(new ManagerServiceFactory(appModuleParam));
    // The ConfigStore is built from the cached AccountHolder and shares it with getApplicant and
    // accountService.
    this.configStoreProvider = DoubleCheck.provider(new ServiceFactory(appModuleParam, accountHolderProvider));
    this.beneficiaryStoreProvider = DoubleCheck.provider(new MfpFactory(appModuleParam));
    this.refundCacheProvider = DoubleCheck.provider(new PresenterFactory(appModuleParam));
    // The AppLinkParams also read from contextProvider. They are cached after the first
    // getPaymentProvider() call.
    this.appLinkParamsProvider = DoubleCheck.provider(new AppLinkConfigFactory(componentModuleParam, contextProvider));
    this.accountProviderProvider = DoubleCheck.provider(new SessionHolderFactory(componentModuleParam));
    // The AppConfiguration is derived from the cached Payee, so it reflects the same Payee
    // instance the rest of the graph sees.
    this.configurationProvider = DoubleCheck.provider(new ConfigurationFactory(componentModuleParam, payeeProvider));
    this.layoutHelperProvider = DoubleCheck.provider(new LayoutHelperFactory(componentModuleParam));
  }

  @Override
  public void injectDfHelpViewModel(DfHelpViewModel viewModel) {
    injectDfHelpViewModelMembers(viewModel);
  }

  @Override
  public void injectPaymentDialog(PushViewModel viewModel) {
    // This method takes a PushViewModel, not a dialog. It delegates to injectPushViewModel, which
    // fills repository and profileManager.
    injectPushViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  public final DranoLorViewModel injectDranoLorViewModelMembers(
      DranoLorViewModel instance) {
    // getTrackingService and getUseCase run their factory methods again here. This view model gets
    // results from its own calls rather than values cached by the component.
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    // payeeProvider is scoped, so this is the same Payee that getMessageBus() returns.
    instance.bank = payeeProvider.get();
    return instance;
  }

  @Override
  public void injectTransactionsView(AnalyticsHolder analyticsHolder) {
    injectAnalyticsHolder(analyticsHolder);
  }

  @CanIgnoreReturnValue
  public final EtbScanViewModel injectEtbScanViewModelMembers(EtbScanViewModel instance) {
    // This view model gets only the ActivityInjector from a fresh getTrackingService() call.
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectBillFragment(
      LivenessConfirmedViewModel livenessConfirmedViewModel) {
    injectLivenessConfirmedViewModel(livenessConfirmedViewModel);
  }

  @Override
  public void injectBaseFragment(DeviceErrorViewModel deviceErrorViewModel) {
    injectDeviceErrorViewModel(deviceErrorViewModel);
  }

  @CanIgnoreReturnValue
  public final DfHelpFragment injectDfHelpFragment(DfHelpFragment instance) {
    // The cached ActivityFactory goes into uiFactory, and the unscoped use-case runner into
    // triggers.
    instance.uiFactory = activityFactoryProvider.get();
    instance.triggers = getUseCase();
    return instance;
  }

  /**
   * Unscoped: each call invokes provideActivityBinder with the one cached ActivityHolder. Most
   * members methods start with this call, so one injection of MainViewModel runs it once, and ten
   * injections run it ten times.
   */
  @Override
  public ActivityInjector getTrackingService() {
    return ActivityBinderFactory.provideActivityBinder(appModule, activityHolderProvider.get());
  }

  @Override
  public void inject(BiometricViewModel biometricViewModel) {
    injectBiometricViewModel(biometricViewModel);
  }

  @CanIgnoreReturnValue
  public final CardNumberViewModel injectCardNumberViewModelMembers(CardNumberViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public RefundRepository.RefundCache getApiService() {
    // Returns the cached RefundCache, the same object on every call.
    return refundCacheProvider.get();
  }

  @Override
  public TransactionFilterState getNetworkClient() {
    // This returns the shared filter state, so a change made by DfFilterViewModel or
    // FilterActivity shows up here.
    return transactionFilterStateProvider.get();
  }

  @CanIgnoreReturnValue
  public final DfFilterViewModel injectDfFilterViewModelMembers(DfFilterViewModel instance) {
    instance.injector = getTrackingService();
    instance.useCase = getUseCase();
    // Both view models get the same cached filter state.
    instance.transactionFilterState = transactionFilterStateProvider.get();
    return instance;
  }

  @Override
  public void inject(TransactionDetailsViewModel transactionDetailsViewModel) {
    injectTransactionDetailsViewModel(transactionDetailsViewModel);
  }

  @Override
  public void injectOtpFragment(OcrScanViewModel ocrScanViewModel) {
    injectOcrScanViewModel(ocrScanViewModel);
  }

  @CanIgnoreReturnValue
  public final DfNewPasswordViewModel injectDfNewPasswordViewModelMembers(
      DfNewPasswordViewModel instance) {
    instance.repository = getTrackingService();
    instance.uiValidation = uiValidationProvider.get();
    // getApplicant rebuilds the Applicant on each injection through ModelFactory, which includes a
    // fresh getContext() call.
    instance.profile = getApplicant();
    return instance;
  }

  @Override
  public void inject(AccountInformationActivity activity) {
    injectAccountInformationActivity(activity);
  }

  @Override
  public FeatureFlags getSessionStore() {
    // Returns the cached FeatureFlags, not a session object; the same instance goes to
    // appFlowProvider and many view models.
    return featureFlagsProvider.get();
  }

  @CanIgnoreReturnValue
  public final CashbackSummaryViewModel injectCashbackSummaryViewModel(
      CashbackSummaryViewModel instance) {
    instance.repository = getTrackingService();
    // getNavigator runs provideUiPresenter again for this injection, including one extra
    // ContextFactory call.
    instance.accountsManager = getNavigator();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public void injectRecipientFragment(LivenessViewModel livenessViewModel) {
    injectLivenessViewModel(livenessViewModel);
  }

  @CanIgnoreReturnValue
  public final DfUserProfileActivity injectDfUserProfileActivity(DfUserProfileActivity instance) {
    instance.requestUseCase = getUseCase();
    instance.deepLinkHandler = getTrackingService();
    instance.currentUser = getApplicant();
    return instance;
  }

  @Override
  public SettingsSource getLocaleHelper() {
    // Returns the cached SettingsSource, which was built with the shared navigation router.
    return settingsSourceProvider.get();
  }

  @Override
  public void injectTorlaNixCardViewModel(
      TorlaNixCardViewModel torlaNixCardViewModel) {
    injectTorlaNixCardViewModelMembers(torlaNixCardViewModel);
  }

  @CanIgnoreReturnValue
  public final PreferredLanguageViewModel injectPreferredLanguageViewModelMembers(
      PreferredLanguageViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public void inject(ChangeCategoryActivity activity) {
    injectChangeCategoryActivity(activity);
  }

  @CanIgnoreReturnValue
  public final CardRegistrationViewModel injectCardRegistrationViewModel(
      CardRegistrationViewModel instance) {
    instance.repository = getTrackingService();
    instance.useCase = getUseCase();
    // The session field receives the shared FeatureFlags instance.
    instance.session = featureFlagsProvider.get();
    return instance;
  }

  @Override
  public void injectTransferHistoryViewModel(TransferHistoryViewModel transferHistoryViewModel) {
    injectTransferHistoryViewModelMembers(transferHistoryViewModel);
  }

  @Override
  public void injectDfHelp(DfHelpFragment fragment) {
    // This method takes the fragment and fills uiFactory and triggers through
    // injectDfHelpFragment.
    injectDfHelpFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final UpdateKYCViewModel injectUpdateKYCViewModel(UpdateKYCViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public void injectRequestStatementSuccessActivity(
      RequestStatementSuccessActivity activity) {
    injectRequestStatementSuccessActivityMembers(activity);
  }

  @Override
  public KeepAliveScheduler getPreferences() {
    // Returns the cached KeepAliveScheduler.
    return keepAliveSchedulerProvider.get();
  }

  @CanIgnoreReturnValue
  public final AppViewModel injectAppViewModel(AppViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectCardInfoViewModel(CardInfoViewModel cardInfoViewModel) {
    injectCardInfoViewModelMembers(cardInfoViewModel);
  }

  @Override
  public CredentialStore getCryptoHelper() {
    // Returns the single cached CredentialStore, the same one MainViewModel, SettingsViewModel and
    // createBiometricManager use.
    return credentialStoreProvider.get();
  }

  @CanIgnoreReturnValue
  public final DeviceErrorViewModel injectDeviceErrorViewModel(DeviceErrorViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectWalletFragment(SettingsViewModel settingsViewModel) {
    // This method takes a SettingsViewModel. Its injection is the heaviest here, with two
    // ContextFactory calls and two unscoped runner calls.
    injectSettingsViewModel(settingsViewModel);
  }

  /**
   * Runs provideUiPresenter on every call. com.bridenix.manager.ComponentFactory, AccountStore, Payee and
   * FeatureFlags come from scoped providers, but getContext() adds a fresh ContextFactory call
   * each time. Every target that gets an accountsManager, accountProvider, accountRepository or
   * userState from here triggers that chain separately.
   */
  @Override
  public AccountsManager getNavigator() {
    return UiPresenterFactory.provideUiPresenter(appModule, managerComponentFactoryProvider.get(), accountStoreProvider.get(), getContext(), payeeProvider.get(), featureFlagsProvider.get());
  }

  @CanIgnoreReturnValue
  public final LivenessConfirmedViewModel injectLivenessConfirmedViewModel(
      LivenessConfirmedViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectCardNumberViewModel(CardNumberViewModel cardNumberViewModel) {
    injectCardNumberViewModelMembers(cardNumberViewModel);
  }

  @Override
  public void injectAvailableStatements(AvailableStatementsActivity activity) {
    injectAvailableStatementsActivity(activity);
  }

  @CanIgnoreReturnValue
  public final LivenessViewModel injectLivenessViewModel(LivenessViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectDfUserProfile(DfUserProfileActivity activity) {
    injectDfUserProfileActivity(activity);
  }

  @Override
  public void injectContactsFragment(NfcGetReadyViewModel nfcGetReadyViewModel) {
    injectNfcGetReadyViewModel(nfcGetReadyViewModel);
  }

  @CanIgnoreReturnValue
  public final NfcGetReadyViewModel injectNfcGetReadyViewModel(NfcGetReadyViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectReportFragment(
      SecondDeviceLoginViewModel secondDeviceLoginViewModel) {
    injectSecondDeviceLoginViewModel(secondDeviceLoginViewModel);
  }

  @Override
  public void inject(HelpActivity activity) {
    injectHelpActivity(activity);
  }

  @CanIgnoreReturnValue
  public final OcrScanViewModel injectOcrScanViewModel(OcrScanViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectRequestMoneyActivity(RequestMoneyActivity activity) {
    injectRequestMoneyActivityMembers(activity);
  }

  @CanIgnoreReturnValue
  public final SecondDeviceLoginViewModel injectSecondDeviceLoginViewModel(
      SecondDeviceLoginViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public BiometricManager.DeviceHolder getDataSource() {
    // Returns the cached DeviceHolder shared with deviceProvider and the biometric and fingerprint
    // bindings.
    return deviceHolderProvider.get();
  }

  @Override
  public void injectRequestStatementActivity(RequestStatementActivity activity) {
    injectRequestStatementActivityMembers(activity);
  }

  /**
   * Receives only the scoped TransactionFilterState. That is the same instance DfFilterViewModel
   * and getNetworkClient() see, so state changed through one is visible through the
   * others.
   */
  @CanIgnoreReturnValue
  public final FilterActivity<FilterViewModel> injectFilterActivity(
      FilterActivity<FilterViewModel> instance) {
    // Only the filter state is set here; no ActivityInjector or use case is assigned.
    instance.filterManager = transactionFilterStateProvider.get();
    return instance;
  }

  @Override
  public void injectEtbScanViewModel(EtbScanViewModel etbScanViewModel) {
    injectEtbScanViewModelMembers(etbScanViewModel);
  }

  @Override
  public LocaleUtils getRepository() {
    // Returns the cached LocaleUtils, the same object getContext() passes to ContextFactory.
    return localeUtilsProvider.get();
  }

  @CanIgnoreReturnValue
  public final BiometricViewModel injectBiometricViewModel(BiometricViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public UiValidation getResourceProvider() {
    // The cached UiValidation is also handed to AddContactActivity, TransferInquiryActivity and
    // DfNewPasswordViewModel.
    return uiValidationProvider.get();
  }

  @Override
  public ConfigStore getUserManager() {
    // The cached ConfigStore, built once from the shared AccountHolder.
    return configStoreProvider.get();
  }

  @CanIgnoreReturnValue
  public final DeviceLoginViewModel injectDeviceLoginViewModelMembers(DeviceLoginViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public ComponentFactory getConfig() {
    // This is the app.payment ComponentFactory. planSettings returns the same object.
    return componentFactoryProvider.get();
  }

  @Override
  public BeneficiaryRepository.BeneficiaryStore getMfpClient() {
    // networkService returns the same cached BeneficiaryStore.
    return beneficiaryStoreProvider.get();
  }

  @CanIgnoreReturnValue
  public final HelpActivity injectHelpActivity(HelpActivity instance) {
    // HelpActivity receives only the shared ActivityFactory.
    instance.activityFactory = activityFactoryProvider.get();
    return instance;
  }

  @Override
  public AuthenticatorImpl.AuthenticatorDependency getAuthenticator() {
    // Returns the cached AuthenticatorDependency built from appModule alone.
    return authenticatorDependencyProvider.get();
  }

  @Override
  public void inject(ActionsViewModel actionsViewModel) {
    injectActionsViewModel(actionsViewModel);
  }

  @Override
  public ActivityFactory getActivityFactory() {
    // This is the same instance held by navigationRouterProvider's factory and several injected
    // views.
    return activityFactoryProvider.get();
  }

  @Override
  public void inject(AvailableStatementsViewModel availableStatementsViewModel) {
    injectAvailableStatementsViewModel(availableStatementsViewModel);
  }

  @CanIgnoreReturnValue
  public final TransferHistoryViewModel injectTransferHistoryViewModelMembers(
      TransferHistoryViewModel instance) {
    // This target gets three values: the binder and runner come from fresh calls, while the Payee
    // is shared.
    instance.repository = getTrackingService();
    // payeeProvider is scoped, so this is the same Payee given to BnplDranoLorViewModel,
    // CreditAccountViewModel, getNavigator() and getMessageBus().
    instance.bank = payeeProvider.get();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public AccountsRepository.AccountStore getFeatureFlags() {
    // Returns an AccountStore, not flags. accountStore() returns the same cached object.
    return accountStoreProvider.get();
  }

  @CanIgnoreReturnValue
  public final ActionViewModel injectActionViewModelMembers(ActionViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void injectCommunicationSettingsViewModel(
      CommunicationSettingsViewModel communicationSettingsViewModel) {
    injectCommunicationSettingsViewModelMembers(communicationSettingsViewModel);
  }

  @CanIgnoreReturnValue
  public final ConfirmationViewModel injectConfirmationViewModelMembers(ConfirmationViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @Override
  public void inject(CardRegistrationViewModel cardRegistrationViewModel) {
    injectCardRegistrationViewModel(cardRegistrationViewModel);
  }

  @CanIgnoreReturnValue
  public final LegalViewModel injectLegalViewModelMembers(LegalViewModel instance) {
    instance.repository = getTrackingService();
    // ViewFactory.provideView is called directly with no provider, so each LegalViewModel
    // injection runs it again.
    instance.presenter = ViewFactory.provideView(appModule);
    return instance;
  }

  @Override
  public void inject(BnplDranoLorViewModel bnplDranoLorViewModel) {
    // This method delegates to injectBnplDranoLorViewModel, which assigns repository, bank and
    // triggers.
    injectBnplDranoLorViewModel(bnplDranoLorViewModel);
  }

  @Override
  public void inject(TransactionLocationActivity activity) {
    injectTransactionLocationActivity(activity);
  }

  @Override
  public UseCase2<FlowState> getUseCase() {
    // Unscoped: each call runs provideUseCaseRunner with the cached AppFlow. A target that gets
    // triggers, useCase, navigator or requestUseCase from here gets its own call's result.
    return UseCaseRunnerFactory.provideUseCaseRunner(appModule, appFlowProvider.get());
  }

  @CanIgnoreReturnValue
  public final AnalyticsHolder injectAnalyticsHolder(AnalyticsHolder instance) {
    // The flags come straight from static methods on componentModule with no provider, so every
    // injection calls each method again.
    instance.enabled = FirebaseAnalyticsFactory.proxyProvideFirebaseAnalytics(componentModule);
    instance.menuEnabled = TransferMenuFlagFactory.proxyProvideTransferMenuFlag(componentModule);
    return instance;
  }

  @Override
  public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
    // No provider or cache is involved, so each call runs provideExceptionHandler again.
    return ExceptionHandlerFactory.provideExceptionHandler(appModule);
  }

  @Override
  public void injectLegalViewModel(LegalViewModel legalViewModel) {
    injectLegalViewModelMembers(legalViewModel);
  }

  @Override
  public void injectConfirmRegistration(ConfirmRegistrationActivity activity) {
    injectConfirmRegistrationActivity(activity);
  }

  @CanIgnoreReturnValue
  public final MainViewModel injectMainViewModel(MainViewModel instance) {
    // Five fields are set in order. The first two come from fresh factory calls, and the last
    // three read cached providers.
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    instance.secureDatabase = credentialStoreProvider.get();
    // The appFlowState field receives the shared FeatureFlags instance.
    instance.appFlowState = featureFlagsProvider.get();
    // Reading deviceProvider may, on first use, also build the DeviceHolder and the Context it
    // needs.
    instance.device = deviceProvider.get();
    return instance;
  }

  @Override
  public void inject(ObsaVexViewModel obsaVexViewModel) {
    injectObsaVexViewModel(obsaVexViewModel);
  }

  @Override
  public FingerprintAuthenticator getCache() {
    // Returns the cached FingerprintAuthenticator, built once from the DeviceHolder.
    return fingerprintAuthenticatorProvider.get();
  }

  @CanIgnoreReturnValue
  public final ActionsViewModel injectActionsViewModel(ActionsViewModel instance) {
    instance.repository = getTrackingService();
    instance.useCase = getUseCase();
    return instance;
  }

  @Override
  public void injectPreferredLanguageActivity(PreferredLanguageActivity activity) {
    injectPreferredLanguageActivityMembers(activity);
  }

  @Override
  public int getGraphDragSpeed() {
    // The cached Integer is unboxed on each call. The value is computed once, so it cannot change
    // while the component lives.
    return graphDragSpeedProvider.get().intValue();
  }

  @Override
  public com.bridenix.manager.ComponentFactory getAccountManager() {
    // This is the manager-package ComponentFactory shared by getNavigator, getApplicant,
    // accountService and createBiometricManager.
    return managerComponentFactoryProvider.get();
  }

  @CanIgnoreReturnValue
  public final MerchantConnectionsViewModel injectMerchantConnectionsViewModelMembers(
      MerchantConnectionsViewModel instance) {
    instance.repository = getTrackingService();
    // MerchantConnectionsViewModel gets its own getNavigator() result, separate from other
    // targets.
    instance.accountsManager = getNavigator();
    return instance;
  }

  @Override
  public void injectPreferredLanguageViewModel(
      PreferredLanguageViewModel preferredLanguageViewModel) {
    injectPreferredLanguageViewModelMembers(preferredLanguageViewModel);
  }

  @Override
  public void injectDfNewPasswordViewModel(DfNewPasswordViewModel dfNewPasswordViewModel) {
    injectDfNewPasswordViewModelMembers(dfNewPasswordViewModel);
  }

  @CanIgnoreReturnValue
  public final PreferredLanguageActivity injectPreferredLanguageActivityMembers(
      PreferredLanguageActivity instance) {
    // settingsStore is filled with an Applicant from getApplicant, rebuilt for each injection.
    instance.settingsStore = getApplicant();
    return instance;
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  @Override
  public void injectConfirmationViewModel(ConfirmationViewModel confirmationViewModel) {
    injectConfirmationViewModelMembers(confirmationViewModel);
  }

  /**
   * Not part of AppComponent and used only by injectSettingsViewModel. Each call builds the
   * manager from the shared com.bridenix.manager.ComponentFactory, DeviceHolder and CredentialStore plus a fresh
   * Context.
   */
  public final BiometricManager createBiometricManager() {
    return BiometricManagerFactory.provideManager(appModule, managerComponentFactoryProvider.get(), getContext(), deviceHolderProvider.get(), credentialStoreProvider.get());
  }

  @CanIgnoreReturnValue
  public final DfHelpViewModel injectDfHelpViewModelMembers(DfHelpViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public void inject(CountryCodePicker picker) {
    injectCountryCodePicker(picker);
  }

  @Override
  public void inject(SplitBillActivity activity) {
    injectSplitBillActivity(activity);
  }

  @CanIgnoreReturnValue
  public final ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    instance.profile = getApplicant();
    return instance;
  }

  @Override
  public void inject(ProfileViewModel profileViewModel) {
    injectProfileViewModel(profileViewModel);
  }

  @Override
  public void inject(BookNowFragment fragment) {
    injectBookNowFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AccountInformationActivity injectAccountInformationActivity(
      AccountInformationActivity instance) {
    // Worked count: getNavigator and getApplicant each call getContext(), so one injection of this
    // activity runs ContextFactory twice, while the ActivityFactory comes from cache.
    instance.accountsManager = getNavigator();
    instance.profile = getApplicant();
    instance.uiFactory = activityFactoryProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final PushViewModel injectPushViewModel(PushViewModel instance) {
    instance.repository = getTrackingService();
    // accountService runs ManagerFactory for this injection, with its own getContext() call.
    instance.profileManager = accountService();
    return instance;
  }

  @Override
  public void injectSummaryFragment(AppViewModel appViewModel) {
    // This method takes an AppViewModel, which receives only an ActivityInjector.
    injectAppViewModel(appViewModel);
  }

  @Override
  public void inject(CreditAccountViewModel creditAccountViewModel) {
    // This method delegates to injectCreditAccountViewModel, which gives the shared filter state
    // plus fresh binder and runner results.
    injectCreditAccountViewModel(creditAccountViewModel);
  }

  @CanIgnoreReturnValue
  public final AccountInformationViewModel injectAccountInformationViewModelMembers(
      AccountInformationViewModel instance) {
    instance.repository = getTrackingService();
    instance.accountsManager = getNavigator();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TorlaNixCardViewModel injectTorlaNixCardViewModelMembers(
      TorlaNixCardViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    // Here getApplicant triggers one ContextFactory call, and the Device comes from the cached
    // provider.
    instance.profile = getApplicant();
    instance.device = deviceProvider.get();
    return instance;
  }

  @Override
  public void inject(CashbackSummaryViewModel cashbackSummaryViewModel) {
    injectCashbackSummaryViewModel(cashbackSummaryViewModel);
  }

  @Override
  public void inject(CardsPagerAdapter adapter) {
    injectCardsPagerAdapter(adapter);
  }

  @CanIgnoreReturnValue
  public final AddContactActivity injectAddContactActivity(AddContactActivity instance) {
    // addContactUseCase receives the cached UiValidation object.
    instance.addContactUseCase = uiValidationProvider.get();
    return instance;
  }

  @Override
  public void inject(FilterActivity<FilterViewModel> activity) {
    injectFilterActivity(activity);
  }

  @Override
  public void injectNoticeFragment(CardPinViewModel cardPinViewModel) {
    // This method and setPushClient both route to injectCardPinViewModel, so either call sets only
    // repository.
    injectCardPinViewModel(cardPinViewModel);
  }

  @Override
  public void setPushClient(CardPinViewModel cardPinViewModel) {
    // Same effect as injectNoticeFragment.
    injectCardPinViewModel(cardPinViewModel);
  }

  @CanIgnoreReturnValue
  public final AvailableStatementsActivity injectAvailableStatementsActivity(
      AvailableStatementsActivity instance) {
    // accountRepository receives an AccountsManager from a fresh getNavigator() call.
    instance.accountRepository = getNavigator();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RequestMoneyActivity injectRequestMoneyActivityMembers(RequestMoneyActivity instance) {
    // Two fresh factory chains run here, each with its own getContext() call.
    instance.applicant = getApplicant();
    instance.accountsManager = getNavigator();
    return instance;
  }

  @Override
  public int getGraphWindowSize() {
    // Same caching as getGraphDragSpeed: computed once, unboxed on each call.
    return graphWindowSizeProvider.get().intValue();
  }

  /**
   * Bypasses contextProvider and calls ContextFactory directly with the cached LocaleUtils. The
   * factory runs on every call and nothing here keeps the result, so getNavigator(),
   * getApplicant(), accountService() and createBiometricManager() each trigger a separate
   * ContextFactory call.
   */
  @Override
  public Context getContext() {
    return ContextFactory.provideContext(appModule, localeUtilsProvider.get());
  }

  @CanIgnoreReturnValue
  public final AvailableStatementsViewModel injectAvailableStatementsViewModel(
      AvailableStatementsViewModel instance) {
    instance.repository = getTrackingService();
    instance.accountsManager = getNavigator();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RequestStatementActivity injectRequestStatementActivityMembers(
      RequestStatementActivity instance) {
    // accountProvider receives an AccountsManager, not the AccountProvider from getBillingService.
    instance.accountProvider = getNavigator();
    return instance;
  }

  @Override
  public AbstractProfileAuthenticator.AccountHolder getManagerConfig() {
    // Returns the cached AccountHolder that getApplicant and accountService also pass on.
    return accountHolderProvider.get();
  }

  @Override
  public void injectDeviceLoginViewModel(DeviceLoginViewModel deviceLoginViewModel) {
    injectDeviceLoginViewModelMembers(deviceLoginViewModel);
  }

  @CanIgnoreReturnValue
  public final BnplDranoLorViewModel injectBnplDranoLorViewModel(
      BnplDranoLorViewModel instance) {
    instance.repository = getTrackingService();
    // The shared Payee is assigned between the two fresh factory results.
    instance.bank = payeeProvider.get();
    instance.triggers = getUseCase();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RequestStatementSuccessActivity injectRequestStatementSuccessActivityMembers(
      RequestStatementSuccessActivity instance) {
    // accountInfo receives a freshly built Applicant.
    instance.accountInfo = getApplicant();
    return instance;
  }

  @Override
  public Payee getMessageBus() {
    // httpClient returns this same cached Payee.
    return payeeProvider.get();
  }

  @CanIgnoreReturnValue
  public final BookNowFragment injectBookNowFragment(BookNowFragment instance) {
    // BookNowFragment gets only a use-case runner from a fresh getUseCase() call.
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public Device getDevice() {
    // Returns the cached Device; MainViewModel, TorlaNixCardViewModel and SettingsViewModel
    // receive the same one.
    return deviceProvider.get();
  }

  @CanIgnoreReturnValue
  public final CardPinViewModel injectCardPinViewModel(CardPinViewModel instance) {
    instance.repository = getTrackingService();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RewardView injectRewardViewMembers(RewardView instance) {
    instance.repository = getTrackingService();
    // RewardView gets its own AccountsManager from getNavigator.
    instance.accountsManager = getNavigator();
    return instance;
  }

  @Override
  public void injectSolroTixActivity(SolroTixActivity activity) {
    injectSolroTixActivityMembers(activity);
  }

  @CanIgnoreReturnValue
  public final CardInfoViewModel injectCardInfoViewModelMembers(CardInfoViewModel instance) {
    instance.repository = getTrackingService();
    instance.accountsManager = getNavigator();
    return instance;
  }

  @CanIgnoreReturnValue
  public final SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
    // Worked count for one injection: accountService and createBiometricManager each call
    // getContext(), giving two ContextFactory calls, plus one binder call and one runner call. The
    // device and credential store come from cache.
    instance.repository = getTrackingService();
    instance.accountService = accountService();
    // createBiometricManager is used only here and builds a new manager for each SettingsViewModel
    // injection.
    instance.biometricManager = createBiometricManager();
    instance.device = deviceProvider.get();
    instance.credentialStore = credentialStoreProvider.get();
    instance.useCase = getUseCase();
    return instance;
  }

  @Override
  public void injectConfirmContact(ConfirmContactActivity activity) {
    injectConfirmContactActivity(activity);
  }

  @Override
  public AccountProvider getBillingService() {
    // Returns the cached AccountProvider, built once from componentModule.
    return accountProviderProvider.get();
  }

  @CanIgnoreReturnValue
  public final SolroTixActivity injectSolroTixActivityMembers(SolroTixActivity instance) {
    // accountService here is an AccountsManager from getNavigator, not the
    // AbstractProfileAuthenticator that accountService() returns.
    instance.accountService = getNavigator();
    instance.accountModel = getApplicant();
    return instance;
  }

  @CanIgnoreReturnValue
  public final SplitBillActivity injectSplitBillActivity(SplitBillActivity instance) {
    instance.accountsManager = getNavigator();
    return instance;
  }

  @Override
  public void injectMerchantConnectionsViewModel(
      MerchantConnectionsViewModel merchantConnectionsViewModel) {
    injectMerchantConnectionsViewModelMembers(merchantConnectionsViewModel);
  }

  @Override
  public void injectActionViewModel(ActionViewModel actionViewModel) {
    injectActionViewModelMembers(actionViewModel);
  }

  @CanIgnoreReturnValue
  public final CardsPagerAdapter injectCardsPagerAdapter(CardsPagerAdapter instance) {
    // Only profileManager is set, from a fresh accountService() call.
    instance.profileManager = accountService();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransactionLocationActivity injectTransactionLocationActivity(
      TransactionLocationActivity instance) {
    instance.accountRepository = getNavigator();
    return instance;
  }

  @Override
  public BaseUseCase.UseCaseModule system() {
    // This method uses the same cached AppFlow as getUseCase but runs provideUseCase on each call.
    return UseCaseFactory.provideUseCase(appModule, appFlowProvider.get());
  }

  @Override
  public void injectDeliveryAddressViewModel(DeliveryAddressViewModel deliveryAddressViewModel) {
    injectDeliveryAddressViewModelMembers(deliveryAddressViewModel);
  }

  @Override
  public void injectTransferInquiryActivity(TransferInquiryActivity activity) {
    injectTransferInquiryActivityMembers(activity);
  }

  @CanIgnoreReturnValue
  public final TransactionDetailsViewModel injectTransactionDetailsViewModel(
      TransactionDetailsViewModel instance) {
    instance.repository = getTrackingService();
    instance.accountRepository = getNavigator();
    // navigator receives a use-case runner, not an AccountsManager.
    instance.navigator = getUseCase();
    return instance;
  }

  @CanIgnoreReturnValue
  public final CreditAccountViewModel injectCreditAccountViewModel(
      CreditAccountViewModel instance) {
    instance.repository = getTrackingService();
    // This is the same cached filter state that DfFilterViewModel and FilterActivity hold.
    instance.filterManager = transactionFilterStateProvider.get();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public ActivityHolder<BaseActivity> getBaseActivityInjector() {
    // getBaseActivityInjector and activityHolder both return the one cached ActivityHolder.
    return activityHolderProvider.get();
  }

  @Override
  public ActivityHolder<BaseActivity> activityHolder() {
    return activityHolderProvider.get();
  }

  @Override
  public BeneficiaryRepository.BeneficiaryStore networkService() {
    // This method returns the same cached BeneficiaryStore as getMfpClient.
    return beneficiaryStoreProvider.get();
  }

  @Override
  public Payee httpClient() {
    // This method returns the same cached Payee as getMessageBus.
    return payeeProvider.get();
  }

  @Override
  public ComponentFactory planSettings() {
    // This method returns the same cached app.payment ComponentFactory as getConfig.
    return componentFactoryProvider.get();
  }

  @Override
  public AccountsRepository.AccountStore accountStore() {
    // This method returns the same cached AccountStore as getFeatureFlags.
    return accountStoreProvider.get();
  }

  @Override
  public void injectDranoLorViewModel(DranoLorViewModel dranoLorViewModel) {
    injectDranoLorViewModelMembers(dranoLorViewModel);
  }

  @CanIgnoreReturnValue
  public final ChangeCategoryActivity injectChangeCategoryActivity(ChangeCategoryActivity instance) {
    // categoryAdapterFactory receives the shared ActivityFactory.
    instance.categoryAdapterFactory = activityFactoryProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransferInquiryActivity injectTransferInquiryActivityMembers(
      TransferInquiryActivity instance) {
    // session receives an Applicant here, unlike CardRegistrationViewModel, whose session gets
    // FeatureFlags.
    instance.session = getApplicant();
    instance.transferValidator = uiValidationProvider.get();
    return instance;
  }

  @Override
  public void injectDfFilterViewModel(DfFilterViewModel dfFilterViewModel) {
    injectDfFilterViewModelMembers(dfFilterViewModel);
  }

  @Override
  public void injectRewardView(RewardView rewardView) {
    injectRewardViewMembers(rewardView);
  }

  @CanIgnoreReturnValue
  public final CommunicationSettingsViewModel injectCommunicationSettingsViewModelMembers(
      CommunicationSettingsViewModel instance) {
    instance.repository = getTrackingService();
    // profile receives a freshly built Applicant, which includes a fresh Context call.
    instance.profile = getApplicant();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ObsaVexViewModel injectObsaVexViewModel(
      ObsaVexViewModel instance) {
    instance.repository = getTrackingService();
    instance.triggers = getUseCase();
    return instance;
  }

  @Override
  public void inject(ObsaVexActivityViewModel viewModel) {
    injectObsaVexActivityViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  public final ObsaVexActivityViewModel injectObsaVexActivityViewModel(ObsaVexActivityViewModel instance) {
    // Only useCase is set here; no ActivityInjector is assigned.
    instance.useCase = getUseCase();
    return instance;
  }

  @Override
  public String version() {
    // Returns the cached version String built on first use.
    return versionProvider.get();
  }

  @Override
  public void injectUpdateKycViewModel(UpdateKYCViewModel updateKYCViewModel) {
    injectUpdateKYCViewModel(updateKYCViewModel);
  }

  @Override
  public AppUpdateHolder getLocationHelper() {
    // Returns the cached AppUpdateHolder.
    return appUpdateHolderProvider.get();
  }

  @CanIgnoreReturnValue
  public final ConfirmContactActivity injectConfirmContactActivity(ConfirmContactActivity instance) {
    // Only profile is set here, from a fresh getApplicant() call.
    instance.profile = getApplicant();
    return instance;
  }

  /**
   * Unscoped like getNavigator(). Each call invokes provideModel with the shared
   * com.bridenix.manager.ComponentFactory, AccountHolder and FeatureFlags plus a newly provided Context. Fields
   * named profile, settingsStore, currentUser, session, userProfile, accountInfo and accountModel
   * are all filled from here.
   */
  public final Applicant getApplicant() {
    return ModelFactory.provideModel(appModule, managerComponentFactoryProvider.get(), accountHolderProvider.get(), getContext(), featureFlagsProvider.get());
  }

  @Override
  public AppLinkConfig.AppLinkParams getPaymentProvider() {
    // Returns the cached AppLinkParams, which were built once with a Context from contextProvider.
    return appLinkParamsProvider.get();
  }

  @Override
  public void inject(AddContactActivity activity) {
    injectAddContactActivity(activity);
  }

  @CanIgnoreReturnValue
  public final ConfirmRegistrationActivity injectConfirmRegistrationActivity(
      ConfirmRegistrationActivity instance) {
    // This activity receives the runner, binder and shared FeatureFlags, in that order.
    instance.registrationUseCase = getUseCase();
    instance.presenter = getTrackingService();
    instance.userSession = featureFlagsProvider.get();
    return instance;
  }

  /**
   * Takes the same arguments as getApplicant() but goes through ManagerFactory. It
   * runs once per injection of PushViewModel, SettingsViewModel or CardsPagerAdapter and is never
   * cached.
   */
  public final AbstractProfileAuthenticator accountService() {
    return ManagerFactory.provideManager(appModule, managerComponentFactoryProvider.get(), accountHolderProvider.get(), getContext(), featureFlagsProvider.get());
  }

  @Override
  public AppConfigManager getSessionManager() {
    // This returns the same cached AppConfigManager that DeliveryAddressViewModel receives.
    return appConfigManagerProvider.get();
  }

  @Override
  public AppConfiguration getConfiguration() {
    // getCurrencySettings returns this same cached AppConfiguration.
    return configurationProvider.get();
  }

  @Override
  public AppConfiguration getCurrencySettings() {
    return configurationProvider.get();
  }

  @Override
  public LayoutHelper getLayoutHelper() {
    // Returns the cached LayoutHelper built from componentModule.
    return layoutHelperProvider.get();
  }

  @CanIgnoreReturnValue
  public final CountryCodePicker injectCountryCodePicker(CountryCodePicker instance) {
    // CountryCodePicker receives the shared ActivityFactory as uiFactory.
    instance.uiFactory = activityFactoryProvider.get();
    return instance;
  }

  @Override
  public void injectAccountInformationViewModel(
      AccountInformationViewModel accountInformationViewModel) {
    injectAccountInformationViewModelMembers(accountInformationViewModel);
  }

  @CanIgnoreReturnValue
  public final DeliveryAddressViewModel injectDeliveryAddressViewModelMembers(
      DeliveryAddressViewModel instance) {
    // The binder comes from a fresh call, while the next field is served from cache.
    instance.repository = getTrackingService();
    // appConfigManagerProvider is scoped. Whichever comes first, this injection or
    // getSessionManager(), creates it from contextProvider and featureFlagsProvider.
    instance.resourceManager = appConfigManagerProvider.get();
    return instance;
  }

  /**
   * This method sets nothing; the call returns without touching the activity. The same holds for
   * each of the empty inject methods below.
   */
  @Override
  public void injectProductDetails(ProductDetailsActivity activity) {
  }

  /**
   * This method takes a CardViewModel and sets nothing on it.
   */
  @Override
  public void injectSplashActivity(CardViewModel cardViewModel) {
  }

  @Override
  public void injectCommunicationSettings(CommunicationSettingsActivity activity) {
  }

  @Override
  public void injectPersonalDetails(PersonalDetailsActivity<BaseViewModel> activity) {
  }

  @Override
  public void injectResetPinSuccessActivity(ResetPinSuccessActivity activity) {
  }

  @Override
  public void injectEmploymentDetails(EmploymentDetailsActivity<BaseViewModel> activity) {
  }

  @Override
  public void injectDfFaqDetails(DfFaqDetailsActivity activity) {
  }

  @Override
  public void injectResetPinActivity(ResetPinActivity<ResetPinViewModel> activity) {
  }

  @Override
  public void injectRequestCallback(RequestCallbackActivity activity) {
  }

  @Override
  public void injectDfFaqs(DfFaqsActivity activity) {
  }

  @Override
  public void injectObsaVex(ObsaVexActivity activity) {
  }

  /**
   * Builder collects both modules. Its constructor is private, so instances come only from
   * AppComponentImpl.builder().
   */
  public static final class Builder {
    /**
     * This field stays null until componentModule() is called, and build() checks it.
     */
    public AppModule componentModule;

    public app.di.AppModule appModule;

    private Builder() {
    }

    public Builder appModule(app.di.AppModule appModule) {
      // checkNotNull throws as soon as null is passed, so a null module never reaches build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * build() creates a new component on each call. Two builds from one Builder share the module
     * objects but no cached instances.
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called. For
      // example, calling only appModule() fails here on the componentModule check.
      Preconditions.checkBuilderRequirement(componentModule, AppModule.class);
      Preconditions.checkBuilderRequirement(appModule, app.di.AppModule.class);
      return new AppComponentImpl(componentModule, appModule);
    }

    public Builder componentModule(AppModule componentModule) {
      // The same null rule as the appModule setter applies to this module.
      this.componentModule = Preconditions.checkNotNull(componentModule);
      return this;
    }
  }
}
