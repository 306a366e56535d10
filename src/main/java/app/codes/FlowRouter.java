/*
 * Customizes AppFlow's hooks per numeric state id. prepareState builds the screen and service
 * components a step needs and stores them in static slots of AppStores, AppRegistry and
 * HandlerRegistry. dispatch starts the use case class mapped to the id, clearState nulls the slots
 * again, and onComplete and usecaseState choose the following state. All hooks share those static
 * slots, so a component built for one id stays visible to later steps until a clearState case that
 * owns the slot resets it. The welcome step 2005 also ties into session flags that dispatch,
 * requestWelcome and onComplete read or set.
 */
package app.codes;

import app.payment.FeatureFlags;

import com.selmelor.dralerel.uc.STPApplyCard;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase;

import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.WelcomeUser;

import app.flow2.AppFlow;
import app.flow2.FlowState;



import app.usecase2.OnBoardingUseCase;
import app.usecase2.ManageDevicesUseCase;
import app.usecase2.RalbeVioUseCase;
import app.usecase2.PriteRixUseCase;
import app.usecase2.RetrieveTransactionUseCase;
import app.usecase2.EmailChangeUseCase;
import app.usecase2.RequestService;
import app.usecase2.ApplyForProduct;
import app.usecase2.CreateLead;
import app.usecase2.RequestTransfer;
import app.usecase2.RequestSubmitUseCase;
import app.usecase2.UploadDocument;
import app.usecase2.DfAppRate;
import app.usecase2.CardPayment;



import app.di.AppRegistry;
import app.di3.AppStores;
import app.events.HandlerRegistry;



/**
 * Routes numbered flow states to their use cases and builds, per state id, the screen and service
 * components those steps read from AppStores and AppRegistry. Ids without a case here fall
 * back to AppFlow for every hook.
 */
public class FlowRouter extends AppFlow {

	/**
	 * Passes the feature flags straight to AppFlow. The router declares no fields of its own, so
	 * its state lives in the inherited session and in the static registries.
	 */
	public FlowRouter(FeatureFlags flags) {
		super(flags);
	}

	/**
	 * Aborting the welcome step 2005 ends the whole flow through closeFlow instead of AppFlow's
	 * default abort handling. Every other id is handed to AppFlow.
	 */
	@Override
	public void onAbort(FlowState state) {
		if (state.getId() != 2005) {
			super.onAbort(state);
		} else {
			closeFlow();
		}
	}

	/**
	 * Undoes prepareState by nulling the slots it filled, so that the next entry builds fresh
	 * components, including those that prepareState only builds when a slot is null. Among the
	 * listed ids, only 7, 68 and 70 also run AppFlow's clearState; the others skip it entirely.
	 * Ids with no case, such as 8, 71, 76 or 100, reach AppFlow through the default branch.
	 */
	@Override
	public void clearState(FlowState state, String tag) {
		switch (state.getId()) {
			case 7:
				super.clearState(state, tag);
				// prepareState overwrites this slot on each entry to 7, 8, 9, 16, 75, 104 or 105,
				// but only clearing step 7 sets it back to null.
				AppStores.profileComponentZb = null;
				break;

			case 24:
				AppStores.setUserProfileStore(null);
				AppStores.setMenuStore(null);
				break;

			case 67:
				AppStores.setAuthStore(null);
				// prepareState points the connection handler at the same component as the auth
				// store, so both references are dropped together.
				HandlerRegistry.setConnectionHandler(null);
				break;

			case 68:
				super.clearState(state, tag);
				AppStores.setDeviceStore(null);
				AppRegistry.setWelcomeSubcomponent(null);
				break;

			case 70:
				super.clearState(state, tag);
				AppStores.rewardStore = null;
				break;

			case 78:
			case 79:
				AppStores.setNavigationStore(null);
				AppStores.setDashboardStore(null);
				break;

			case 81:
			case 83:
				// Because prepareState builds these two only when absent, nulling them is what
				// lets the next entry to 81 or 83 create a CardPaymentModule with that entry's
				// state.
				AppStores.cardPaymentComponent = null;
				AppStores.setCacheStore(null);
				break;

			case 91:
				AppRegistry.setRedeemRewardsComponent(null);
				AppStores.setEventStore(null);
				break;

			case 101:
				AppRegistry.setErrorHandler(null);
				AppStores.setPreferenceStore(null);
				break;

			case 102:
			case 103:
			case 2008:
				HandlerRegistry.setCredentialHandler(null);
				AppStores.contentComponent = null;
				break;

			case 108:
			case 118:
				AppStores.reviewComponent = null;
				// reviewComponent is also built by the 111 group with the same module, so clearing
				// 108 or 118 makes that group build a new one on its next entry.
				AppStores.selfOnboardingComponent = null;
				break;

			case 110:
				AppStores.manageDevicesComponent = null;
				AppStores.deviceManageComponent = null;
				break;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				// The applyCardFlow and applicationModel suppliers are not reset. They read this
				// slot each time they are called, so they pick up whatever component the next
				// prepareState stores.
				AppStores.ralbeVioComponent = null;
				AppStores.observable = null;
				break;

			case 113:
				// profileComponent is shared with 2013, 2014, 2016 and 2018. Clearing 113
				// therefore makes those steps rebuild it, and clearing 2016 or 2018 likewise drops
				// the one 113 uses.
				AppStores.profileComponent = null;
				AppStores.kycComponent = null;
				break;

			case 114:
				AppStores.priteRixUseCaseComponent = null;
				AppStores.pdScreenComponent = null;
				break;

			case 125:
			case 126:
			case 127:
				AppStores.statementComponent = null;
				break;

			case 2000:
				// tokenStore came from the walletStore component's reportScreen, so both are
				// dropped together.
				AppStores.walletStore = null;
				AppStores.tokenStore = null;
				break;

			case 2001:
			case 2006:
			case 2007:
				AppStores.localeStore = null;
				AppStores.screenComponent = null;
				break;

			case 2002:
			case 2003:
				AppStores.exchangeStore = null;
				AppStores.statusStore = null;
				break;

			case 2004:
				// Besides its own two slots, 2004 drops the exchange and status stores of 2002 and
				// 2003. After CreateLead, the next 2003 entry therefore builds them again instead
				// of keeping them.
				AppStores.createLeadComponent = null;
				AppStores.limitStore = null;
				AppStores.exchangeStore = null;
				AppStores.statusStore = null;
				break;

			case 2005:
				// Drops both the welcome component and the deposit factory copied from it. A later
				// prepareState for 76 then finds no component and continues into the 2005 build.
				AppStores.setDeviceStore(null);
				AppRegistry.settingsStore = null;
				break;

			case 2009:
			case 2010:
			case 2011:
				// prepareState rebuilds these on every entry anyway; clearing them releases the
				// component built with the previous entry's state.
				AppStores.requestTransferComponent = null;
				AppStores.mainComponent = null;
				break;

			case 2012:
				// prepareState builds these only when null, so this is the step that lets the next
				// 2012 entry get a FlowModule built with its new state.
				AppStores.requestSubmitComponent = null;
				AppStores.formComponent2 = null;
				break;

			case 2013:
			case 2014:
				// Same rule as 2012: DocumentUploadModule gets a new state only after this reset.
				AppStores.uploadDocumentComponent = null;
				AppStores.uploadComponent = null;
				break;

			case 2016:
			case 2018:
				// Also drops profileComponent, which is shared with 113, 2013 and 2014. It leaves
				// the 2017 settings and primary components that the fall-through in prepareState
				// filled for these ids.
				AppStores.applyCardComponent = null;
				AppStores.stpCardFlowComponent = null;
				AppStores.profileComponent = null;
				break;

			case 2017:
				AppStores.settingsComponent = null;
				AppStores.primaryComponent = null;
				break;

			default:
				super.clearState(state, tag);
		}
	}

	/**
	 * Starts the use case class mapped to the id through startUsecase, passing the callback and
	 * the next state, and returns the same state object unchanged. Every id started here also has
	 * a prepareState case, so the use case finds its components already built; for example, 125,
	 * 126 and 127 all run RetrieveTransactionUseCase over the one shared statement component.
	 */
	@Override
	public FlowState dispatch(FlowState state, String tag, UseCaseCallback callback, FlowState next) {
		switch (state.getId()) {
			case 81:
			case 83:
				startUsecase(CardPayment.class, state, callback, next);
				return state;

			case 108:
			case 118:
				startUsecase(OnBoardingUseCase.class, state, callback, next);
				return state;

			case 102:
			case 103:
			case 2008:
				startUsecase(ApplyPaymentPlanUseCase.class, state, callback, next);
				return state;

			case 110:
				startUsecase(ManageDevicesUseCase.class, state, callback, next);
				return state;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				startUsecase(RalbeVioUseCase.class, state, callback, next);
				return state;

			case 113:
				startUsecase(DfKycEmirate.class, state, callback, next);
				return state;

			case 114:
				startUsecase(PriteRixUseCase.class, state, callback, next);
				return state;

			case 125:
			case 126:
			case 127:
				startUsecase(RetrieveTransactionUseCase.class, state, callback, next);
				return state;

			case 2000:
				startUsecase(EmailChangeUseCase.class, state, callback, next);
				return state;

			case 2001:
			case 2006:
			case 2007:
				startUsecase(RequestService.class, state, callback, next);
				return state;

			case 2002:
			case 2003:
				startUsecase(ApplyForProduct.class, state, callback, next);
				return state;

			case 2004:
				startUsecase(CreateLead.class, state, callback, next);
				return state;

			case 2005:
				// With welcome disabled, no use case starts. The session is marked pending and
				// welcome-required instead, and those are the two flags onComplete for 2005 later
				// resets.
				if (!session.isWelcomeEnabled()) {
					session.setPending(true);
					session.setWelcomeRequired(true);
				} else {
					startUsecase(WelcomeUser.class, state, callback, next);
				}
				// Runs after either branch, so entering 2005 aborts whatever findUsecase(7)
				// returns even when WelcomeUser was not started.
				findUsecase(7).abort();
				return state;

			case 2009:
			case 2010:
			case 2011:
				startUsecase(RequestTransfer.class, state, callback, next);
				return state;

			case 2012:
				startUsecase(RequestSubmitUseCase.class, state, callback, next);
				return state;

			case 2013:
			case 2014:
				startUsecase(UploadDocument.class, state, callback, next);
				return state;

			case 2016:
			case 2018:
				startUsecase(STPApplyCard.class, state, callback, next);
				return state;

			case 2017:
				startUsecase(DfAppRate.class, state, callback, next);
				return state;

			default:
				// Unmapped ids let AppFlow decide both what runs and which state is returned.
				return super.dispatch(state, tag, callback, next);
		}
	}

	/**
	 * Each case either rebuilds its components on every entry or builds them only when the slot is
	 * null. That choice decides whether modules constructed with the state see the current entry's
	 * state or the first one's. Only the 7 group, 70 and the default call AppFlow's prepareState,
	 * and the first two call it before building anything.
	 */
	@Override
	public void prepareState(FlowState state, String tag, FlowState next) {
		switch (state.getId()) {
			case 7:
			case 8:
			case 9:
			case 16:
			case 75:
			case 104:
			case 105: {
				super.prepareState(state, tag, next);
				// All seven ids share one slot that is rebuilt on each entry, so entering 8 after
				// 7 replaces the component built for 7.
				app.di5.ProfileComponentImpl.Builder serviceBuilder = app.di5.ProfileComponentImpl.builder();
				serviceBuilder.appComponent = AppStores.appComponent;
				serviceBuilder.listenerModule = new com.bridenix.dep.ui.ListenerModule();
				AppStores.profileComponentZb = serviceBuilder.build();
				break;
			}

			case 24: {
				// Unlike the 7 group, 24 does not call AppFlow's prepareState. It fills the user
				// profile and menu stores, which clearState for 24 nulls.
				app.di4.BankComponent.Builder screenBuilder = app.di4.BankComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.uiModule = new app.di4.UiModule();
				AppStores.setUserProfileStore(screenBuilder.build());
				app.di5.InjectionComponentImpl.InjectionComponentBuilder serviceBuilder = app.di5.InjectionComponentImpl.builder();
				serviceBuilder.dependencies = AppRegistry.component;
				serviceBuilder.module = new app.di5.ConfigModule();
				AppStores.setMenuStore(serviceBuilder.build());
				break;
			}

			case 67: {
				app.di4.DaggerPreferredLanguageComponent.Builder screenBuilder = app.di4.DaggerPreferredLanguageComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.appModule = new app.di2.LanguageChangeModule();
				AppStores.setAuthStore(screenBuilder.build());
				// the language change use case takes its bindings from the same component
				HandlerRegistry.setConnectionHandler(AppStores.getAuthStore());
				break;
			}

			case 70: {
				// AppFlow prepares first. Then the step 70 service component is stored in
				// AppStores.rewardStore, which clearState for 70 nulls.
				super.prepareState(state, tag, next);
				app.di5.DaggerHomeAddressComponent.HomeAddressComponentBuilder serviceBuilder = app.di5.DaggerHomeAddressComponent.builder();
				serviceBuilder.appComponent = AppRegistry.getComponent();
				serviceBuilder.module = new app.di5.HomeAddressModule();
				AppStores.rewardStore = serviceBuilder.build();
				break;
			}

			case 71:
			case 72:
			case 73:
			case 101: {
				// Rebuilt on every entry to 71, 72, 73 or 101, so the error handler and ledger
				// cache always refer to the newest location component. clearState resets the error
				// handler and preference store only for 101; 71 to 73 go to AppFlow's clearState.
				app.di2.DaggerMainComponent.Builder featureBuilder = app.di2.DaggerMainComponent.builder();
				featureBuilder.appComponent = AppRegistry.getComponent();
				featureBuilder.networkModule = new app.di2.NetworkModule();
				app.di2.LocationComponent locationComponent = featureBuilder.build();
				AppRegistry.setErrorHandler(locationComponent);
				// the screen's permission answers go to the use case's own presenter
				AppRegistry.setLedgerCache(locationComponent::getLocationPresenter);
				app.di5.LocationsComponentImpl.Builder serviceBuilder = app.di5.LocationsComponentImpl.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.paymentModule = new com.bridenix.dep.ui.PaymentModule();
				AppStores.setPreferenceStore(serviceBuilder.build());
				break;
			}

			case 76: {
				// If a welcome component already exists, only its deposit factory is copied.
				// Example: after 2005 built one, entering 76 skips the build; after clearState for
				// 2005 nulled it, 76 runs the 2005 build below.
				app.di4.ScreenComponent welcomeComponent = AppStores.deviceStore;
				if (welcomeComponent != null) {
					AppRegistry.settingsStore = welcomeComponent.getDepositFactory();
					break;
				}
			}
			// falls through: builds the component when none exists yet
			case 2005: {
				// Always builds a new welcome component, even when one exists. Reading
				// AppStores.deviceStore right after the setter returns the component just built.
				app.di4.WelcomeComponentImpl.WelcomeComponentBuilder screenBuilder = app.di4.WelcomeComponentImpl.builder();
				screenBuilder.appComponent = AppStores.appComponent;
				screenBuilder.module = new app.di4.WelcomeModule();
				AppStores.setDeviceStore(screenBuilder.build());
				AppRegistry.settingsStore = AppStores.deviceStore.getDepositFactory();
				break;
			}

			case 78:
			case 79: {
				app.di4.AppComponentImpl.AppComponentBuilder screenBuilder = app.di4.AppComponentImpl.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.paymentModule = new app.di4.PaymentModule();
				AppStores.setNavigationStore(screenBuilder.build());
				app.di5.SelfOnboardingComponent.Builder serviceBuilder = app.di5.SelfOnboardingComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.module = new app.di5.ConfigModule4();
				AppStores.setDashboardStore(serviceBuilder.build());
				break;
			}

			case 81:
			case 83:
				// These components are built only when absent. CardPaymentModule therefore keeps
				// the state it was first built with. Entering 81 and then 83 reuses the module
				// made for 81 until clearState nulls it.
				if (AppStores.cardPaymentComponent == null) {
					app.di4.SolroTixComponent.Builder screenBuilder = app.di4.SolroTixComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.cardPaymentModule = new app.di4.CardPaymentModule(state);
					AppStores.cardPaymentComponent = screenBuilder.build();
				}
				if (AppStores.cacheStore == null) {
					// Built only when absent, like the card payment component; clearState for 81
					// or 83 nulls it.
					app.di5.FlowComponentImpl.FlowComponentBuilder serviceBuilder = app.di5.FlowComponentImpl.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.topUpModule = new app.di5.TopUpModule();
					AppStores.setCacheStore(serviceBuilder.build());
				}
				break;

			case 91: {
				// The redeem rewards component is written directly into the AppRegistry field,
				// while clearState for 91 resets it through setRedeemRewardsComponent.
				app.di2.DaggerRedeemRewardsComponent.Builder featureBuilder = app.di2.DaggerRedeemRewardsComponent.builder();
				featureBuilder.appComponent = AppRegistry.getComponent();
				featureBuilder.module = new app.di2.SyncModule();
				AppRegistry.redeemRewardsComponent = featureBuilder.build();
				app.di5.DaggerSettingsComponent.Builder serviceBuilder = app.di5.DaggerSettingsComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.module = new com.bridenix.dep.ui.AccountModule();
				AppStores.setEventStore(serviceBuilder.build());
				break;
			}

			case 100: {
				// Rebuilt on every entry to 100, replacing the previous update handler.
				app.update3.DaggerUpdateAppComponent.Builder extraBuilder = app.update3.DaggerUpdateAppComponent.builder();
				extraBuilder.appComponent = AppRegistry.getComponent();
				extraBuilder.module = new app.update3.UpdateAppModule();
				// This component is stored in HandlerRegistry, not AppStores.
				HandlerRegistry.setUpdateAppHandler(extraBuilder.build());
				break;
			}

			case 102:
			case 103:
			case 2008: {
				// Rebuilt on every entry to 102, 103 or 2008. The credential handler and the push
				// client supplier both refer to this newest plan component.
				app.di2.DaggerUserComponent.Builder featureBuilder = app.di2.DaggerUserComponent.builder();
				featureBuilder.appComponentParam = AppRegistry.getComponent();
				featureBuilder.paymentPlanModule = new app.di2.PaymentPlanModule();
				app.di2.UserComponent planComponent = featureBuilder.build();
				HandlerRegistry.setCredentialHandler(planComponent);
				// the plan screens' presenter is the flow's own (PaymentPlanModule reads it here)
				AppRegistry.setPushClient(planComponent::profileComponent);
				app.di5.DaggerSolroTixComponent.Builder serviceBuilder = app.di5.DaggerSolroTixComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.module = new app.di5.PaymentPlanModule();
				AppStores.contentComponent = serviceBuilder.build();
				break;
			}

			case 108:
			case 118:
				if (AppStores.reviewComponent == null) {
					// The same review component is built by the 111 group with the same module, so
					// whichever group is entered first creates it and the other reuses it.
					app.di4.DaggerAppComponentImpl.Builder screenBuilder = app.di4.DaggerAppComponentImpl.builder();
					screenBuilder.dependencies = AppRegistry.getComponent();
					screenBuilder.module = new app.di4.ServiceModule();
					AppStores.reviewComponent = screenBuilder.build();
				}
				// The service component's application model is the screen component's.
				AppStores.applicationModelStore = () -> AppStores.reviewComponent.applicationModel();
				if (AppStores.selfOnboardingComponent == null) {
					app.di5.DaggerSelfOnboardingComponentInterface.SelfOnboardingComponentBuilder serviceBuilder = app.di5.DaggerSelfOnboardingComponentInterface.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.module = new app.di5.SelfOnboardingModule();
					AppStores.selfOnboardingComponent = serviceBuilder.build();
				}
				break;

			case 110:
				// Both device management components are built once and kept until clearState for
				// 110 nulls them.
				if (AppStores.manageDevicesComponent == null) {
					app.di4.TopUpComponent.Builder screenBuilder = app.di4.TopUpComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.useCaseModule = new app.di4.UseCaseModule();
					AppStores.manageDevicesComponent = screenBuilder.build();
				}
				if (AppStores.deviceManageComponent == null) {
					app.di5.DaggerDeviceManageComponent.Builder serviceBuilder = app.di5.DaggerDeviceManageComponent.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.module = new app.di5.DeviceManageModule();
					AppStores.deviceManageComponent = serviceBuilder.build();
				}
				break;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				if (AppStores.ralbeVioComponent == null) {
					// The seven ids share one component. It is built on the first of them entered
					// and kept across the rest until clearState for any of them runs.
					app.di4.DaggerAppComponent.Builder screenBuilder = app.di4.DaggerAppComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.appModule = new app.di4.AppModule();
					AppStores.ralbeVioComponent = screenBuilder.build();
				}
				// The service component's flow controller and application model are the screen
				// component's (its ScreenBinder is both).
				AppStores.applyCardFlow = () -> AppStores.ralbeVioComponent.flowController();
				// The cast succeeds only if the object flowController returns also implements
				// ApplicationModel; otherwise calling this supplier throws ClassCastException.
				AppStores.applicationModel = () -> (contracts.ActionContracts.ApplicationModel) AppStores.ralbeVioComponent.flowController();
				if (AppStores.observable == null) {
					app.di5.UiComponent.Builder serviceBuilder = app.di5.UiComponent.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.appModule = new app.di5.AppModule();
					AppStores.observable = serviceBuilder.build();
				}
				if (AppStores.reviewComponent == null) {
					app.di4.DaggerAppComponentImpl.Builder screenBuilder = app.di4.DaggerAppComponentImpl.builder();
					screenBuilder.dependencies = AppRegistry.getComponent();
					screenBuilder.module = new app.di4.ServiceModule();
					AppStores.reviewComponent = screenBuilder.build();
				}
				break;

			case 114:
				// Built once for 114; the presenter supplier stored next refers to this component
				// until clearState for 114 nulls it.
				if (AppStores.priteRixUseCaseComponent == null) {
					app.di4.DaggerFlowComponent.Builder screenBuilder = app.di4.DaggerFlowComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.screenModule = new app.di4.ScreenModule();
					AppStores.priteRixUseCaseComponent = screenBuilder.build();
				}
				// the details screen's presenter is the flow's own (ManagerModule reads it here)
				AppStores.INSTANCE = AppStores.priteRixUseCaseComponent::presenter;
				if (AppStores.pdScreenComponent == null) {
					app.di5.ViewInjectorImpl.ViewInjectorBuilder serviceBuilder = app.di5.ViewInjectorImpl.builder();
					serviceBuilder.dependencies = AppRegistry.getComponent();
					serviceBuilder.module = new app.di5.ManagerModule();
					AppStores.pdScreenComponent = serviceBuilder.build();
				}
				break;

			case 125:
			case 126:
			case 127:
				// Only a screen component is built for these ids, and dispatch runs
				// RetrieveTransactionUseCase over it.
				if (AppStores.statementComponent == null) {
					app.di4.FeatureComponent.Builder screenBuilder = app.di4.FeatureComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.paymentUseCaseModule = new app.di4.PaymentUseCaseModule();
					AppStores.statementComponent = screenBuilder.build();
				}
				break;

			case 2000: {
				app.di4.EmailUpdateComponent.EmailUpdateComponentBuilder screenBuilder = app.di4.EmailUpdateComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				// The screen component for 2000 also takes the session component from AppRegistry.
				screenBuilder.networkModule = AppRegistry.regionSelector;
				screenBuilder.module = new app.di4.RemoteModule();
				// The inner assignment stores the new component in walletStore first. Its
				// reportScreen result then goes into tokenStore, so both come from one build.
				AppStores.tokenStore = (AppStores.walletStore = screenBuilder.build()).reportScreen();
				break;
			}

			case 2001:
			case 2006:
			case 2007: {
				// Rebuilt on every entry to 2001, 2006 or 2007.
				app.di4.DaggerTransferComponent.Builder screenBuilder = app.di4.DaggerTransferComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.transferModule = new app.di4.TransferModule();
				AppStores.localeStore = screenBuilder.build();
				// The same component is cast to MobileNumberComponent, which throws
				// ClassCastException if it does not implement that interface.
				AppStores.setComponent((AppStores.MobileNumberComponent) AppStores.localeStore);
				// the success screen's presenter (SessionModule) is this flow's
				AppStores.accountSource = AppStores.localeStore::accountPresenter;
				// the enquiry and redeem-points screens' component (its presenter is this flow's)
				app.di5.DaggerHomeComponent.Builder homeBuilder = app.di5.DaggerHomeComponent.builder();
				homeBuilder.appComponent = AppRegistry.getComponent();
				AppStores.screenComponent = homeBuilder.build();
				// clearState for these ids does not null this slot; it is replaced on the next
				// entry.
				app.di5.ServiceRequestSuccessComponent.Builder serviceBuilder = app.di5.ServiceRequestSuccessComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.sessionModule = new app.di5.SessionModule();
				AppStores.serviceRequestSuccessComponent2 = serviceBuilder.build();
				break;
			}

			case 2002: {
				// Both 2002 components are rebuilt on every entry, replacing any that 2003 kept.
				app.di4.DaggerSettingsComponent.Builder screenBuilder = app.di4.DaggerSettingsComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.applyForProductModule = new app.di4.ApplyForProductModule();
				AppStores.exchangeStore = screenBuilder.build();
				app.di5.DaggerApplyProductComponent.Builder serviceBuilder = app.di5.DaggerApplyProductComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.viewModelModule = new app.di5.ViewModelModule();
				AppStores.statusStore = serviceBuilder.build();
				break;
			}

			// Unlike case 2002, which always rebuilds, 2003 keeps any 2002 components that already
			// exist. usecaseState maps ApplyForProduct to 2003, so entering through the use case
			// reuses them. For example, 2002 builds them, 2003 keeps them, and 2004 then clears
			// both.
			case 2003:
				if (AppStores.exchangeStore == null) {
					app.di4.DaggerSettingsComponent.Builder screenBuilder = app.di4.DaggerSettingsComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.applyForProductModule = new app.di4.ApplyForProductModule();
					AppStores.exchangeStore = screenBuilder.build();
				}
				if (AppStores.statusStore == null) {
					app.di5.DaggerApplyProductComponent.Builder serviceBuilder = app.di5.DaggerApplyProductComponent.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.viewModelModule = new app.di5.ViewModelModule();
					AppStores.statusStore = serviceBuilder.build();
				}
				break;

			case 2004: {
				// Rebuilt on every entry. clearState for 2004 nulls these two slots together with
				// the 2002 and 2003 ones.
				app.di4.CardComponent.Builder screenBuilder = app.di4.CardComponent.builder();
				screenBuilder.appComponent = AppRegistry.getComponent();
				screenBuilder.module = new app.di4.PriteRixModule();
				AppStores.createLeadComponent = screenBuilder.build();
				app.di5.ApplyProductSubComponent.Builder serviceBuilder = app.di5.ApplyProductSubComponent.builder();
				serviceBuilder.appComponent = AppRegistry.component;
				serviceBuilder.productModule = new app.di5.ProductModule();
				AppStores.limitStore = serviceBuilder.build();
				break;
			}

			case 2009:
			case 2010:
			case 2011: {
				// Built with two AppRegistry sources: the main component and the regionSelector
				// used as the network component.
				app.di4.TransferRequestComponent.Builder screenBuilder = app.di4.TransferRequestComponent.builder();
				screenBuilder.dependencyComponent = AppRegistry.getComponent();
				screenBuilder.networkComponent = AppRegistry.regionSelector;
				// Rebuilt on every entry, so RequestTransferModule always receives the current
				// state of 2009, 2010 or 2011.
				screenBuilder.moduleComponent = new app.di4.RequestTransferModule(state);
				AppStores.requestTransferComponent = screenBuilder.build();
				// the plan screens' transfer request is the flow's own (TransferModule reads it here)
				AppStores.transferRequestStore = AppStores.requestTransferComponent::transferRequestBuilder;
				// Rebuilt on every entry, alongside the transfer request component above.
				app.di5.TransferComponent.ComponentBuilder serviceBuilder = app.di5.TransferComponent.builder();
				serviceBuilder.dependencies = AppRegistry.component;
				serviceBuilder.transferModule = new app.di5.TransferModule();
				AppStores.mainComponent = serviceBuilder.build();
				break;
			}

			case 2012:
				// Built only when null, so FlowModule receives the state of the first 2012 entry
				// until clearState for 2012 runs.
				if (AppStores.requestSubmitComponent == null) {
					app.di4.DaggerReportComponentImpl.SecondBuilder screenBuilder = app.di4.DaggerReportComponentImpl.builder();
					screenBuilder.dependencies = AppRegistry.getComponent();
					screenBuilder.appModule = AppRegistry.regionSelector;
					screenBuilder.module = new app.di4.FlowModule(state);
					AppStores.requestSubmitComponent = screenBuilder.build();
				}
				if (AppStores.formComponent2 == null) {
					app.di5.MainInjectorComponent.ComponentBuilder serviceBuilder = app.di5.MainInjectorComponent.builder();
					serviceBuilder.dependencies = AppRegistry.getComponent();
					serviceBuilder.module = new app.di5.ServiceRequestModule();
					AppStores.formComponent2 = serviceBuilder.build();
				}
				break;

			case 2013:
			case 2014:
				// Example: entering 2013 and then 2014 keeps the DocumentUploadModule built with
				// 2013's state, because only clearState for either id empties the slot.
				if (AppStores.uploadDocumentComponent == null) {
					app.di4.DocumentUploadComponent.DocumentUploadComponentBuilder screenBuilder = app.di4.DocumentUploadComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.networkModule = AppRegistry.regionSelector;
					screenBuilder.module = new app.di4.DocumentUploadModule(state);
					AppStores.uploadDocumentComponent = screenBuilder.build();
				}
				// The service component's upload view is the screen component's.
				AppStores.documentUpload = () -> AppStores.uploadDocumentComponent.documentUploadView();
				if (AppStores.uploadComponent == null) {
					app.di5.DocumentUploadComponent.Builder serviceBuilder = app.di5.DocumentUploadComponent.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.module = new app.di5.DocumentModule();
					AppStores.uploadComponent = serviceBuilder.build();
				}
				// falls through: these steps also need the step 113 components
			case 113:
				if (AppStores.profileComponent == null) {
					app.di4.DraleRelComponent.Builder screenBuilder = app.di4.DraleRelComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.profileModule = new app.di4.ProfileModule();
					AppStores.profileComponent = screenBuilder.build();
				}
				// The service component's repository is the screen component's IdScanPresenter.
				AppStores.kycEmirate = () -> AppStores.profileComponent.repository();
				if (AppStores.kycComponent == null) {
					app.di5.KycComponentImpl.Builder serviceBuilder = app.di5.KycComponentImpl.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.kycModule = new app.di5.KycModule();
					AppStores.kycComponent = serviceBuilder.build();
				}
				break;

			case 2016:
			case 2018:
				// The card component is built once; the navigator supplier below reads it lazily
				// on each call.
				if (AppStores.applyCardComponent == null) {
					app.di4.PriteRixComponent.Builder screenBuilder = app.di4.PriteRixComponent.builder();
					screenBuilder.dependencyComponent = AppRegistry.getComponent();
					screenBuilder.moduleComponent = new app.di4.ActivityBindingsModule();
					AppStores.applyCardComponent = screenBuilder.build();
				}
				// The service component's navigator is the screen component's card flow.
				AppStores.stpNavigatorStore = () -> AppStores.applyCardComponent.cardFlow();
				if (AppStores.stpCardFlowComponent == null) {
					app.di5.StpComponent.ComponentBuilder serviceBuilder = app.di5.StpComponent.builder();
					serviceBuilder.dependencies = AppRegistry.getComponent();
					serviceBuilder.stpModule = new app.di5.StpModule();
					AppStores.stpCardFlowComponent = serviceBuilder.build();
				}
				// Same build as the 113 case, so a profile component made by 113, 2013 or 2014 is
				// reused here, and the reverse also holds.
				if (AppStores.profileComponent == null) {
					app.di4.DraleRelComponent.Builder screenBuilder = app.di4.DraleRelComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.profileModule = new app.di4.ProfileModule();
					AppStores.profileComponent = screenBuilder.build();
				}
				// falls through: these steps also need the step 2017 components
			case 2017:
				// Reached directly for 2017 or by falling through from 2016 and 2018. Either way,
				// the settings component is built only when absent.
				if (AppStores.settingsComponent == null) {
					app.di4.ActivityComponent.Builder screenBuilder = app.di4.ActivityComponent.builder();
					screenBuilder.appComponent = AppRegistry.getComponent();
					screenBuilder.presentationModule = new app.di4.PresentationModule();
					AppStores.settingsComponent = screenBuilder.build();
				}
				// the rating screen's presenter is the flow's own (TorlaNixModule reads it here)
				AppStores.trackingHandle = AppStores.settingsComponent::trackingHandle;
				if (AppStores.primaryComponent == null) {
					app.di5.DaggerPrimaryComponent.Builder serviceBuilder = app.di5.DaggerPrimaryComponent.builder();
					serviceBuilder.appComponent = AppRegistry.getComponent();
					serviceBuilder.torlaNixModule = new app.di5.TorlaNixModule();
					AppStores.primaryComponent = serviceBuilder.build();
				}
				break;

			default:
				super.prepareState(state, tag, next);
		}
	}

	/**
	 * Called with a finished use case class. The two fixed targets make sure ApplyForProduct lands
	 * on 2003, whose prepareState keeps existing components, and CreateLead lands on 2004, whose
	 * clearState drops them.
	 */
	@Override
	public FlowState usecaseState(Class<? extends UseCase> useCaseClass, FlowState next) {
		// Finishing these use cases routes to a fixed state instead of the one AppFlow would pick:
		// ApplyForProduct goes to 2003 and CreateLead goes to 2004.
		if (ApplyForProduct.class.equals(useCaseClass)) {
			return FlowState.of(2003);
		}
		if (CreateLead.class.equals(useCaseClass)) {
			return FlowState.of(2004);
		}
		return super.usecaseState(useCaseClass, next);
	}

	@Override
	public void requestWelcome() {
		// Goes to 2005 when welcome is enabled, where dispatch starts WelcomeUser. Otherwise it
		// goes to 76, which dispatch leaves to AppFlow and whose prepareState still makes sure a
		// welcome component exists.
		execute(FlowState.of(session.isWelcomeEnabled() ? 2005 : 76));
	}

	@Override
	public void onComplete(FlowState state) {
		// prepare runs before the switch for every id, including the ids handed to AppFlow.
		state.prepare();
		switch (state.getId()) {
			case 1:
			case 66:
				// Completing 1 or 66 updates two session flags and aborts whatever
				// findUsecase(2005) returns. It then moves to 16, whose prepareState rebuilds
				// profileComponentZb.
				session.setVisible(false);
				session.setConfirmed(true);
				findUsecase(2005).abort();
				execute(FlowState.of(16));
				break;

			case 81:
				// 81 moves to 5 while its sibling 83 moves to 6, even though both share the card
				// payment components.
				execute(FlowState.of(5));
				break;

			case 83:
			case 91:
			case 2011:
				execute(FlowState.of(6));
				break;

			case 2005:
				// Resets the two flags that dispatch set when welcome was disabled, then moves to
				// 7, the state whose use case entering 2005 aborted.
				session.setWelcomeRequired(false);
				session.setPending(false);
				execute(FlowState.of(7));
				break;

			default:
				super.onComplete(state);
		}
	}

}
