/*
 * Holds the app's dependency-injection components, feature callbacks and event handlers in public
 * static fields, so one screen or flow can store a value and any other can read it back without
 * passing references around. Values are written either through the setters or by assigning the
 * public fields directly, and the getters return whatever was last stored, null included. Four
 * handler setters keep the handler here and also register it with HandlerRegistry; four others,
 * plus putTokenHandler, register with HandlerRegistry only. getBillComponent looks in
 * HandlerRegistry first and only then in the billComponents map that putBillComponent fills.
 */
package app.di;

import app.di.component.BillerCatSubcomponent;
import app.events.HandlerRegistry;

import com.bridenix.dep.ui.AccountComponent;
import com.bridenix.dep.ui.BeneficiaryComponent;
import com.bridenix.dep.ui.BeneficiarySubcomponent;
import com.bridenix.dep.ui.ConfirmSubcomponent;
import com.bridenix.dep.ui.DetailComponent;
import com.bridenix.dep.ui.DocumentComponent;
import com.bridenix.dep.ui.EmptyComponent;
import com.bridenix.dep.ui.LocationsComponent;
import com.bridenix.dep.ui.MainComponent;
import com.bridenix.dep.ui.NewBeneficiaryComponent;
import com.bridenix.dep.ui.ReceiptComponent;
import com.bridenix.dep.ui.ProfileComponent;
import com.bridenix.dep.ui.ReceiptSubcomponent;
import com.bridenix.dep.ui.RootComponent;
import app.di2.ScreenComponent;
import com.bridenix.dep.ui.SecondaryComponent;
import com.bridenix.dep.ui.SelectTopicComponent;
import com.bridenix.dep.ui.SettingsComponent;
import com.bridenix.dep.ui.ShareComponent;
import com.bridenix.dep.ui.SplitBillShareComponent;
import com.bridenix.dep.ui.TransferBaseComponent;
import com.bridenix.dep.ui.UiComponent;
import com.bridenix.dep.ui.WelcomeSubcomponent;

import app.events.ConnectionHandler;
import app.events.ErrorHandler;
import app.events.FaultHandler;
import app.events.MessageHandler;
import app.events.ResultHandler;
import app.events.SessionHandler;
import app.events.SettingsHandler;
import app.events.StatusHandler;
import app.events.NamedTokenHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for components and handlers; most handlers are also forwarded to {@link HandlerRegistry}.
 */
public class AppRegistry {
    /**
     * receiptSubcomponent has a getter but no setter, and rootComponent and detailComponent have
     * setters but no getter, so those three are written or read through the field itself.
     */
    public static AccountComponent accountComponent;
    public static BeneficiaryComponent beneficiaryComponent;
    public static BeneficiarySubcomponent beneficiarySubcomponent;
    public static ConfirmSubcomponent confirmSubcomponent;
    public static DocumentComponent documentComponent;
    public static LocationsComponent locationsComponent;
    public static MainComponent mainComponent;
    public static NewBeneficiaryComponent newBeneficiaryComponent;
    public static ReceiptComponent receiptComponent;
    public static ReceiptSubcomponent receiptSubcomponent;
    public static RootComponent rootComponent;
    public static SessionHandler sessionHandler;
    public static SecondaryComponent secondaryComponent;
    /**
     * The root AppComponent. getComponent, getAppComponent and getInstance all read this one
     * field, so setComponent replaces what all three return.
     */
    public static AppComponent component;
    /**
     * The network component (Retrofit, OkHttp, policy prefix) that ServiceFactory builds services
     * from; AppStores.setUserComponent sets it.
     */
    public static NetworkComponent regionSelector;
    public static SelectTopicComponent selectTopicComponent;
    /**
     * Typed as app.tracking.config.AppComponent, a different interface from this package's
     * AppComponent held in component; the full name keeps the two apart.
     */
    public static app.tracking.config.AppComponent tracker;
    public static ShareComponent shareComponent;
    public static SplitBillShareComponent splitBillShareComponent;
    public static SettingsHandler settingsHandler;
    public static ErrorHandler errorHandler;
    public static TransferBaseComponent transferBaseComponent;
    public static UiComponent uiComponent;
    public static WelcomeSubcomponent welcomeSubcomponent;
    public static SettingsComponent settingsComponent;
    public static DetailComponent detailComponent;
    public static ScreenComponent screenComponent;
    public static StatusHandler statusHandler;

    /**
     * Getters only read their field and none builds a component when it is null, so a caller must
     * check for null or be sure the matching setter has already run.
     */
    public static ConfirmSubcomponent getConfirmSubcomponent() {
        return confirmSubcomponent;
    }

    public static void setScreenComponent(ScreenComponent screenComponent) {
        AppRegistry.screenComponent = screenComponent;
    }

    public static void setShareComponent(ShareComponent shareComponent) {
        AppRegistry.shareComponent = shareComponent;
    }

    public static ReceiptComponent getReceiptComponent() {
        return receiptComponent;
    }

    /**
     * Stores the handler for getStatusHandler and also registers it with HandlerRegistry.
     * Assigning the statusHandler field directly updates only the copy here and skips that
     * registration. setSessionHandler, setSettingsHandler and setErrorHandler follow the same
     * pattern.
     */
    public static void setStatusHandler(StatusHandler statusHandler) {
        AppRegistry.statusHandler = statusHandler;
        HandlerRegistry.setStatusHandler(statusHandler);
    }

    public static void setAccountComponent(AccountComponent accountComponent) {
        AppRegistry.accountComponent = accountComponent;
    }

    public static void setTransferBaseComponent(TransferBaseComponent transferBaseComponent) {
        AppRegistry.transferBaseComponent = transferBaseComponent;
    }

    public static SecondaryComponent getSecondaryComponent() {
        return secondaryComponent;
    }

    /**
     * Same store-and-forward as setStatusHandler: the field serves getSessionHandler, and
     * HandlerRegistry gets its own registration.
     */
    public static void setSessionHandler(SessionHandler sessionHandler) {
        AppRegistry.sessionHandler = sessionHandler;
        HandlerRegistry.setSessionHandler(sessionHandler);
    }

    public static app.tracking.config.AppComponent getTracker() {
        return tracker;
    }

    public static SettingsHandler getSettingsHandler() {
        return settingsHandler;
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static void setDocumentComponent(DocumentComponent documentComponent) {
        AppRegistry.documentComponent = documentComponent;
    }

    public static BeneficiarySubcomponent getBeneficiarySubcomponent() {
        return beneficiarySubcomponent;
    }

    public static void setConfirmSubcomponent(ConfirmSubcomponent confirmSubcomponent) {
        AppRegistry.confirmSubcomponent = confirmSubcomponent;
    }

    /**
     * Registers the handler under name in HandlerRegistry only. AppRegistry keeps no copy and has
     * no matching getter, so nothing in this class can return it.
     */
    public static void putTokenHandler(String name, NamedTokenHandler tokenHandler) {
        HandlerRegistry.putNamedTokenHandler(name, tokenHandler);
    }

    /**
     * Like setFaultHandler, setMessageHandler and setConnectionHandler, this only forwards to
     * HandlerRegistry and stores no field here.
     */
    public static void setResultHandler(ResultHandler resultHandler) {
        HandlerRegistry.setResultHandler(resultHandler);
    }

    public static void setReceiptComponent(ReceiptComponent receiptComponent) {
        AppRegistry.receiptComponent = receiptComponent;
    }

    public static UiComponent getUiComponent() {
        return uiComponent;
    }

    public static SelectTopicComponent getSelectTopicComponent() {
        return selectTopicComponent;
    }

    public static SplitBillShareComponent getSplitBillShareComponent() {
        return splitBillShareComponent;
    }

    public static void setSecondaryComponent(SecondaryComponent secondaryComponent) {
        AppRegistry.secondaryComponent = secondaryComponent;
    }

    public static LocationsComponent getLocationsComponent() {
        return locationsComponent;
    }

    public static void setDetailComponent(DetailComponent detailComponent) {
        AppRegistry.detailComponent = detailComponent;
    }

    public static BeneficiaryComponent getBeneficiaryComponent() {
        return beneficiaryComponent;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static NetworkComponent getRegionSelector() {
        return regionSelector;
    }

    public static void setRegionSelector(NetworkComponent regionSelector) {
        AppRegistry.regionSelector = regionSelector;
    }

    public static ReceiptSubcomponent getReceiptSubcomponent() {
        return receiptSubcomponent;
    }

    public static void setTracker(app.tracking.config.AppComponent tracker) {
        AppRegistry.tracker = tracker;
    }

    public static void setSettingsHandler(SettingsHandler settingsHandler) {
        AppRegistry.settingsHandler = settingsHandler;
        HandlerRegistry.setSettingsHandler(settingsHandler);
    }

    /**
     * Store-and-forward, as in setStatusHandler; writing errorHandler directly would leave
     * HandlerRegistry with the old handler.
     */
    public static void setErrorHandler(ErrorHandler errorHandler) {
        AppRegistry.errorHandler = errorHandler;
        HandlerRegistry.setErrorHandler(errorHandler);
    }

    public static SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public static ShareComponent getShareComponent() {
        return shareComponent;
    }

    public static void setBeneficiarySubcomponent(BeneficiarySubcomponent beneficiarySubcomponent) {
        AppRegistry.beneficiarySubcomponent = beneficiarySubcomponent;
    }

    public static MainComponent getMainComponent() {
        return mainComponent;
    }

    public static WelcomeSubcomponent getWelcomeSubcomponent() {
        return welcomeSubcomponent;
    }

    public static void setComponent(AppComponent component) {
        AppRegistry.component = component;
    }

    public static NewBeneficiaryComponent getNewBeneficiaryComponent() {
        return newBeneficiaryComponent;
    }

    public static void setFaultHandler(FaultHandler faultHandler) {
        HandlerRegistry.setFaultHandler(faultHandler);
    }

    public static ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    public static void setUiComponent(UiComponent uiComponent) {
        AppRegistry.uiComponent = uiComponent;
    }

    public static StatusHandler getStatusHandler() {
        return statusHandler;
    }

    public static AccountComponent getAccountComponent() {
        return accountComponent;
    }

    public static void setSelectTopicComponent(SelectTopicComponent selectTopicComponent) {
        AppRegistry.selectTopicComponent = selectTopicComponent;
    }

    public static TransferBaseComponent getTransferBaseComponent() {
        return transferBaseComponent;
    }

    public static void setSplitBillShareComponent(SplitBillShareComponent splitBillShareComponent) {
        AppRegistry.splitBillShareComponent = splitBillShareComponent;
    }

    public static void setLocationsComponent(LocationsComponent locationsComponent) {
        AppRegistry.locationsComponent = locationsComponent;
    }

    public static SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public static void setMessageHandler(MessageHandler messageHandler) {
        HandlerRegistry.setMessageHandler(messageHandler);
    }

    public static void setMainComponent(MainComponent mainComponent) {
        AppRegistry.mainComponent = mainComponent;
    }

    public static void setWelcomeSubcomponent(WelcomeSubcomponent welcomeSubcomponent) {
        AppRegistry.welcomeSubcomponent = welcomeSubcomponent;
    }

    public static void setBeneficiaryComponent(BeneficiaryComponent beneficiaryComponent) {
        AppRegistry.beneficiaryComponent = beneficiaryComponent;
    }

    public static void setNewBeneficiaryComponent(NewBeneficiaryComponent newBeneficiaryComponent) {
        AppRegistry.newBeneficiaryComponent = newBeneficiaryComponent;
    }

    public static void setConnectionHandler(ConnectionHandler connectionHandler) {
        HandlerRegistry.setConnectionHandler(connectionHandler);
    }

    public static void setRootComponent(RootComponent rootComponent) {
        AppRegistry.rootComponent = rootComponent;
    }

    public static DocumentComponent getDocumentComponent() {
        return documentComponent;
    }

    public static void setSettingsComponent(SettingsComponent settingsComponent) {
        AppRegistry.settingsComponent = settingsComponent;
    }

    /**
     * Takes any object and does nothing with it; calling it changes no field here.
     */
    public static void noOpInit(Object component) {
    }

    /**
     * Feature components kept for the screens that build them and the modules that read them back;
     * each stays null until its screen has built it.
     */
    public static UiComponent beneficiaryToaster;
    /**
     * Seven fields in this block (loginHelper, transferHelper, operatingSession, cachedComponent,
     * currentComponent, paymentComponent, transferComponent) share the type BeneficiaryComponent.
     * The compiler will not catch a component written to the wrong one, because only the field
     * name tells them apart.
     */
    public static BeneficiaryComponent loginHelper;
    public static BeneficiaryComponent transferHelper;
    public static TransferBaseComponent loginSession;
    public static BeneficiaryComponent operatingSession;
    public static BeneficiaryComponent cachedComponent;
    public static BeneficiaryComponent currentComponent;
    public static NewBeneficiaryComponent formComponent;
    public static RootComponent layoutHelper;
    public static SplitBillShareComponent activityComponent;
    public static SelectTopicComponent leaveInquiryComponent;
    public static AccountComponent solroTixComponent;
    public static BeneficiaryComponent paymentComponent;
    public static BeneficiaryComponent transferComponent;
    public static ProfileComponent profileComponent;
    public static WelcomeSubcomponent settingsStore;
    public static BillerCatSubcomponent lockManager;
    public static app.di5.ServiceScreenComponent drawerHelper;
    public static app.di5.ActivityComponent animator;
    public static app.di5.FormComponent scanner;
    public static app.di4.PreferredLanguageComponent preferredLanguageComponent;

    /**
     * Setters exist in this block for solroTixComponent, drawerHelper, animator and scanner, plus
     * forwardV4Event for preferredLanguageComponent and setScope for formComponent. loginHelper,
     * loginSession, settingsStore and lockManager have getters only, and the remaining fields are
     * reached through the field itself.
     */
    public static void setSolroTixComponent(AccountComponent solroTixComponent) {
        AppRegistry.solroTixComponent = solroTixComponent;
    }

    public static BeneficiaryComponent getLoginHelper() {
        return loginHelper;
    }

    public static TransferBaseComponent getLoginSession() {
        return loginSession;
    }

    public static WelcomeSubcomponent getSettingsStore() {
        return settingsStore;
    }

    public static BillerCatSubcomponent getLockManager() {
        return lockManager;
    }

    public static void setDrawerHelper(app.di5.ServiceScreenComponent drawerHelper) {
        AppRegistry.drawerHelper = drawerHelper;
    }

    public static void setAnimator(app.di5.ActivityComponent animator) {
        AppRegistry.animator = animator;
    }

    public static void setScanner(app.di5.FormComponent scanner) {
        AppRegistry.scanner = scanner;
    }

    /**
     * Only assigns preferredLanguageComponent; it sends nothing to HandlerRegistry or anywhere
     * else.
     */
    public static void forwardV4Event(app.di4.PreferredLanguageComponent component) {
        AppRegistry.preferredLanguageComponent = component;
    }

    /**
     * The use-case components AppFlow builds for a state and clears when the state ends; each
     * use case injects itself from its own one.
     */
    public static app.di2.InjectionComponent loadBeneficiaryDetailsComponent;
    public static app.di2.ResetMobileNumberComponent resetMobileNumberComponent;
    public static app.di2.AppInjectorComponent loadTransactionsComponent;
    public static app.di2.AppGraph oneTimeBillPayComponent;
    public static app.di2.RefundTransactionsComponent refundTransactionsComponent;
    public static app.di2.LoadProfileComponent loadProfileComponent;
    public static app.di2.AuthenticateOtpComponent authenticateOtpComponent;
    public static app.di2.FeatureComponent initComponent;
    public static app.di2.ExitAppComponent exitAppComponent;
    public static app.di2.ActivateBeneficiaryComponent activateBeneficiaryComponent;
    public static app.di2.RedeemRewardsComponent redeemRewardsComponent;

    /**
     * These setters store their argument as given, null included, so passing null empties a slot.
     * Only setOneTimeBillPayComponent does anything more than assign.
     */
    public static void setLoadBeneficiaryDetailsComponent(app.di2.InjectionComponent component) {
        AppRegistry.loadBeneficiaryDetailsComponent = component;
    }

    public static void setResetMobileNumberComponent(app.di2.ResetMobileNumberComponent component) {
        AppRegistry.resetMobileNumberComponent = component;
    }

    public static void setLoadTransactionsComponent(app.di2.AppInjectorComponent component) {
        AppRegistry.loadTransactionsComponent = component;
    }

    /** The bill-pay flow's component also injects the payment its flow goes on to (TransferPaymentUseCase). */
    public static void setOneTimeBillPayComponent(app.di2.AppGraph component) {
        AppRegistry.oneTimeBillPayComponent = component;
        // Because of the null check, clearing the slot with null leaves the last non-null
        // component still registered as HandlerRegistry's generic event handler. Only a non-null
        // component replaces that registration.
        if (component != null) app.events.HandlerRegistry.setGenericEventHandler(component);
    }

    public static void setRefundTransactionsComponent(app.di2.RefundTransactionsComponent component) {
        AppRegistry.refundTransactionsComponent = component;
    }

    public static void setLoadProfileComponent(app.di2.LoadProfileComponent component) {
        AppRegistry.loadProfileComponent = component;
    }

    public static void setAuthenticateOtpComponent(app.di2.AuthenticateOtpComponent component) {
        AppRegistry.authenticateOtpComponent = component;
    }

    public static void setInitComponent(app.di2.FeatureComponent component) {
        AppRegistry.initComponent = component;
    }

    public static void setExitAppComponent(app.di2.ExitAppComponent component) {
        AppRegistry.exitAppComponent = component;
    }

    public static void setActivateBeneficiaryComponent(app.di2.ActivateBeneficiaryComponent component) {
        AppRegistry.activateBeneficiaryComponent = component;
    }

    public static void setRedeemRewardsComponent(app.di2.RedeemRewardsComponent component) {
        AppRegistry.redeemRewardsComponent = component;
    }

    /** The payment session's subcomponent AppFlow keeps while a bill payment or transfer runs. */
    public static app.di2.SubComponent mediaHelper;

    /**
     * mediaHelper, appToken and dataHelper have getters but no setters in this class, so they are
     * filled by assigning the field.
     */
    public static app.di2.SubComponent getMediaHelper() {
        return mediaHelper;
    }

    /** The bill payment screens' subcomponent, the same one AppFlow sets as loginSession. */
    public static app.di.component.BillDetailsSubcomponent appToken;

    public static app.di.component.BillDetailsSubcomponent getAppToken() {
        return appToken;
    }

    /** The component FilterTransactions injects itself from. */
    public static app.di2.InjectorComponent dataHelper;

    public static app.di2.InjectorComponent getDataHelper() {
        return dataHelper;
    }

    /**
     * Registered feature sources the shared modules read on each request; each stays null until
     * its feature registers one, and the modules fall back to their empty listeners meanwhile.
     */
    public static javax.inject.Provider<app.login.di.LoginComponent> deviceRegistry;
    /**
     * Every slot in this block has a plain getter and setter pair below that stores the value as
     * given. None of them checks for null or for an earlier registration, so a second setter call
     * replaces the first without notice.
     */
    public static HistoryFetcher historyFetcher;
    public static ReceiptBuilder receiptBuilder;
    public static ReportGenerator reportGenerator;
    public static AuthSession authSession;
    public static TransitionHelper transitionHelper;
    public static Billing billing;
    public static ScrollHelper scrollHelper;
    /**
     * cacheHelper and sessionKeeper hold whole components rather than one of the callback
     * interfaces declared below.
     */
    public static app.di4.TransferComponent cacheHelper;
    public static javax.inject.Provider<app.view.LocationViews.LocationPresenter> ledgerCache;
    public static app.di2.LogoutComponent sessionKeeper;
    public static FileStore fileStore;
    public static TransferCache transferCache;
    public static PushClient pushClient;
    /** The bill item subcomponents by item id. */
    public static final Map<String, app.di.component.BillItemSubcomponent> billComponents = new HashMap<>();

    /** The registered login listener and the implementation the shared login component forwards to. */
    public interface HistoryFetcher extends javax.inject.Provider<app.login.di.LoginComponent> {
        /**
         * Because HistoryFetcher extends Provider<LoginComponent>, one implementation can also be
         * passed to setDeviceRegistry, serving get() there and getLoginListener here.
         */
        contracts.LoginContract.LoginPresenter getLoginListener();
    }

    /**
     * ReceiptBuilder through PushClient each have one abstract method, so a lambda or method
     * reference can implement them; for example setReceiptBuilder(() -> actions), where actions is
     * a PaymentActions.
     */
    public interface ReceiptBuilder {
        app.billpayment.callback.PaymentContracts.PaymentActions getPaymentActions();
    }

    /**
     * Returns the same PaymentActions type as ReceiptBuilder but is a separate interface with its
     * own slot, so payment and remittance actions are registered independently.
     */
    public interface ReportGenerator {
        app.billpayment.callback.PaymentContracts.PaymentActions getRemittanceActions();
    }

    public interface AuthSession {
        app.billpayment.callback.ReceiptContracts.ReceiptPresenter getReceiptPresenter();
    }

    public interface TransitionHelper {
        app.billpayment.callback.TransferContracts.TransferPresenter getTransferPresenter();
    }

    public interface Billing {
        app.view.AddressListViews.AddressListPresenter getAddressListPresenter();
    }

    public interface ScrollHelper {
        app.billpayment.callback.BillPaymentContracts.BillPresenter getBillPresenter();
    }

    public interface FileStore {
        app.view.DeviceViews.DevicePresenter getDevicePresenter();
    }

    public interface TransferCache {
        app.view.AddressViews.AddressPresenter getAddressPresenter();
    }

    public interface PushClient {
        app.view.PlanListViews.PlanPresenter createPresenter();
    }

    /**
     * Calling get() on the Provider read here runs the source registered at that moment. A
     * LoginComponent kept from an earlier get() is not updated when setDeviceRegistry later
     * installs a different provider.
     */
    public static javax.inject.Provider<app.login.di.LoginComponent> getDeviceRegistry() {
        return deviceRegistry;
    }

    public static void setDeviceRegistry(javax.inject.Provider<app.login.di.LoginComponent> deviceRegistry) {
        AppRegistry.deviceRegistry = deviceRegistry;
    }

    public static HistoryFetcher getHistoryFetcher() {
        return historyFetcher;
    }

    public static void setHistoryFetcher(HistoryFetcher historyFetcher) {
        AppRegistry.historyFetcher = historyFetcher;
    }

    public static ReceiptBuilder getReceiptBuilder() {
        return receiptBuilder;
    }

    public static void setReceiptBuilder(ReceiptBuilder receiptBuilder) {
        AppRegistry.receiptBuilder = receiptBuilder;
    }

    public static ReportGenerator getReportGenerator() {
        return reportGenerator;
    }

    public static void setReportGenerator(ReportGenerator reportGenerator) {
        AppRegistry.reportGenerator = reportGenerator;
    }

    public static AuthSession getAuthSession() {
        return authSession;
    }

    public static void setAuthSession(AuthSession authSession) {
        AppRegistry.authSession = authSession;
    }

    public static TransitionHelper getTransitionHelper() {
        return transitionHelper;
    }

    public static void setTransitionHelper(TransitionHelper transitionHelper) {
        AppRegistry.transitionHelper = transitionHelper;
    }

    public static Billing getBilling() {
        return billing;
    }

    public static void setBilling(Billing billing) {
        AppRegistry.billing = billing;
    }

    public static ScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    public static void setScrollHelper(ScrollHelper scrollHelper) {
        AppRegistry.scrollHelper = scrollHelper;
    }

    public static app.di4.TransferComponent getCacheHelper() {
        return cacheHelper;
    }

    public static void setCacheHelper(app.di4.TransferComponent cacheHelper) {
        AppRegistry.cacheHelper = cacheHelper;
    }

    public static javax.inject.Provider<app.view.LocationViews.LocationPresenter> getLedgerCache() {
        return ledgerCache;
    }

    public static void setLedgerCache(javax.inject.Provider<app.view.LocationViews.LocationPresenter> ledgerCache) {
        AppRegistry.ledgerCache = ledgerCache;
    }

    public static app.di2.LogoutComponent getSessionKeeper() {
        return sessionKeeper;
    }

    public static void setSessionKeeper(app.di2.LogoutComponent sessionKeeper) {
        AppRegistry.sessionKeeper = sessionKeeper;
    }

    public static FileStore getFileStore() {
        return fileStore;
    }

    public static void setFileStore(FileStore fileStore) {
        AppRegistry.fileStore = fileStore;
    }

    public static TransferCache getTransferCache() {
        return transferCache;
    }

    public static void setTransferCache(TransferCache transferCache) {
        AppRegistry.transferCache = transferCache;
    }

    public static PushClient getPushClient() {
        return pushClient;
    }

    public static void setPushClient(PushClient pushClient) {
        AppRegistry.pushClient = pushClient;
    }

    public static app.di5.ServiceScreenComponent getDrawerHelper() {
        return drawerHelper;
    }

    /** A bill row's component: the one its bill's flow (AppFlow, flow 61) registered under the bill id. */
    public static app.di.component.BillItemSubcomponent getBillComponent(String itemId) {
        // Asks HandlerRegistry for the token handler under itemId first. When that handler is an
        // AlternateTokenComponent, its getHandler() result is returned even if billComponents also
        // holds an entry for the same id.
        app.events.AlternateTokenHandler flow = app.events.HandlerRegistry.getAlternateTokenHandler(itemId);
        // A null result fails instanceof too, so it falls through to the map. For example, if
        // HandlerRegistry yields nothing of that type for "b1" but putBillComponent("b1", c) ran,
        // c is returned; with neither, the result is null.
        if (flow instanceof app.di2.AlternateTokenComponent) return ((app.di2.AlternateTokenComponent) flow).getHandler();
        return billComponents.get(itemId);
    }

    /**
     * Puts into a plain HashMap, so a second call with the same itemId replaces the earlier
     * component, and null keys and values are accepted. The map has no synchronization of its own,
     * so callers must not write to it from several threads at once.
     */
    public static void putBillComponent(String itemId, app.di.component.BillItemSubcomponent component) {
        billComponents.put(itemId, component);
    }

    /** Clears or replaces the beneficiary form component before the form rebuilds it. */
    public static void setScope(NewBeneficiaryComponent scope) {
        AppRegistry.formComponent = scope;
    }

    public static AppComponent getAppComponent() {
        return component;
    }

    /** The root component; the same one getComponent returns. */
    public static AppComponent getInstance() {
        return component;
    }
}
