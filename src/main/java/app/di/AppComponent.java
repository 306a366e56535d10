/*
 * Declares the app-wide object graph as an interface with two kinds of methods: void methods that
 * take a target object and fill in its injected members, and no-argument getters that hand out
 * shared objects. Several getters with different names declare the same return type, and the two
 * int getters differ only by their @Named string. AppRegistry keeps one instance in its static
 * component field, and getComponent, getAppComponent and getInstance all return that field, so
 * callers get null until setComponent has run.
 */
package app.di;

import android.content.Context;

import app.actions.ActionsViewModel;
import app.card.ui.CardPinViewModel;
import ui.cards.CardsPagerAdapter;
import countrypicker.CountryCodePicker;
import app.concierge.PushViewModel;
import app.context.Payee;
import app.deeplink.AppLinkConfig.AppLinkParams;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.AnalyticsHolder;
import app.flow2.BiometricManager.DeviceHolder;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.login.CredentialStore;
import app.model2.AccountProvider;
import app.payment.FeatureFlags;
import app.payment.SettingsSource;
import app.profile.ProfileViewModel;
import app.resetpin.ResetPinViewModel;
import app.transactionsfilter.TransactionFilterState;
import app.update2.AppUpdateHolder;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.AuthenticatorImpl.AuthenticatorDependency;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import com.bridenix.banking.RefundRepository.RefundCache;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.AccountsManager;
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
import com.bridenix.ui.solrotix.SolroTixActivity;
import com.bridenix.ui.main.MainViewModel;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Named;

import onboarding.AppViewModel;
import onboarding.DeviceErrorViewModel;
import onboarding.LivenessConfirmedViewModel;
import onboarding.LivenessViewModel;
import onboarding.NfcGetReadyViewModel;
import onboarding.OcrScanViewModel;
import onboarding.SecondDeviceLoginViewModel;

import legal.LegalViewModel;

import lib.ibm.model.Device;
import lib.ibm.uc.BaseUseCase.UseCaseModule;

import injection.ActivityInjector;

import app.activity.ActivityHolder;

import settings.SettingsViewModel;



public interface AppComponent {

  void injectPaymentDialog(PushViewModel target);

  void injectTransactionsView(AnalyticsHolder target);

  void injectRecipientFragment(LivenessViewModel target);

  void injectBillFragment(LivenessConfirmedViewModel target);

  ActivityInjector getTrackingService();

  /**
   * inject is overloaded on the target's type, and Java picks the overload from the argument's
   * static type. A caller holding the object as a supertype, such as Object or a base class, gets
   * a compile error or a different overload instead of this one.
   */
  void inject(BiometricViewModel target);

  RefundCache getApiService();

  TransactionFilterState getNetworkClient();

  void injectOtpFragment(OcrScanViewModel target);

  void inject(AccountInformationActivity target);

  FeatureFlags getSessionStore();

  void injectContactsFragment(NfcGetReadyViewModel target);

  SettingsSource getLocaleHelper();

  void injectSplashActivity(CardViewModel target);

  void inject(ChangeCategoryActivity target);

  KeepAliveScheduler getPreferences();

  CredentialStore getCryptoHelper();

  void injectWalletFragment(SettingsViewModel target);

  AccountsManager getNavigator();

  void injectSummaryFragment(AppViewModel target);

  void injectReportFragment(SecondDeviceLoginViewModel target);

  void inject(HelpActivity target);

  void injectRequestMoneyActivity(RequestMoneyActivity target);

  DeviceHolder getDataSource();

  LocaleUtils getRepository();

  UiValidation getResourceProvider();

  ConfigStore getUserManager();

  /**
   * This is app.payment.ComponentFactory, a different type from the imported com.bridenix.manager
   * ComponentFactory returned by getAccountManager. The qualified name keeps the two keys apart.
   */
  app.payment.ComponentFactory getConfig();

  BeneficiaryStore getMfpClient();

  AuthenticatorDependency getAuthenticator();

  void inject(ActionsViewModel target);

  ActivityFactory getActivityFactory();

  AccountStore getFeatureFlags();

  void injectResetPinSuccessActivity(ResetPinSuccessActivity target);

  void inject(TransactionLocationActivity target);

  UseCase2<FlowState> getUseCase();

  /**
   * Only returns the handler; nothing in this interface installs it on any thread.
   */
  Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();

  void injectLegalViewModel(LegalViewModel target);

  FingerprintAuthenticator getCache();

  @Named("graph drag speed")
  int getGraphDragSpeed();

  ComponentFactory getAccountManager();

  void inject(MainViewModel target);

  void inject(SplitBillActivity target);

  void inject(ProfileViewModel target);

  void injectBaseFragment(DeviceErrorViewModel target);

  void inject(CardsPagerAdapter target);

  void inject(CountryCodePicker picker);

  /**
   * The parameter is the parameterized FilterActivity<FilterViewModel>, so a FilterActivity
   * declared with another type argument is not assignable to it and will not compile here.
   */
  void inject(FilterActivity<FilterViewModel> filterActivity);

  void injectNoticeFragment(CardPinViewModel target);

  @Named("graph window size")
  int getGraphWindowSize();

  Context getContext();

  AccountHolder getManagerConfig();

  /**
   * As with the filter activity, only a ResetPinActivity typed on ResetPinViewModel can be passed.
   */
  void injectResetPinActivity(ResetPinActivity<ResetPinViewModel> target);

  Payee getMessageBus();

  Device getDevice();

  void injectSolroTixActivity(SolroTixActivity activity);

  AccountProvider getBillingService();

  UseCaseModule system();

  void injectTransferInquiryActivity(TransferInquiryActivity target);

  ActivityHolder<BaseActivity> getBaseActivityInjector();

  @Named("app version")
  String version();

  AppUpdateHolder getLocationHelper();

  AppLinkParams getPaymentProvider();

  void inject(AddContactActivity addContactActivity);

  AppConfigManager getSessionManager();

  void injectAccountInformationViewModel(AccountInformationViewModel target);

  /**
   * This and the next four getters repeat return types declared above: BeneficiaryStore
   * (getMfpClient), Payee (getMessageBus), ActivityHolder<BaseActivity> (getBaseActivityInjector),
   * app.payment.ComponentFactory (getConfig) and AccountStore (getFeatureFlags). A change to one
   * of those types affects both names.
   */
  BeneficiaryStore networkService();

  Payee httpClient();

  ActivityHolder<BaseActivity> activityHolder();

  app.payment.ComponentFactory planSettings();

  AccountStore accountStore();

  /** Injects the card PIN view model, as injectNoticeFragment does. */
  void setPushClient(CardPinViewModel target);

  /** The app-wide settings: default currency and phone number settings. */
  AppConfiguration getConfiguration();

  /** The same AppConfiguration as getConfiguration(), read for its default currency. */
  AppConfiguration getCurrencySettings();

  /**
   * LayoutHelper, like AppConfiguration above, has no import, so it names a type in this app.di
   * package.
   */
  LayoutHelper getLayoutHelper();
}
