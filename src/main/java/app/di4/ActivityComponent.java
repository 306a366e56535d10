/*
 * Wires the DfAppRate screen's dependencies for one SettingsComponent and injects them into a
 * DfAppRate. initialize builds a graph of Providers. Thin adapters ask AppComponent for the
 * activity holder, Context, Payee and UiValidation on every call, while DoubleCheck-wrapped
 * factories create the Injector, OtpPresenter, UI, DataCallback, manager and TrackingHandle once
 * per component. The one OtpPresenter feeds the UI, the DataCallback and the TrackingHandle, and
 * the manager is given that DataCallback.
 */
package app.di4;

import android.content.Context;

import app.card.flow.OtpPresenter;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import contracts.SettingsContracts;

import javax.inject.Provider;

@DaggerGenerated
public final class ActivityComponent implements SettingsComponent {
    public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;
    public Provider<Injector> injectorProvider;
    public Provider<UiValidation> uiValidationProvider;
    public Provider<OtpPresenter> otpPresenterProvider;
    public Provider<DfAppRate.DfAppRateUi> dfAppRateUiProvider;
    public Provider<Context> contextProvider;
    public Provider<Payee> payeeProvider;
    public Provider<DataCallback<FlowState>> dataCallbackProvider;
    public Provider<DfAppRate.DfAppRateManager> dfAppRateManagerProvider;
    public Provider<SettingsContracts.TrackingHandle> settingsFlowProvider;
    public final ActivityComponent activityComponent = this;
    public final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Memoized, so every call on one component returns the same handle, created from the shared
     * OtpPresenter on first use.
     */
    @Override
    public SettingsContracts.TrackingHandle trackingHandle() {
        return settingsFlowProvider.get();
    }

    @Override
    public void inject(DfAppRate dfAppRate) {
        injectDfAppRate(dfAppRate);
    }

    /**
     * Order matters: each factory captures the provider fields assigned before it, so moving a
     * line below a use would hand a factory a null provider that fails on its first get.
     */
    public final void initialize(PresentationModule presentationModule, AppComponent appComponent) {
        activityHolderProvider = new ActivityHolderProvider(appComponent);
        injectorProvider = DoubleCheck.provider(new PresentationNavigatorFactory(presentationModule, activityHolderProvider));
        uiValidationProvider = new UiValidationProvider(appComponent);
        // DoubleCheck makes the OtpPresenter a single instance per component, shared by the UI,
        // DataCallback and TrackingHandle factories below.
        otpPresenterProvider = DoubleCheck.provider(new SessionManagerFactory(presentationModule, injectorProvider, uiValidationProvider));
        dfAppRateUiProvider = DoubleCheck.provider(new DfAppRateUiFactory(presentationModule, otpPresenterProvider));
        contextProvider = new ContextProvider(appComponent);
        payeeProvider = new PayeeProvider(appComponent);
        dataCallbackProvider = DoubleCheck.provider(new HolderFactory(presentationModule, otpPresenterProvider));
        // The manager takes Context and Payee fresh from AppComponent but the memoized
        // DataCallback built from the OtpPresenter.
        dfAppRateManagerProvider = DoubleCheck.provider(new UiFactory(presentationModule, contextProvider, payeeProvider, dataCallbackProvider));
        settingsFlowProvider = DoubleCheck.provider(new CoreServiceFactory(presentationModule, otpPresenterProvider));
    }

    /**
     * Fills the four fields of a DfAppRate and returns it for chaining. Whichever of ui or
     * appRateManager resolves first creates the shared OtpPresenter; later injections through this
     * component reuse it. A null from system() or getUncaughtExceptionHandler() throws
     * NullPointerException before that field is set.
     */
    @CanIgnoreReturnValue
    public final DfAppRate injectDfAppRate(DfAppRate dfAppRate) {
        dfAppRate.module = Preconditions.checkNotNullFromComponent(appComponent.system());
        dfAppRate.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
        dfAppRate.ui = dfAppRateUiProvider.get();
        dfAppRate.appRateManager = dfAppRateManagerProvider.get();
        return dfAppRate;
    }

    /**
     * appComponent is stored so injectDfAppRate can reach it later; initialize itself works from
     * the parameter.
     */
    public ActivityComponent(PresentationModule presentationModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(presentationModule, appComponent);
    }

    /**
     * Like the three adapters below, not memoized: each get() asks AppComponent again, and a null
     * result throws NullPointerException.
     */
    public static final class PayeeProvider implements Provider<Payee> {
        public final AppComponent appComponent;

        public PayeeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Payee get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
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

    public static final class UiValidationProvider implements Provider<UiValidation> {
        public final AppComponent appComponent;

        public UiValidationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UiValidation get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
        }
    }

    public static final class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final AppComponent appComponent;

        public ActivityHolderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
        }
    }

    public static final class Builder {
        public PresentationModule presentationModule;
        public AppComponent appComponent;

        /**
         * Null is rejected at once with NullPointerException rather than at build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each call builds a new component with its own memoized objects. PresentationModule is
         * optional and defaults to a fresh instance; a missing AppComponent throws
         * IllegalStateException.
         */
        public SettingsComponent build() {
            if (presentationModule == null) {
                presentationModule = new PresentationModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ActivityComponent(presentationModule, appComponent);
        }

        public Builder presentationModule(PresentationModule presentationModule) {
            this.presentationModule = Preconditions.checkNotNull(presentationModule);
            return this;
        }

        private Builder() {}
    }
}
