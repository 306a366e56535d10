package app.codes;

import config.FlowConfig;

import com.selmelor.dralerel.uc.STPApplyCard;
import com.selmelor.dralerel.uc.Step113UseCase;
import com.bridenix.dep.ui.Step101UiModule;
import com.bridenix.dep.ui.Step7UiModule;
import com.bridenix.dep.ui.Step91UiModule;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.o_2;

import lib.ibm.uc.Step2008UseCase;
import lib.ibm.uc.WelcomeUser;

import app.flow2.AppFlow;
import app.flow2.FlowState;

import external.ExternalRegistry;

import extras.Step100Component;
import extras.Step100Module;

import usecases.Step108UseCase;
import usecases.Step110UseCase;
import usecases.Step111UseCase;
import usecases.Step114UseCase;
import usecases.Step125UseCase;
import usecases.Step2000UseCase;
import usecases.Step2001UseCase;
import usecases.Step2002UseCase;
import usecases.Step2004UseCase;
import usecases.Step2009UseCase;
import usecases.Step2012UseCase;
import usecases.Step2013UseCase;
import usecases.Step2017UseCase;
import usecases.Step81UseCase;

import injection.Injector;

import features.Step101FeatureComponent;
import features.Step101FeatureModule;
import features.Step2008FeatureComponent;
import features.Step2008FeatureModule;
import features.Step67FeatureModule;
import features.Step91FeatureComponent;
import features.Step91FeatureModule;

import registry.ComponentRegistry;

import screens.Step108ScreenComponent;
import screens.Step108ScreenModule;
import screens.Step110ScreenComponent;
import screens.Step110ScreenModule;
import screens.Step111ScreenComponent;
import screens.Step111ScreenModule;
import screens.Step113ScreenComponent;
import screens.Step113ScreenModule;
import screens.Step114ScreenComponent;
import screens.Step114ScreenModule;
import screens.Step125ScreenComponent;
import screens.Step125ScreenModule;
import screens.Step2000ScreenComponent;
import screens.Step2000ScreenModule;
import screens.Step2001ScreenComponent;
import screens.Step2001ScreenModule;
import screens.Step2002ScreenComponent;
import screens.Step2002ScreenModule;
import screens.Step2004ScreenComponent;
import screens.Step2004ScreenModule;
import screens.Step2005Component;
import screens.Step2005ScreenComponent;
import screens.Step2005ScreenModule;
import screens.Step2009ScreenComponent;
import screens.Step2009ScreenModule;
import screens.Step2012ScreenComponent;
import screens.Step2012ScreenModule;
import screens.Step2013ScreenComponent;
import screens.Step2013ScreenModule;
import screens.Step2016ScreenComponent;
import screens.Step2016ScreenModule;
import screens.Step2017ScreenComponent;
import screens.Step2017ScreenModule;
import screens.Step24ScreenComponent;
import screens.Step24ScreenModule;
import screens.Step67ScreenComponent;
import screens.Step78ScreenComponent;
import screens.Step78ScreenModule;
import screens.Step81ScreenComponent;
import screens.Step81ScreenModule;

import services.Step101ServiceComponent;
import services.Step108ServiceComponent;
import services.Step108ServiceModule;
import services.Step110ServiceComponent;
import services.Step110ServiceModule;
import services.Step111ServiceComponent;
import services.Step111ServiceModule;
import services.Step113ServiceComponent;
import services.Step113ServiceModule;
import services.Step114ServiceComponent;
import services.Step114ServiceModule;
import services.Step2001ServiceComponent;
import services.Step2001ServiceModule;
import services.Step2002ServiceComponent;
import services.Step2002ServiceModule;
import services.Step2004ServiceComponent;
import services.Step2004ServiceModule;
import services.Step2008ServiceComponent;
import services.Step2008ServiceModule;
import services.Step2009ServiceComponent;
import services.Step2009ServiceModule;
import services.Step2012ServiceComponent;
import services.Step2012ServiceModule;
import services.Step2013ServiceComponent;
import services.Step2013ServiceModule;
import services.Step2016ServiceComponent;
import services.Step2016ServiceModule;
import services.Step2017ServiceComponent;
import services.Step2017ServiceModule;
import services.Step24ServiceComponent;
import services.Step24ServiceModule;
import services.Step70ServiceComponent;
import services.Step70ServiceModule;
import services.Step78ServiceComponent;
import services.Step78ServiceModule;
import services.Step7ServiceComponent;
import services.Step81ServiceComponent;
import services.Step81ServiceModule;
import services.Step91ServiceComponent;

/**
 * Routes numbered flow states to their use cases and builds, per state id, the screen and service
 * components those steps read from ComponentRegistry and Injector. Ids without a case here fall
 * back to AppFlow for every hook.
 */
public class FlowRouter extends AppFlow {

	public FlowRouter(FlowConfig flags) {
		super(flags);
	}

	@Override
	public void handleExit(FlowState state) {
		// Exiting 2005 finishes the whole flow instead of using the default exit handling.
		if (state.getId() != 2005) {
			super.handleExit(state);
		} else {
			finish();
		}
	}

	@Override
	public void clearState(FlowState state, String tag) {
		// Each case nulls the components that prepareState stored for the same ids, so the next
		// entry sees null and builds them afresh. Only some cases also run the default clearing in
		// AppFlow.
		switch (state.getId()) {
			case 7:
				super.clearState(state, tag);
				ComponentRegistry.step7Component = null;
				break;

			case 24:
				ComponentRegistry.setStep24ScreenComponent(null);
				ComponentRegistry.setStep24ServiceComponent(null);
				break;

			case 67:
				ComponentRegistry.setStep67Component(null);
				break;

			// State 68 releases the same 2005 component and subcomponent as 2005 does, after the
			// default clearing.
			case 68:
				super.clearState(state, tag);
				ComponentRegistry.setStep2005Component(null);
				Injector.setStep2005Subcomponent(null);
				break;

			case 70:
				super.clearState(state, tag);
				ComponentRegistry.step70Component = null;
				break;

			case 78:
			case 79:
				ComponentRegistry.setStep78ScreenComponent(null);
				ComponentRegistry.setStep78ServiceComponent(null);
				break;

			case 81:
			case 83:
				ComponentRegistry.step81ScreenComponent = null;
				ComponentRegistry.setStep81ServiceComponent(null);
				break;

			case 91:
				Injector.setStep91Component(null);
				ComponentRegistry.setStep91ServiceComponent(null);
				break;

			case 101:
				Injector.setStep101Component(null);
				ComponentRegistry.setStep101ServiceComponent(null);
				break;

			case 102:
			case 103:
			case 2008:
				Injector.setStep2008Component(null);
				ComponentRegistry.step2008ServiceComponent = null;
				break;

			case 108:
			case 118:
				ComponentRegistry.step108ScreenComponent = null;
				ComponentRegistry.step108ServiceComponent = null;
				break;

			case 110:
				ComponentRegistry.step110ScreenComponent = null;
				ComponentRegistry.step110ServiceComponent = null;
				break;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				ComponentRegistry.step111ScreenComponent = null;
				ComponentRegistry.step111ServiceComponent = null;
				break;

			case 113:
				ComponentRegistry.step113ScreenComponent = null;
				ComponentRegistry.step113ServiceComponent = null;
				break;

			case 114:
				ComponentRegistry.step114ScreenComponent = null;
				ComponentRegistry.step114ServiceComponent = null;
				break;

			case 125:
			case 126:
			case 127:
				ComponentRegistry.step125Component = null;
				break;

			case 2000:
				ComponentRegistry.step2000Component = null;
				ComponentRegistry.step2000Subcomponent = null;
				break;

			case 2001:
			case 2006:
			case 2007:
				ComponentRegistry.step2001ScreenComponent = null;
				break;

			case 2002:
			case 2003:
				ComponentRegistry.step2002ScreenComponent = null;
				ComponentRegistry.step2002ServiceComponent = null;
				break;

			// Leaving 2004 also drops the 2002 components. A later 2002 or 2003 entry therefore
			// builds them again instead of reusing them.
			case 2004:
				ComponentRegistry.step2004ScreenComponent = null;
				ComponentRegistry.step2004ServiceComponent = null;
				ComponentRegistry.step2002ScreenComponent = null;
				ComponentRegistry.step2002ServiceComponent = null;
				break;

			case 2005:
				ComponentRegistry.setStep2005Component(null);
				Injector.setStep2005Subcomponent(null);
				break;

			case 2009:
			case 2010:
			case 2011:
				ComponentRegistry.step2009ScreenComponent = null;
				ComponentRegistry.step2009ServiceComponent = null;
				break;

			case 2012:
				ComponentRegistry.step2012ScreenComponent = null;
				ComponentRegistry.step2012ServiceComponent = null;
				break;

			case 2013:
			case 2014:
				ComponentRegistry.step2013ScreenComponent = null;
				ComponentRegistry.step2013ServiceComponent = null;
				break;

			// This also drops the step 113 screen component that prepareState builds for 2016 and
			// 2018.
			case 2016:
			case 2018:
				ComponentRegistry.step2016ScreenComponent = null;
				ComponentRegistry.step2016ServiceComponent = null;
				ComponentRegistry.step113ScreenComponent = null;
				break;

			case 2017:
				ComponentRegistry.step2017ScreenComponent = null;
				ComponentRegistry.step2017ServiceComponent = null;
				break;

			default:
				super.clearState(state, tag);
		}
	}

	@Override
	public FlowState dispatch(FlowState state, String tag, UseCaseCallback callback, FlowState next) {
		switch (state.getId()) {
			case 81:
			case 83:
				startUsecase(Step81UseCase.class, state, callback, next);
				return state;

			case 108:
			case 118:
				startUsecase(Step108UseCase.class, state, callback, next);
				return state;

			case 102:
			case 103:
			case 2008:
				startUsecase(Step2008UseCase.class, state, callback, next);
				return state;

			case 110:
				startUsecase(Step110UseCase.class, state, callback, next);
				return state;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				startUsecase(Step111UseCase.class, state, callback, next);
				return state;

			case 113:
				startUsecase(Step113UseCase.class, state, callback, next);
				return state;

			case 114:
				startUsecase(Step114UseCase.class, state, callback, next);
				return state;

			case 125:
			case 126:
			case 127:
				startUsecase(Step125UseCase.class, state, callback, next);
				return state;

			case 2000:
				startUsecase(Step2000UseCase.class, state, callback, next);
				return state;

			case 2001:
			case 2006:
			case 2007:
				startUsecase(Step2001UseCase.class, state, callback, next);
				return state;

			case 2002:
			case 2003:
				startUsecase(Step2002UseCase.class, state, callback, next);
				return state;

			case 2004:
				startUsecase(Step2004UseCase.class, state, callback, next);
				return state;

			// With welcome disabled, no use case starts here. Only the pending and required flags
			// are raised, and the result handler for 2005 later clears them. In both branches use
			// case 7 is aborted, and the same state is returned.
			case 2005:
				if (!config.isWelcomeEnabled()) {
					config.setWelcomePending(true);
					config.setWelcomeRequired(true);
				} else {
					startUsecase(WelcomeUser.class, state, callback, next);
				}
				getUseCase(7).abort();
				return state;

			case 2009:
			case 2010:
			case 2011:
				startUsecase(Step2009UseCase.class, state, callback, next);
				return state;

			case 2012:
				startUsecase(Step2012UseCase.class, state, callback, next);
				return state;

			case 2013:
			case 2014:
				startUsecase(Step2013UseCase.class, state, callback, next);
				return state;

			case 2016:
			case 2018:
				startUsecase(STPApplyCard.class, state, callback, next);
				return state;

			case 2017:
				startUsecase(Step2017UseCase.class, state, callback, next);
				return state;

			default:
				return super.dispatch(state, tag, callback, next);
		}
	}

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
				// The step 7 service component is built on the core component, not the app
				// component. AppFlow prepares first.
				Step7ServiceComponent.Builder serviceBuilder = Step7ServiceComponent.builder();
				serviceBuilder.coreComponent = ComponentRegistry.coreComponent;
				serviceBuilder.module = new Step7UiModule();
				ComponentRegistry.step7Component = serviceBuilder.build();
				break;
			}

			case 24: {
				Step24ScreenComponent.Builder screenBuilder = Step24ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step24ScreenModule();
				ComponentRegistry.setStep24ScreenComponent(screenBuilder.build());
				Step24ServiceComponent.Builder serviceBuilder = Step24ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step24ServiceModule();
				ComponentRegistry.setStep24ServiceComponent(serviceBuilder.build());
				break;
			}

			case 67: {
				Step67ScreenComponent.Builder screenBuilder = Step67ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step67FeatureModule();
				ComponentRegistry.setStep67Component(screenBuilder.build());
				break;
			}

			case 70: {
				// AppFlow prepares first. Then the step 70 service component is stored in
				// ComponentRegistry.step70Component, which clearState for 70 nulls.
				super.prepareState(state, tag, next);
				Step70ServiceComponent.Builder serviceBuilder = Step70ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.getAppComponent();
				serviceBuilder.module = new Step70ServiceModule();
				ComponentRegistry.step70Component = serviceBuilder.build();
				break;
			}

			case 71:
			case 72:
			case 73:
			// States 71, 72, 73 and 101 share one pair of components, and each entry replaces it.
			case 101: {
				Step101FeatureComponent.Builder featureBuilder = Step101FeatureComponent.builder();
				featureBuilder.appComponent = Injector.getAppComponent();
				featureBuilder.module = new Step101FeatureModule();
				Injector.setStep101Component(featureBuilder.build());
				Step101ServiceComponent.Builder serviceBuilder = Step101ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step101UiModule();
				ComponentRegistry.setStep101ServiceComponent(serviceBuilder.build());
				break;
			}

			// When a 2005 component already exists, this case only creates a fresh subcomponent
			// from it and stops. The break sits inside the if, so with no component the code falls
			// into case 2005 and builds the full component first.
			case 76: {
				Step2005Component welcomeComponent = ComponentRegistry.step2005Component;
				if (welcomeComponent != null) {
					Injector.setStep2005Subcomponent(welcomeComponent.createSubcomponent());
					break;
				}
			}
			// falls through: builds the component when none exists yet
			case 2005: {
				Step2005ScreenComponent.Builder screenBuilder = Step2005ScreenComponent.builder();
				screenBuilder.coreComponent = ComponentRegistry.coreComponent;
				screenBuilder.module = new Step2005ScreenModule();
				ComponentRegistry.setStep2005Component(screenBuilder.build());
				// The subcomponent is taken from the component stored one line above, so these two
				// statements must keep this order. Swapping them would read a null or stale
				// component.
				Injector.setStep2005Subcomponent(ComponentRegistry.step2005Component.createSubcomponent());
				break;
			}

			case 78:
			case 79: {
				Step78ScreenComponent.Builder screenBuilder = Step78ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step78ScreenModule();
				ComponentRegistry.setStep78ScreenComponent(screenBuilder.build());
				Step78ServiceComponent.Builder serviceBuilder = Step78ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step78ServiceModule();
				ComponentRegistry.setStep78ServiceComponent(serviceBuilder.build());
				break;
			}

			case 81:
			case 83:
				// These components are built only when absent. Step81ScreenModule therefore keeps
				// the state it was first built with. Entering 81 and then 83 reuses the module
				// made for 81 until clearState nulls it.
				if (ComponentRegistry.step81ScreenComponent == null) {
					Step81ScreenComponent.Builder screenBuilder = Step81ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step81ScreenModule(state);
					ComponentRegistry.step81ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step81ServiceComponent == null) {
					Step81ServiceComponent.Builder serviceBuilder = Step81ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step81ServiceModule();
					ComponentRegistry.setStep81ServiceComponent(serviceBuilder.build());
				}
				break;

			case 91: {
				Step91FeatureComponent.Builder featureBuilder = Step91FeatureComponent.builder();
				featureBuilder.appComponent = Injector.getAppComponent();
				featureBuilder.module = new Step91FeatureModule();
				Injector.step91Component = featureBuilder.build();
				Step91ServiceComponent.Builder serviceBuilder = Step91ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step91UiModule();
				ComponentRegistry.setStep91ServiceComponent(serviceBuilder.build());
				break;
			}

			case 100: {
				Step100Component.Builder extraBuilder = Step100Component.builder();
				extraBuilder.appComponent = Injector.getAppComponent();
				extraBuilder.module = new Step100Module();
				// This component is stored in ExternalRegistry, not ComponentRegistry.
				ExternalRegistry.setStep100Component(extraBuilder.build());
				break;
			}

			case 102:
			case 103:
			case 2008: {
				Step2008FeatureComponent.Builder featureBuilder = Step2008FeatureComponent.builder();
				featureBuilder.appComponent = Injector.getAppComponent();
				featureBuilder.module = new Step2008FeatureModule();
				Injector.setStep2008Component(featureBuilder.build());
				Step2008ServiceComponent.Builder serviceBuilder = Step2008ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step2008ServiceModule();
				ComponentRegistry.step2008ServiceComponent = serviceBuilder.build();
				break;
			}

			case 108:
			case 118:
				if (ComponentRegistry.step108ScreenComponent == null) {
					Step108ScreenComponent.Builder screenBuilder = Step108ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step108ScreenModule();
					ComponentRegistry.step108ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step108ServiceComponent == null) {
					Step108ServiceComponent.Builder serviceBuilder = Step108ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step108ServiceModule();
					ComponentRegistry.step108ServiceComponent = serviceBuilder.build();
				}
				break;

			case 110:
				if (ComponentRegistry.step110ScreenComponent == null) {
					Step110ScreenComponent.Builder screenBuilder = Step110ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step110ScreenModule();
					ComponentRegistry.step110ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step110ServiceComponent == null) {
					Step110ServiceComponent.Builder serviceBuilder = Step110ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step110ServiceModule();
					ComponentRegistry.step110ServiceComponent = serviceBuilder.build();
				}
				break;

			case 111:
			case 112:
			case 117:
			case 119:
			case 120:
			case 123:
			case 124:
				if (ComponentRegistry.step111ScreenComponent == null) {
					Step111ScreenComponent.Builder screenBuilder = Step111ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step111ScreenModule();
					ComponentRegistry.step111ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step111ServiceComponent == null) {
					Step111ServiceComponent.Builder serviceBuilder = Step111ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step111ServiceModule();
					ComponentRegistry.step111ServiceComponent = serviceBuilder.build();
				}
				// Steps in this group also need the step 108 screen component, so it is built here
				// when absent. The step 108 service component is not built.
				if (ComponentRegistry.step108ScreenComponent == null) {
					Step108ScreenComponent.Builder screenBuilder = Step108ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step108ScreenModule();
					ComponentRegistry.step108ScreenComponent = screenBuilder.build();
				}
				break;

			case 114:
				if (ComponentRegistry.step114ScreenComponent == null) {
					Step114ScreenComponent.Builder screenBuilder = Step114ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step114ScreenModule();
					ComponentRegistry.step114ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step114ServiceComponent == null) {
					Step114ServiceComponent.Builder serviceBuilder = Step114ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step114ServiceModule();
					ComponentRegistry.step114ServiceComponent = serviceBuilder.build();
				}
				break;

			case 125:
			case 126:
			case 127:
				// All three ids share one step 125 component, and it is built only when absent.
				if (ComponentRegistry.step125Component == null) {
					Step125ScreenComponent.Builder screenBuilder = Step125ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step125ScreenModule();
					ComponentRegistry.step125Component = screenBuilder.build();
				}
				break;

			case 2000: {
				Step2000ScreenComponent.Builder screenBuilder = Step2000ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				// The screen component for 2000 also takes the session component from Injector.
				screenBuilder.sessionComponent = Injector.sessionComponent;
				screenBuilder.module = new Step2000ScreenModule();
				// This both stores the new 2000 component and derives its subcomponent from that
				// same instance. Both fields must be set together, because clearState nulls them
				// together.
				ComponentRegistry.step2000Subcomponent = (ComponentRegistry.step2000Component = screenBuilder.build()).createSubcomponent();
				break;
			}

			case 2001:
			case 2006:
			case 2007: {
				Step2001ScreenComponent.Builder screenBuilder = Step2001ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step2001ScreenModule();
				ComponentRegistry.step2001ScreenComponent = screenBuilder.build();
				Step2001ServiceComponent.Builder serviceBuilder = Step2001ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step2001ServiceModule();
				ComponentRegistry.step2001ServiceComponent = serviceBuilder.build();
				break;
			}

			case 2002: {
				Step2002ScreenComponent.Builder screenBuilder = Step2002ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step2002ScreenModule();
				ComponentRegistry.step2002ScreenComponent = screenBuilder.build();
				Step2002ServiceComponent.Builder serviceBuilder = Step2002ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step2002ServiceModule();
				ComponentRegistry.step2002ServiceComponent = serviceBuilder.build();
				break;
			}

			// Unlike case 2002, which always rebuilds, 2003 keeps any 2002 components that already
			// exist. usecaseState maps Step2002UseCase to 2003, so entering through the use case
			// reuses them. For example, 2002 builds them, 2003 keeps them, and 2004 then clears
			// both.
			case 2003:
				if (ComponentRegistry.step2002ScreenComponent == null) {
					Step2002ScreenComponent.Builder screenBuilder = Step2002ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step2002ScreenModule();
					ComponentRegistry.step2002ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step2002ServiceComponent == null) {
					Step2002ServiceComponent.Builder serviceBuilder = Step2002ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step2002ServiceModule();
					ComponentRegistry.step2002ServiceComponent = serviceBuilder.build();
				}
				break;

			case 2004: {
				Step2004ScreenComponent.Builder screenBuilder = Step2004ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.module = new Step2004ScreenModule();
				ComponentRegistry.step2004ScreenComponent = screenBuilder.build();
				Step2004ServiceComponent.Builder serviceBuilder = Step2004ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step2004ServiceModule();
				ComponentRegistry.step2004ServiceComponent = serviceBuilder.build();
				break;
			}

			case 2009:
			case 2010:
			case 2011: {
				Step2009ScreenComponent.Builder screenBuilder = Step2009ScreenComponent.builder();
				screenBuilder.appComponent = Injector.getAppComponent();
				screenBuilder.sessionComponent = Injector.sessionComponent;
				// Rebuilt on every entry, so Step2009ScreenModule always receives the current
				// state of 2009, 2010 or 2011.
				screenBuilder.module = new Step2009ScreenModule(state);
				ComponentRegistry.step2009ScreenComponent = screenBuilder.build();
				Step2009ServiceComponent.Builder serviceBuilder = Step2009ServiceComponent.builder();
				serviceBuilder.appComponent = Injector.appComponent;
				serviceBuilder.module = new Step2009ServiceModule();
				ComponentRegistry.step2009ServiceComponent = serviceBuilder.build();
				break;
			}

			case 2012:
				if (ComponentRegistry.step2012ScreenComponent == null) {
					Step2012ScreenComponent.Builder screenBuilder = Step2012ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.sessionComponent = Injector.sessionComponent;
					// The module captures the state only on the first build. Later entries keep
					// that module until clearState for 2012 runs.
					screenBuilder.module = new Step2012ScreenModule(state);
					ComponentRegistry.step2012ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step2012ServiceComponent == null) {
					Step2012ServiceComponent.Builder serviceBuilder = Step2012ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step2012ServiceModule();
					ComponentRegistry.step2012ServiceComponent = serviceBuilder.build();
				}
				break;

			case 2013:
			case 2014:
				if (ComponentRegistry.step2013ScreenComponent == null) {
					Step2013ScreenComponent.Builder screenBuilder = Step2013ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.sessionComponent = Injector.sessionComponent;
					// As with 2012, the state passed to the module is the one from whichever of
					// 2013 or 2014 built it first.
					screenBuilder.module = new Step2013ScreenModule(state);
					ComponentRegistry.step2013ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step2013ServiceComponent == null) {
					Step2013ServiceComponent.Builder serviceBuilder = Step2013ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step2013ServiceModule();
					ComponentRegistry.step2013ServiceComponent = serviceBuilder.build();
				}
				// falls through: these steps also need the step 113 components
			case 113:
				if (ComponentRegistry.step113ScreenComponent == null) {
					Step113ScreenComponent.Builder screenBuilder = Step113ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step113ScreenModule();
					ComponentRegistry.step113ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step113ServiceComponent == null) {
					Step113ServiceComponent.Builder serviceBuilder = Step113ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step113ServiceModule();
					ComponentRegistry.step113ServiceComponent = serviceBuilder.build();
				}
				break;

			case 2016:
			case 2018:
				if (ComponentRegistry.step2016ScreenComponent == null) {
					Step2016ScreenComponent.Builder screenBuilder = Step2016ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step2016ScreenModule();
					ComponentRegistry.step2016ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step2016ServiceComponent == null) {
					Step2016ServiceComponent.Builder serviceBuilder = Step2016ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step2016ServiceModule();
					ComponentRegistry.step2016ServiceComponent = serviceBuilder.build();
				}
				// Only the step 113 screen component is built for 2016 and 2018, not the step 113
				// service component.
				if (ComponentRegistry.step113ScreenComponent == null) {
					Step113ScreenComponent.Builder screenBuilder = Step113ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step113ScreenModule();
					ComponentRegistry.step113ScreenComponent = screenBuilder.build();
				}
				// falls through: these steps also need the step 2017 components
			case 2017:
				if (ComponentRegistry.step2017ScreenComponent == null) {
					Step2017ScreenComponent.Builder screenBuilder = Step2017ScreenComponent.builder();
					screenBuilder.appComponent = Injector.getAppComponent();
					screenBuilder.module = new Step2017ScreenModule();
					ComponentRegistry.step2017ScreenComponent = screenBuilder.build();
				}
				if (ComponentRegistry.step2017ServiceComponent == null) {
					Step2017ServiceComponent.Builder serviceBuilder = Step2017ServiceComponent.builder();
					serviceBuilder.appComponent = Injector.getAppComponent();
					serviceBuilder.module = new Step2017ServiceModule();
					ComponentRegistry.step2017ServiceComponent = serviceBuilder.build();
				}
				break;

			default:
				super.prepareState(state, tag, next);
		}
	}

	@Override
	public FlowState usecaseState(Class<? extends o_2> useCaseClass, FlowState next) {
		// Finishing these use cases routes to a fixed state instead of the one AppFlow would pick:
		// Step2002UseCase goes to 2003 and Step2004UseCase goes to 2004.
		if (Step2002UseCase.class.equals(useCaseClass)) {
			return FlowState.of(2003);
		}
		if (Step2004UseCase.class.equals(useCaseClass)) {
			return FlowState.of(2004);
		}
		return super.usecaseState(useCaseClass, next);
	}

	@Override
	public void requestWelcome() {
		// With welcome enabled this goes to 2005. Otherwise it goes to 76, which reuses an
		// existing 2005 component and only renews its subcomponent.
		goTo(FlowState.of(config.isWelcomeEnabled() ? 2005 : 76));
	}

	@Override
	public void onStateResult(FlowState state) {
		// prepare runs for every result, including ids passed on to AppFlow, and it runs before
		// any routing.
		state.prepare();
		switch (state.getId()) {
			// Finishing 1 or 66 marks the user as registered and past the first run. It then
			// aborts the welcome use case and continues at 16.
			case 1:
			case 66:
				config.setFirstRun(false);
				config.setRegistered(true);
				getUseCase(2005).abort();
				goTo(FlowState.of(16));
				break;

			case 81:
				goTo(FlowState.of(5));
				break;

			// These three results all continue at state 6.
			case 83:
			case 91:
			case 2011:
				goTo(FlowState.of(6));
				break;

			case 2005:
				// Clears both flags that dispatch raises for 2005 when welcome is disabled, then
				// continues at 7.
				config.setWelcomeRequired(false);
				config.setWelcomePending(false);
				goTo(FlowState.of(7));
				break;

			default:
				super.onStateResult(state);
		}
	}

}
