/*
 * Keeps the app's Dagger components and a few small feature factories in public static fields: a
 * feature builds its component, stores it with the matching setter, and other code reads it back
 * through the getter or the field. Every field starts null and stays null until something stores
 * it, so a read made earlier gets null. Several setters also pass the component to
 * app.di.AppRegistry or app.events.HandlerRegistry; assigning one of those fields directly skips
 * that call. The nested interfaces describe the factories some of the later fields hold.
 */
package app.di3;

/**
 * Static holders for the feature components; some setters also hand the component on to other registries.
 */
public class AppStores {
    /**
     * Assign through setAppComponent so that AppRegistry.setComponent gets the same instance; a
     * direct write to this field bypasses that registration.
     */
    public static AppComponent appComponent;
    /**
     * appComponentDi5 and appComponentDi4 share the type app.di.AppComponent but are separate
     * slots; each of their setters writes only its own field.
     */
    public static app.di.AppComponent appComponentDi5;
    public static app.di.AppComponent appComponentDi4;
    public static app.di4.PriteRixUseCaseComponent priteRixUseCaseComponent;
    public static app.di4.CardPaymentComponent cardPaymentComponent;
    public static app.di4.RequestSubmitComponent requestSubmitComponent;
    public static app.di4.CreateLeadComponent createLeadComponent;
    /**
     * Typed NetworkComponent, the type that DaggerAppComponent.Builder.build() returns.
     */
    public static NetworkComponent userComponent;
    public static app.di4.PreferredLanguageComponent authStore;
    /**
     * profileComponent holds the app.di4 ProfileComponent and profileComponentZb the app.di5 one;
     * they are different types with their own setters and getters.
     */
    public static app.di4.ProfileComponent profileComponent;
    public static app.di5.ProfileComponent profileComponentZb;
    public static app.di5.MainComponent mainComponent;
    /**
     * onboardingStore and logoutComponent have the same type, app.di5.LogoutComponent, but
     * setOnboardingStore fills only this field; logoutComponent has no setter and is written
     * directly.
     */
    public static app.di5.LogoutComponent onboardingStore;
    /**
     * Holds the app.di4 ScreenComponent, a different type from screenComponent below;
     * setDeviceStore also registers it with HandlerRegistry.setWelcomeUserHandler.
     */
    public static app.di4.ScreenComponent deviceStore;
    public static app.di4.ScreenSubcomponent userProfileStore;
    public static app.di5.HomeAddressComponent rewardStore;
    public static app.di5.ScreenInjector helpStore;
    public static app.di5.ActivityComponent cacheStore;
    public static app.di5.ServiceScreenComponent dashboardStore;
    public static app.di5.NewEmailSubcomponent tokenStore;

    public static app.di5.SecondaryComponent eventStore;
    /**
     * Holds an app.di5.FormComponent; setSessionStore also passes it to AppRegistry.setScanner.
     */
    public static app.di5.FormComponent sessionStore;
    /**
     * navigationStore and sessionComponent further down share the type app.di4.SessionComponent;
     * setNavigationStore writes only navigationStore and registers it as HandlerRegistry's config
     * handler.
     */
    public static app.di4.SessionComponent navigationStore;
    public static app.di5.LocationsComponent preferenceStore;
    /**
     * localeStore and fundTransfer further down share the type app.di4.TransferComponent, while
     * topUpStore holds the separate app.di2 TransferComponent; setLocaleStore writes only
     * localeStore.
     */
    public static app.di4.TransferComponent localeStore;
    /**
     * flowComponent and paymentStore are both app.di5.FlowComponent slots; setFlowComponent fills
     * only flowComponent, and paymentStore has no setter.
     */
    public static app.di5.FlowComponent flowComponent;
    public static app.di5.DeviceComponent menuStore;
    /**
     * serviceRequestSuccessComponent2 and serviceRequestComponent share one type; only the first
     * has a setter and getter.
     */
    public static app.di5.ServiceRequestSuccessActivityComponent serviceRequestSuccessComponent2;
    /**
     * formComponent2 holds a ServiceRequestComponent, not a FormComponent; the FormComponent slot
     * is sessionStore.
     */
    public static app.di5.ServiceRequestComponent formComponent2;
    public static app.di5.PrimaryComponent primaryComponent;
    public static app.di5.ContentComponent contentComponent;
    public static app.di4.ApplyCardComponent applyCardComponent;
    public static app.di5.PdScreenComponent pdScreenComponent;
    public static app.di4.UploadDocumentComponent uploadDocumentComponent;
    public static app.di4.ReportComponent walletStore;
    public static app.di5.ApplyProductComponent statusStore;
    public static app.di5.LeadInformationComponent limitStore;

    public static app.di4.SettingsComponent settingsComponent;
    public static app.di5.DeviceManageComponent deviceManageComponent;
    public static app.di4.ManageDevicesComponent manageDevicesComponent;
    public static app.di5.SelfOnboardingComponentInterface selfOnboardingComponent;

    public static app.di5.KycComponent kycComponent;
    public static app.di5.UploadComponent uploadComponent;
    public static app.di4.ReviewComponent reviewComponent;

    public static app.di5.ScreenComponent screenComponent;
    public static app.di4.RequestTransferComponent requestTransferComponent;
    public static app.di4.StatementComponent statementComponent;
    public static app.di5.StpCardFlowComponent stpCardFlowComponent;
    public static app.di4.ApplyForProductComponent exchangeStore;
    /**
     * From observable through serviceRequestComponent, apart from the documented
     * ralbeVioComponent, these fields have neither setter nor getter here, so code reads and
     * writes the public fields directly and no registry is told.
     */
    public static app.di5.EtbComponent observable;
    /** The component the RalbeVio (ETB) use case injects itself from; FlowRouter builds it. */
    public static app.di4.RalbeVioComponent ralbeVioComponent;
    public static app.di2.TransferComponent topUpStore;
    public static app.di5.FlowComponent paymentStore;
    public static app.di5.LogoutComponent logoutComponent;
    public static app.di5.ServiceRequestSuccessActivityComponent serviceRequestComponent;


    /**
     * Getters here only read the field and never build a component on demand, so each returns null
     * until its setter or a direct write has run.
     */
    public static app.di5.UploadComponent getUploadComponent() {
        return uploadComponent;
    }

    public static void setTokenStore(app.di5.NewEmailSubcomponent tokenStore) {
        AppStores.tokenStore = tokenStore;
    }

    public static app.di5.HomeAddressComponent getRewardStore() {
        return rewardStore;
    }

    /**
     * Fills only appComponentDi5; setAppComponentDi4 is the separate setter for the other
     * app.di.AppComponent slot.
     */
    public static void setAppComponentDi5(app.di.AppComponent appComponent) {
        appComponentDi5 = appComponent;
    }

    public static app.di4.ReportComponent getWalletStore() {
        return walletStore;
    }

    public static void setProfileComponentZb(app.di5.ProfileComponent profileComponent){
        profileComponentZb = profileComponent;
    }

    public static app.di5.NewEmailSubcomponent getTokenStore() {
        return tokenStore;
    }

    public static void setOnboardingStore(app.di5.LogoutComponent onboardingStore) {
        AppStores.onboardingStore = onboardingStore;
    }

    public static app.di.AppComponent getAppComponentDi5() {
        return appComponentDi5;
    }

    public static void setManageDevicesComponent(app.di4.ManageDevicesComponent manageDevicesComponent) {
        AppStores.manageDevicesComponent = manageDevicesComponent;
    }

    public static app.di5.ProfileComponent getProfileComponentZb(){
        return profileComponentZb;
    }

    public static void setDeviceManageComponent(app.di5.DeviceManageComponent deviceManageComponent) {
        AppStores.deviceManageComponent = deviceManageComponent;
    }

    public static app.di5.LogoutComponent getOnboardingStore() {
        return onboardingStore;
    }

    /**
     * Stores first and then passes the same NetworkComponent to AppRegistry.setRegionSelector, so
     * getUserComponent already returns the new value while that call runs.
     */
    public static void setUserComponent(NetworkComponent userComponent) {
        AppStores.userComponent = userComponent;
        app.di.AppRegistry.setRegionSelector(userComponent);
    }

    public static app.di4.ManageDevicesComponent getManageDevicesComponent() {
        return manageDevicesComponent;
    }

    public static void setReviewComponent(app.di4.ReviewComponent reviewComponent) {
        AppStores.reviewComponent = reviewComponent;
    }

    public static app.di5.DeviceManageComponent getDeviceManageComponent() {
        return deviceManageComponent;
    }

    public static void setSelfOnboardingComponent(app.di5.SelfOnboardingComponentInterface selfOnboardingComponent) {
        AppStores.selfOnboardingComponent = selfOnboardingComponent;
    }

    public static NetworkComponent getUserComponent() {
        return userComponent;
    }

    public static void setFlowComponent(app.di5.FlowComponent flowComponent) {
        AppStores.flowComponent = flowComponent;
    }

    public static app.di4.ReviewComponent getReviewComponent() {
        return reviewComponent;
    }

    public static void setRequestSubmitComponent(app.di4.RequestSubmitComponent requestSubmitComponent) {
        AppStores.requestSubmitComponent = requestSubmitComponent;
    }

    public static app.di5.SelfOnboardingComponentInterface getSelfOnboardingComponent() {
        return selfOnboardingComponent;
    }

    public static void setFormComponent2(app.di5.ServiceRequestComponent formComponent2) {
        AppStores.formComponent2 = formComponent2;
    }

    public static app.di5.FlowComponent getFlowComponent() {
        return flowComponent;
    }

    /**
     * Stores the subcomponent, then registers it with
     * HandlerRegistry.setResultWithProtocolHandler; writing userProfileStore directly would skip
     * that registration.
     */
    public static void setUserProfileStore(app.di4.ScreenSubcomponent userProfile) {
        userProfileStore = userProfile;
        app.events.HandlerRegistry.setResultWithProtocolHandler(userProfile);
    }

    public static app.di4.RequestSubmitComponent getRequestSubmitComponent() {
        return requestSubmitComponent;
    }

    public static void setApplyCardComponent(app.di4.ApplyCardComponent applyCardComponent) {
        AppStores.applyCardComponent = applyCardComponent;
    }

    public static app.di5.ServiceRequestComponent getFormComponent2() {
        return formComponent2;
    }

    public static void setStpCardFlowComponent(app.di5.StpCardFlowComponent stpCardFlowComponent) {
        AppStores.stpCardFlowComponent = stpCardFlowComponent;
    }

    public static app.di4.ScreenSubcomponent getUserProfileStore() {
        return userProfileStore;
    }

    /**
     * The parameter is named navigationStore1 so that the plain assignment reaches the static
     * field; a parameter named navigationStore would shadow the field and the assignment would
     * only copy the parameter onto itself.
     */
    public static void setNavigationStore(app.di4.SessionComponent navigationStore1) {
        navigationStore = navigationStore1;
        app.events.HandlerRegistry.setConfigHandler(navigationStore1);
    }

    public static app.di4.ApplyCardComponent getApplyCardComponent() {
        return applyCardComponent;
    }

    /**
     * After storing, the same component goes to AppRegistry.setDrawerHelper.
     */
    public static void setDashboardStore(app.di5.ServiceScreenComponent dashboardStore) {
        AppStores.dashboardStore = dashboardStore;
        app.di.AppRegistry.setDrawerHelper(dashboardStore);
    }

    public static app.di5.StpCardFlowComponent getStpCardFlowComponent() {
        return stpCardFlowComponent;
    }

    public static void setRequestTransferComponent(app.di4.RequestTransferComponent requestTransferComponent) {
        AppStores.requestTransferComponent = requestTransferComponent;
    }

    public static app.di4.SessionComponent getNavigationStore() {
        return navigationStore;
    }

    public static void setMainComponent(app.di5.MainComponent mainComponent) {
        AppStores.mainComponent = mainComponent;
    }

    public static app.di5.ServiceScreenComponent getDashboardStore() {
        return dashboardStore;
    }

    /**
     * After storing, the same component goes to HandlerRegistry.setWelcomeUserHandler.
     */
    public static void setDeviceStore(app.di4.ScreenComponent deviceStore) {
        AppStores.deviceStore = deviceStore;
        app.events.HandlerRegistry.setWelcomeUserHandler(deviceStore);
    }

    public static app.di4.RequestTransferComponent getRequestTransferComponent() {
        return requestTransferComponent;
    }

    public static app.di5.MainComponent getMainComponent() {
        return mainComponent;
    }

    public static app.di4.ScreenComponent getDeviceStore() {
        return deviceStore;
    }

    /**
     * appComponent1 keeps the static appComponent field unshadowed; after storing,
     * AppRegistry.setComponent receives the same instance.
     */
    public static void setAppComponent(AppComponent appComponent1) {
        appComponent = appComponent1;
        app.di.AppRegistry.setComponent(appComponent1);
    }

    public static void setAppComponentDi4(app.di.AppComponent appComponent) {
        appComponentDi4 = appComponent;
    }

    public static void setExchangeStore(app.di4.ApplyForProductComponent exchangeStore) {
        AppStores.exchangeStore = exchangeStore;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void setStatusStore(app.di5.ApplyProductComponent statusStore) {
        AppStores.statusStore = statusStore;
    }

    public static app.di.AppComponent getAppComponentDi4() {
        return appComponentDi4;
    }

    public static void setStatementComponent(app.di4.StatementComponent statementComponent) {
        AppStores.statementComponent = statementComponent;
    }

    public static app.di4.ApplyForProductComponent getExchangeStore() {
        return exchangeStore;
    }

    public static void setHelpStore(app.di5.ScreenInjector helpStore) {
        AppStores.helpStore = helpStore;
    }

    public static app.di5.ApplyProductComponent getStatusStore() {
        return statusStore;
    }

    public static void setCardPaymentComponent(app.di4.CardPaymentComponent cardPaymentComponent) {
        AppStores.cardPaymentComponent = cardPaymentComponent;
    }

    public static app.di4.StatementComponent getStatementComponent() {
        return statementComponent;
    }

    /**
     * Also registered as AppRegistry's document component after storing.
     */
    public static void setMenuStore(app.di5.DeviceComponent menuStore) {
        AppStores.menuStore = menuStore;
        app.di.AppRegistry.setDocumentComponent(menuStore);
    }

    public static app.di5.ScreenInjector getHelpStore() {
        return helpStore;
    }

    /**
     * Forwards to AppRegistry.forwardV4Event before assigning, the reverse order of the other
     * forwarding setters, so getAuthStore still returns the previous value, null on the first
     * call, while that call runs.
     */
    public static void setAuthStore(app.di4.PreferredLanguageComponent authStore) {
        app.di.AppRegistry.forwardV4Event(authStore);
        AppStores.authStore = authStore;
    }

    public static app.di4.CardPaymentComponent getCardPaymentComponent() {
        return cardPaymentComponent;
    }

    public static void setCreateLeadComponent(app.di4.CreateLeadComponent createLeadComponent) {
        AppStores.createLeadComponent = createLeadComponent;
    }

    public static app.di5.DeviceComponent getMenuStore() {
        return menuStore;
    }

    public static void setLimitStore(app.di5.LeadInformationComponent limitStore) {
        AppStores.limitStore = limitStore;
    }

    public static app.di4.PreferredLanguageComponent getAuthStore() {
        return authStore;
    }

    public static void setSettingsComponent(app.di4.SettingsComponent settingsComponent) {
        AppStores.settingsComponent = settingsComponent;
    }

    public static app.di4.CreateLeadComponent getCreateLeadComponent() {
        return createLeadComponent;
    }

    public static void setPrimaryComponent(app.di5.PrimaryComponent primaryComponent) {
        AppStores.primaryComponent = primaryComponent;
    }

    public static app.di5.LeadInformationComponent getLimitStore() {
        return limitStore;
    }

    /**
     * After storing, the same component goes to AppRegistry.setAnimator.
     */
    public static void setCacheStore(app.di5.ActivityComponent cacheStore) {
        AppStores.cacheStore = cacheStore;
        app.di.AppRegistry.setAnimator(cacheStore);
    }

    public static app.di4.SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public static void setProfileComponent(app.di4.ProfileComponent profileComponent) {
        AppStores.profileComponent = profileComponent;
    }

    public static app.di5.PrimaryComponent getPrimaryComponent() {
        return primaryComponent;
    }

    public static void setKycComponent(app.di5.KycComponent kycComponent) {
        AppStores.kycComponent = kycComponent;
    }

    public static app.di5.ActivityComponent getCacheStore() {
        return cacheStore;
    }

    /**
     * Stores, then hands the component to AppRegistry.setLocationsComponent, where the locations
     * screen reads it.
     */
    public static void setPreferenceStore(app.di5.LocationsComponent preferenceStore) {
        AppStores.preferenceStore = preferenceStore;
        app.di.AppRegistry.setLocationsComponent(preferenceStore);
    }

    public static app.di4.ProfileComponent getProfileComponent() {
        return profileComponent;
    }

    public static void setContentComponent(app.di5.ContentComponent contentComponent) {
        AppStores.contentComponent = contentComponent;
    }

    public static app.di5.KycComponent getKycComponent() {
        return kycComponent;
    }

    /**
     * After storing, the same component is passed to AppRegistry.noOpInit.
     */
    public static void setEventStore(app.di5.SecondaryComponent eventStore) {
        AppStores.eventStore = eventStore;
        app.di.AppRegistry.noOpInit(eventStore);
    }

    public static app.di5.LocationsComponent getPreferenceStore() {
        return preferenceStore;
    }

    public static void setLocaleStore(app.di4.TransferComponent localeStore) {
        AppStores.localeStore = localeStore;
    }

    public static app.di5.ContentComponent getContentComponent() {
        return contentComponent;
    }

    /**
     * screenComponent1 keeps the static screenComponent field unshadowed by the parameter.
     */
    public static void setScreenComponent(app.di5.ScreenComponent screenComponent1) {
        screenComponent = screenComponent1;
    }

    public static app.di5.SecondaryComponent getEventStore() {
        return eventStore;
    }

    public static void setServiceRequestSuccessComponent2(app.di5.ServiceRequestSuccessActivityComponent serviceRequestSuccessComponent2) {
        AppStores.serviceRequestSuccessComponent2 = serviceRequestSuccessComponent2;
    }

    public static app.di4.TransferComponent getLocaleStore() {
        return localeStore;
    }

    /**
     * After storing, the same component goes to AppRegistry.setScanner.
     */
    public static void setSessionStore(app.di5.FormComponent sessionStore) {
        AppStores.sessionStore = sessionStore;
        app.di.AppRegistry.setScanner(sessionStore);
    }

    public static app.di5.ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    /**
     * The parameter shadows the static appComponent field; only priteRixUseCaseComponent changes.
     */
    public static void setPriteRixUseCaseComponent(app.di4.PriteRixUseCaseComponent appComponent) {
        AppStores.priteRixUseCaseComponent = appComponent;
    }

    public static app.di5.ServiceRequestSuccessActivityComponent getServiceRequestSuccessComponent2() {
        return serviceRequestSuccessComponent2;
    }

    public static void setPdScreenComponent(app.di5.PdScreenComponent pdScreenComponent) {
        AppStores.pdScreenComponent = pdScreenComponent;
    }

    public static app.di5.FormComponent getSessionStore() {
        return sessionStore;
    }

    public static void setUploadDocumentComponent(app.di4.UploadDocumentComponent uploadDocumentComponent) {
        AppStores.uploadDocumentComponent = uploadDocumentComponent;
    }

    public static app.di4.PriteRixUseCaseComponent getPriteRixUseCaseComponent() {
        return priteRixUseCaseComponent;
    }

    public static void setUploadComponent(app.di5.UploadComponent uploadComponent) {
        AppStores.uploadComponent = uploadComponent;
    }

    public static app.di5.PdScreenComponent getPdScreenComponent() {
        return pdScreenComponent;
    }

    public static void setRewardStore(app.di5.HomeAddressComponent rewardStore) {
        AppStores.rewardStore = rewardStore;
    }

    public static app.di4.UploadDocumentComponent getUploadDocumentComponent() {
        return uploadDocumentComponent;
    }

    public static void setWalletStore(app.di4.ReportComponent wallecForFragsStore) {
        AppStores.walletStore = wallecForFragsStore;
    }

    /**
     * Registered feature sources and components the di5 modules read when a binding is first
     * requested; each stays null until its feature stores one.
     */
    public static app.di4.TransferComponent fundTransfer;
    public static app.di4.SessionComponent sessionComponent;
    /**
     * Holds any AccountPresenterStore; whether each provideAccountPresenter call returns a new or
     * a shared presenter is up to the stored implementation.
     */
    public static AccountPresenterStore accountSource;
    /**
     * These Provider fields hand out a value on each get(); whether that value is new or shared
     * depends on the Provider stored, not on this class.
     */
    public static javax.inject.Provider<contracts.ViewContracts.ApplyCardFlowController> applyCardFlow;
    /**
     * An ApplicationModelStore fits here too, because it extends Provider of the same
     * ApplicationModel type.
     */
    public static javax.inject.Provider<contracts.ActionContracts.ApplicationModel> applicationModel;
    public static javax.inject.Provider<com.selmelor.dralerel.contract.flow.DocumentUpload.DocumentUploadView> documentUpload;
    public static TransferRequestStore transferRequestStore;
    public static javax.inject.Provider<contracts.DocumentContracts.StpFlowNavigator> stpNavigatorStore;
    /**
     * Holds a TrackingHandleFactory; each create() call asks the stored factory for a handle.
     */
    public static TrackingHandleFactory trackingHandle;
    /**
     * Though named like a constant, INSTANCE is neither final nor set here, so it is null until
     * assigned and can be replaced later.
     */
    public static OwnCardPresenterFactory INSTANCE;
    public static ApplicationModelStore applicationModelStore;
    /**
     * repositoryStore and kycEmirate are two separate routes to a KycContracts.Repository, a
     * Provider and a KycRepositoryFactory; filling one leaves the other null.
     */
    public static javax.inject.Provider<app.kyc.KycContracts.Repository> repositoryStore;
    public static KycRepositoryFactory kycEmirate;

    /** The component that injects the change-mobile-number screen's view model. */
    public static MobileNumberComponent component;

    /**
     * Has a single abstract method, so a Dagger component declaring the same inject method, or a
     * lambda, can implement it.
     */
    public interface MobileNumberComponent {
        void inject(com.selmelor.dralerel.ui.ChangeMobileNumberViewModel target);
    }

    public static MobileNumberComponent getComponent() {
        return component;
    }

    /**
     * Only stores the reference; unlike several setters above, it notifies no registry.
     */
    public static void setComponent(MobileNumberComponent component) {
        AppStores.component = component;
    }

    /**
     * Supplies the account presenter on demand; accountSource holds an implementation.
     */
    public interface AccountPresenterStore {
        app.dralerel.callbacks.AccountContracts.AccountPresenter provideAccountPresenter();
    }

    /**
     * Supplies the transfer-request view; transferRequestStore holds an implementation.
     */
    public interface TransferRequestStore {
        com.selmelor.dralerel.contract.flow.TransferRequest.TransferRequestView provideTransferRequest();
    }

    public interface TrackingHandleFactory {
        contracts.SettingsContracts.TrackingHandle create();
    }

    /**
     * Lets an implementation write only provideApplicationModel: the default get() forwards to it,
     * calling it again on every get() with no caching here.
     */
    public interface ApplicationModelStore extends javax.inject.Provider<contracts.ActionContracts.ApplicationModel> {
        contracts.ActionContracts.ApplicationModel provideApplicationModel();

        default contracts.ActionContracts.ApplicationModel get() {
            return provideApplicationModel();
        }
    }

    /**
     * Creates a KycContracts.Repository on each create() call; kycEmirate holds an implementation.
     */
    public interface KycRepositoryFactory {
        app.kyc.KycContracts.Repository create();
    }

    /**
     * Creates the own-card presenter; the INSTANCE field holds an implementation.
     */
    public interface OwnCardPresenterFactory {
        app.dralerel.callbacks.OwnCardContracts.OwnCardPresenter createOwnCardPresenter();
    }
}
