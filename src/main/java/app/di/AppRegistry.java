package app.di;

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

import handlers.AccountHelper;
import handlers.AlertHandler;
import handlers.AnalyticsHandler;
import handlers.BeneficiaryHandler;
import handlers.BillHandler;
import handlers.BiometricHandler;
import handlers.CardHandler;
import handlers.ChatHandler;
import app.events.ConnectionHandler;
import handlers.ContactHandler;
import handlers.DepositHandler;
import handlers.DeviceHandler;
import app.events.ErrorHandler;
import handlers.ExchangeHandler;
import app.events.FaultHandler;
import handlers.FeedbackHandler;
import handlers.LanguageHandler;
import handlers.LoanHandler;
import handlers.LocationHandler;
import handlers.LoginHandler;
import handlers.LogoutHandler;
import app.events.MessageHandler;
import handlers.NavigationHandler;
import handlers.NotificationHandler;
import handlers.OfferHandler;
import handlers.OtpHandler;
import handlers.PaymentHandler;
import handlers.PinHandler;
import handlers.ProfileHandler;
import handlers.QrHandler;
import handlers.RegistrationHandler;
import app.events.ResultHandler;
import handlers.RewardHandler;
import handlers.SecurityCheckHandler;
import handlers.SecurityHandler;
import app.events.SessionHandler;
import handlers.SessionTimeoutHandler;
import app.events.SettingsHandler;
import handlers.StatementHandler;
import handlers.StatusChangeHandler;
import app.events.StatusHandler;
import handlers.StatusUpdateHandler;
import handlers.TimeoutHandler;
import app.events.TokenHandler;

import java.util.HashMap;
import java.util.Map;

import modules.DetailModule;
import modules.GlobalModule;
import modules.HelperModule;
import modules.RootModule;

import tracking.TrackingConfig;

/**
 * Static holder for components and handlers; most handlers are also forwarded to {@link HandlerRegistry}.
 */
public class AppRegistry {
    /**
     * Every field is a public mutable static and reads null until its setter runs. Writing a field
     * directly skips the HandlerRegistry forwarding that some setters add. Nothing here locks or
     * uses volatile, so the Java memory model gives no visibility guarantee for a value set on one
     * thread and read on another.
     */
    public static StatusChangeHandler statusChangeHandler;
    public static AccountComponent accountComponent;
    public static BeneficiaryComponent beneficiaryComponent;
    public static BeneficiaryHandler beneficiaryHandler;
    public static BeneficiarySubcomponent beneficiarySubcomponent;
    public static ConfirmSubcomponent confirmSubcomponent;
    public static DocumentComponent documentComponent;
    public static LocationsComponent locationsComponent;
    public static CardHandler cardHandler;
    public static MainComponent mainComponent;
    public static LoginHandler loginHandler;
    public static NewBeneficiaryComponent newBeneficiaryComponent;
    public static LogoutHandler logoutHandler;
    public static ReceiptComponent receiptComponent;
    public static OtpHandler otpHandler;
    public static ReceiptSubcomponent receiptSubcomponent;
    public static RootComponent rootComponent;
    public static RootModule rootModule;
    public static PinHandler pinHandler;
    public static TrackingConfig trackingConfig;
    public static SessionHandler sessionHandler;
    public static DeviceHandler deviceHandler;
    public static SecondaryComponent secondaryComponent;
    public static ProfileHandler profileHandler;
    public static RegistrationHandler registrationHandler;
    public static AppComponent component;
    public static PaymentHandler paymentHandler;
    public static BillHandler billHandler;
    public static SelectTopicComponent selectTopicComponent;
    public static StatementHandler statementHandler;
    public static NotificationHandler notificationHandler;
    public static LocationHandler locationHandler;
    public static TrackerComponent tracker;
    public static ShareComponent shareComponent;
    public static ContactHandler contactHandler;
    public static SplitBillShareComponent splitBillShareComponent;
    public static SettingsHandler settingsHandler;
    public static LanguageHandler languageHandler;
    public static ErrorHandler errorHandler;
    public static NavigationHandler navigationHandler;
    public static BiometricHandler biometricHandler;
    public static ChatHandler chatHandler;
    public static OfferHandler offerHandler;
    public static RewardHandler rewardHandler;
    public static LoanHandler loanHandler;
    public static TransferBaseComponent transferBaseComponent;
    public static DepositHandler depositHandler;
    public static ExchangeHandler exchangeHandler;
    public static UiComponent uiComponent;
    public static FeedbackHandler feedbackHandler;
    public static AlertHandler alertHandler;
    public static SecurityCheckHandler securityCheckHandler;
    public static WelcomeSubcomponent welcomeSubcomponent;
    public static SettingsComponent settingsComponent;
    public static SecurityHandler securityHandler;
    public static TimeoutHandler timeoutHandler;
    public static GlobalModule globalModule;
    public static AnalyticsHandler analyticsHandler;
    public static DetailComponent detailComponent;
    public static QrHandler qrHandler;
    public static ScreenComponent screenComponent;
    public static StatusHandler statusHandler;
    /**
     * Keyed by name, and HashMap accepts one null key. Only putAccountHelper keeps this map and
     * HandlerRegistry in step. A direct put or remove on the map updates this side alone.
     */
    public static Map<String, AccountHelper> accountHelpers = new HashMap<>();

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

    public static void setLoanHandler(LoanHandler loanHandler) {
        AppRegistry.loanHandler = loanHandler;
        // Keeps this field and HandlerRegistry in step. A null argument is stored here and passed
        // on unchanged.
        HandlerRegistry.setLoanHandler(loanHandler);
    }

    public static void setStatementHandler(StatementHandler statementHandler) {
        AppRegistry.statementHandler = statementHandler;
        HandlerRegistry.setStatementHandler(statementHandler);
    }

    public static OtpHandler getOtpHandler() {
        return otpHandler;
    }

    public static void setStatusHandler(StatusHandler statusHandler) {
        AppRegistry.statusHandler = statusHandler;
        // The HandlerRegistry status slot is shared with setStatusUpdateHandler and
        // setStatusChangeHandler. A later call to either replaces this handler there, but not in
        // the statusHandler field.
        HandlerRegistry.setStatusHandler(statusHandler);
    }

    /**
     * The map returns null for a name never registered, or one removed by a null helper. In that
     * case this throws NullPointerException instead of returning null.
     */
    public static HelperModule getHelperModule(String name) {
        return accountHelpers.get(name).getModule();
    }

    public static void setAccountComponent(AccountComponent accountComponent) {
        AppRegistry.accountComponent = accountComponent;
    }

    public static LanguageHandler getLanguageHandler() {
        return languageHandler;
    }

    public static void setStatusUpdateHandler(StatusUpdateHandler statusUpdateHandler) {
        // No field is stored; this only replaces HandlerRegistry's status handler.
        // setStatusHandler, setStatusChangeHandler and this method share that one slot, and the
        // last call wins there. Meanwhile getStatusHandler still returns whatever setStatusHandler
        // last stored.
        HandlerRegistry.setStatusHandler(statusUpdateHandler);
    }

    public static PinHandler getPinHandler() {
        return pinHandler;
    }

    public static void setRegistrationHandler(RegistrationHandler registrationHandler) {
        AppRegistry.registrationHandler = registrationHandler;
        HandlerRegistry.setRegistrationHandler(registrationHandler);
    }

    public static NavigationHandler getNavigationHandler() {
        return navigationHandler;
    }

    public static void setTransferBaseComponent(TransferBaseComponent transferBaseComponent) {
        AppRegistry.transferBaseComponent = transferBaseComponent;
    }

    public static SecondaryComponent getSecondaryComponent() {
        return secondaryComponent;
    }

    public static void setLocationHandler(LocationHandler locationHandler) {
        // Stores locally only; unlike setters such as setLoanHandler, nothing reaches
        // HandlerRegistry. The same holds for the card, bill, logout, OTP, language, PIN,
        // navigation, notification, analytics, feedback, beneficiary and timeout setters.
        AppRegistry.locationHandler = locationHandler;
    }

    public static ExchangeHandler getExchangeHandler() {
        return exchangeHandler;
    }

    public static void setSessionHandler(SessionHandler sessionHandler) {
        AppRegistry.sessionHandler = sessionHandler;
        HandlerRegistry.setSessionHandler(sessionHandler);
    }

    public static DetailComponent getDetailComponent() {
        // May hold a DetailModule if setDetailModule ran after setDetailComponent.
        return detailComponent;
    }

    public static void setOfferHandler(OfferHandler offerHandler) {
        AppRegistry.offerHandler = offerHandler;
        HandlerRegistry.setOfferHandler(offerHandler);
    }

    public static BiometricHandler getBiometricHandler() {
        return biometricHandler;
    }

    public static void setDeviceHandler(DeviceHandler deviceHandler) {
        AppRegistry.deviceHandler = deviceHandler;
        HandlerRegistry.setDeviceHandler(deviceHandler);
    }

    public static TrackerComponent getTracker() {
        return tracker;
    }

    public static void setCardHandler(CardHandler cardHandler) {
        AppRegistry.cardHandler = cardHandler;
    }

    public static SettingsHandler getSettingsHandler() {
        return settingsHandler;
    }

    public static void setBillHandler(BillHandler billHandler) {
        AppRegistry.billHandler = billHandler;
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static void setLogoutHandler(LogoutHandler logoutHandler) {
        AppRegistry.logoutHandler = logoutHandler;
    }

    public static SecurityHandler getSecurityHandler() {
        return securityHandler;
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

    public static NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public static void putTokenHandler(String name, TokenHandler tokenHandler) {
        // Named token handlers live only in HandlerRegistry, with no local map or getter.
        HandlerRegistry.putNamedTokenHandler(name, tokenHandler);
    }

    public static TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    public static void setResultHandler(ResultHandler resultHandler) {
        // This setter and setFaultHandler, setMessageHandler and setConnectionHandler keep no
        // field here. Nothing in this class can read these values back.
        HandlerRegistry.setResultHandler(resultHandler);
    }

    public static LoginHandler getLoginHandler() {
        return loginHandler;
    }

    public static void setReceiptComponent(ReceiptComponent receiptComponent) {
        AppRegistry.receiptComponent = receiptComponent;
    }

    public static FeedbackHandler getFeedbackHandler() {
        return feedbackHandler;
    }

    public static void setOtpHandler(OtpHandler otpHandler) {
        AppRegistry.otpHandler = otpHandler;
    }

    public static UiComponent getUiComponent() {
        return uiComponent;
    }

    /** A null helper removes the entry for the name. */
    public static void putAccountHelper(String name, AccountHelper accountHelper) {
        if (accountHelper != null) {
            accountHelpers.put(name, accountHelper);
        } else {
            accountHelpers.remove(name);
        }
        // Runs in both branches. HandlerRegistry therefore also receives the null that removed the
        // local entry.
        HandlerRegistry.putAccountHelper(name, accountHelper);
    }

    public static PaymentHandler getPaymentHandler() {
        return paymentHandler;
    }

    public static void setLanguageHandler(LanguageHandler languageHandler) {
        AppRegistry.languageHandler = languageHandler;
    }

    public static SelectTopicComponent getSelectTopicComponent() {
        return selectTopicComponent;
    }

    public static void setPinHandler(PinHandler pinHandler) {
        AppRegistry.pinHandler = pinHandler;
    }

    public static RewardHandler getRewardHandler() {
        return rewardHandler;
    }

    public static void setNavigationHandler(NavigationHandler navigationHandler) {
        AppRegistry.navigationHandler = navigationHandler;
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

    public static void setExchangeHandler(ExchangeHandler exchangeHandler) {
        AppRegistry.exchangeHandler = exchangeHandler;
        HandlerRegistry.setExchangeHandler(exchangeHandler);
    }

    public static AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }

    public static StatusChangeHandler getStatusChangeHandler() {
        return statusChangeHandler;
    }

    public static void setDetailComponent(DetailComponent detailComponent) {
        AppRegistry.detailComponent = detailComponent;
    }

    public static AlertHandler getAlertHandler() {
        return alertHandler;
    }

    public static BeneficiaryComponent getBeneficiaryComponent() {
        return beneficiaryComponent;
    }

    public static void setBiometricHandler(BiometricHandler biometricHandler) {
        AppRegistry.biometricHandler = biometricHandler;
        HandlerRegistry.setBiometricHandler(biometricHandler);
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static ReceiptSubcomponent getReceiptSubcomponent() {
        return receiptSubcomponent;
    }

    public static void setTracker(TrackerComponent tracker) {
        AppRegistry.tracker = tracker;
    }

    public static ContactHandler getContactHandler() {
        return contactHandler;
    }

    public static SecurityCheckHandler getSecurityCheckHandler() {
        return securityCheckHandler;
    }

    public static void setSettingsHandler(SettingsHandler settingsHandler) {
        AppRegistry.settingsHandler = settingsHandler;
        HandlerRegistry.setSettingsHandler(settingsHandler);
    }

    public static ChatHandler getChatHandler() {
        return chatHandler;
    }

    public static RootComponent getRootComponent() {
        // May return a RootModule, a ReceiptSubcomponent or a plain RootComponent, depending on
        // which of the three setters ran last.
        return rootComponent;
    }

    public static void setErrorHandler(ErrorHandler errorHandler) {
        AppRegistry.errorHandler = errorHandler;
        HandlerRegistry.setErrorHandler(errorHandler);
    }

    public static BeneficiaryHandler getBeneficiaryHandler() {
        return beneficiaryHandler;
    }

    public static SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public static void setSecurityHandler(SecurityHandler securityHandler) {
        AppRegistry.securityHandler = securityHandler;
        // Shares the HandlerRegistry security slot with setSecurityCheckHandler, and the later
        // call wins there.
        HandlerRegistry.setSecurityHandler(securityHandler);
    }

    public static TimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    public static ShareComponent getShareComponent() {
        return shareComponent;
    }

    public static void setBeneficiarySubcomponent(BeneficiarySubcomponent beneficiarySubcomponent) {
        AppRegistry.beneficiarySubcomponent = beneficiarySubcomponent;
    }

    public static RootModule getRootModule() {
        return rootModule;
    }

    public static StatementHandler getStatementHandler() {
        return statementHandler;
    }

    public static void setNotificationHandler(NotificationHandler notificationHandler) {
        AppRegistry.notificationHandler = notificationHandler;
    }

    public static GlobalModule getGlobalModule() {
        return globalModule;
    }

    public static void setAnalyticsHandler(AnalyticsHandler analyticsHandler) {
        AppRegistry.analyticsHandler = analyticsHandler;
    }

    public static MainComponent getMainComponent() {
        return mainComponent;
    }

    public static void setAlertHandler(AlertHandler alertHandler) {
        AppRegistry.alertHandler = alertHandler;
        HandlerRegistry.setAlertHandler(alertHandler);
    }

    public static void setTrackingConfig(TrackingConfig trackingConfig) {
        AppRegistry.trackingConfig = trackingConfig;
    }

    public static WelcomeSubcomponent getWelcomeSubcomponent() {
        return welcomeSubcomponent;
    }

    public static void setComponent(AppComponent component) {
        // getComponent returns null until this runs, because nothing in this class builds the
        // component.
        AppRegistry.component = component;
    }

    public static void setLoginHandler(LoginHandler loginHandler) {
        AppRegistry.loginHandler = loginHandler;
        HandlerRegistry.setLoginHandler(loginHandler);
    }

    public static NewBeneficiaryComponent getNewBeneficiaryComponent() {
        return newBeneficiaryComponent;
    }

    public static void setContactHandler(ContactHandler contactHandler) {
        AppRegistry.contactHandler = contactHandler;
        HandlerRegistry.setContactHandler(contactHandler);
    }

    public static void setFeedbackHandler(FeedbackHandler feedbackHandler) {
        AppRegistry.feedbackHandler = feedbackHandler;
    }

    public static QrHandler getQrHandler() {
        return qrHandler;
    }

    public static void setChatHandler(ChatHandler chatHandler) {
        AppRegistry.chatHandler = chatHandler;
        HandlerRegistry.setChatHandler(chatHandler);
    }

    public static void setFaultHandler(FaultHandler faultHandler) {
        HandlerRegistry.setFaultHandler(faultHandler);
    }

    public static ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    public static void setBeneficiaryHandler(BeneficiaryHandler beneficiaryHandler) {
        AppRegistry.beneficiaryHandler = beneficiaryHandler;
    }

    public static void setUiComponent(UiComponent uiComponent) {
        AppRegistry.uiComponent = uiComponent;
    }

    public static StatusHandler getStatusHandler() {
        // Reflects only setStatusHandler. HandlerRegistry may hold a later handler from
        // setStatusUpdateHandler or setStatusChangeHandler.
        return statusHandler;
    }

    public static void setSessionTimeoutHandler(SessionTimeoutHandler sessionTimeoutHandler) {
        // Goes through setSessionHandler, so the timeout handler replaces sessionHandler and is
        // forwarded. There is no separate field for it.
        setSessionHandler(sessionTimeoutHandler);
    }

    public static void setPaymentHandler(PaymentHandler paymentHandler) {
        AppRegistry.paymentHandler = paymentHandler;
        HandlerRegistry.setPaymentHandler(paymentHandler);
    }

    public static AccountComponent getAccountComponent() {
        return accountComponent;
    }

    public static void setTimeoutHandler(TimeoutHandler timeoutHandler) {
        AppRegistry.timeoutHandler = timeoutHandler;
    }

    public static void setSelectTopicComponent(SelectTopicComponent selectTopicComponent) {
        AppRegistry.selectTopicComponent = selectTopicComponent;
    }

    public static RegistrationHandler getRegistrationHandler() {
        return registrationHandler;
    }

    public static void setRootModule(RootModule rootModule) {
        AppRegistry.rootModule = rootModule;
        // rootComponent is replaced too, so getRootComponent then returns this module.
        // setReceiptSubcomponent and setRootComponent write the same field, and whichever ran last
        // decides the value.
        rootComponent = rootModule;
    }

    public static void setRewardHandler(RewardHandler rewardHandler) {
        AppRegistry.rewardHandler = rewardHandler;
        HandlerRegistry.setRewardHandler(rewardHandler);
    }

    public static TransferBaseComponent getTransferBaseComponent() {
        return transferBaseComponent;
    }

    public static void setDetailModule(DetailModule detailModule) {
        // There is no DetailModule field. The module is kept only as detailComponent, replacing
        // any value from setDetailComponent.
        detailComponent = detailModule;
    }

    public static void setSplitBillShareComponent(SplitBillShareComponent splitBillShareComponent) {
        AppRegistry.splitBillShareComponent = splitBillShareComponent;
    }

    public static LocationHandler getLocationHandler() {
        return locationHandler;
    }

    public static void setGlobalModule(GlobalModule globalModule) {
        AppRegistry.globalModule = globalModule;
    }

    public static void setLocationsComponent(LocationsComponent locationsComponent) {
        AppRegistry.locationsComponent = locationsComponent;
    }

    public static SessionHandler getSessionHandler() {
        // Also returns a handler set through setSessionTimeoutHandler.
        return sessionHandler;
    }

    public static void setDepositHandler(DepositHandler depositHandler) {
        AppRegistry.depositHandler = depositHandler;
        HandlerRegistry.setDepositHandler(depositHandler);
    }

    public static void setMessageHandler(MessageHandler messageHandler) {
        HandlerRegistry.setMessageHandler(messageHandler);
    }

    public static OfferHandler getOfferHandler() {
        return offerHandler;
    }

    public static void setMainComponent(MainComponent mainComponent) {
        AppRegistry.mainComponent = mainComponent;
    }

    public static void setStatusChangeHandler(StatusChangeHandler statusChangeHandler) {
        AppRegistry.statusChangeHandler = statusChangeHandler;
        // Stores into statusChangeHandler but forwards into the same HandlerRegistry status slot
        // as setStatusHandler. This replaces whichever status handler was forwarded before.
        HandlerRegistry.setStatusHandler(statusChangeHandler);
    }

    public static DeviceHandler getDeviceHandler() {
        return deviceHandler;
    }

    public static void setWelcomeSubcomponent(WelcomeSubcomponent welcomeSubcomponent) {
        AppRegistry.welcomeSubcomponent = welcomeSubcomponent;
    }

    public static void setBeneficiaryComponent(BeneficiaryComponent beneficiaryComponent) {
        AppRegistry.beneficiaryComponent = beneficiaryComponent;
    }

    public static CardHandler getCardHandler() {
        return cardHandler;
    }

    public static void setNewBeneficiaryComponent(NewBeneficiaryComponent newBeneficiaryComponent) {
        AppRegistry.newBeneficiaryComponent = newBeneficiaryComponent;
    }

    public static void setReceiptSubcomponent(ReceiptSubcomponent receiptSubcomponent) {
        AppRegistry.receiptSubcomponent = receiptSubcomponent;
        // Also overwrites rootComponent, replacing a RootModule set earlier by setRootModule.
        rootComponent = receiptSubcomponent;
    }

    public static BillHandler getBillHandler() {
        return billHandler;
    }

    public static void setConnectionHandler(ConnectionHandler connectionHandler) {
        HandlerRegistry.setConnectionHandler(connectionHandler);
    }

    public static void setSecurityCheckHandler(SecurityCheckHandler securityCheckHandler) {
        AppRegistry.securityCheckHandler = securityCheckHandler;
        // Forwards into the same HandlerRegistry security slot that setSecurityHandler fills. The
        // two fields here stay separate, but HandlerRegistry keeps only the last one set.
        HandlerRegistry.setSecurityHandler(securityCheckHandler);
    }

    public static LogoutHandler getLogoutHandler() {
        return logoutHandler;
    }

    public static void setProfileHandler(ProfileHandler profileHandler) {
        AppRegistry.profileHandler = profileHandler;
        HandlerRegistry.setProfileHandler(profileHandler);
    }

    public static void setRootComponent(RootComponent rootComponent) {
        // Only rootComponent changes here. rootModule and receiptSubcomponent keep their old
        // values and may no longer match it.
        AppRegistry.rootComponent = rootComponent;
    }

    public static DocumentComponent getDocumentComponent() {
        return documentComponent;
    }

    public static void setQrHandler(QrHandler qrHandler) {
        AppRegistry.qrHandler = qrHandler;
        HandlerRegistry.setQrHandler(qrHandler);
    }

    public static void setSettingsComponent(SettingsComponent settingsComponent) {
        AppRegistry.settingsComponent = settingsComponent;
    }

    public static void noOpInit(EmptyComponent emptyComponent) {
    }
}
