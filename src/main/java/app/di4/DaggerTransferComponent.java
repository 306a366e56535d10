/*
 * Builds the phone-transfer dependency graph from an AppComponent and a TransferModule. It then
 * fills RequestService fields and hands out the request UI, the account presenter and the
 * change-mobile-number view model's members. Builder.build() requires the AppComponent and
 * defaults the module, and the constructor runs initialize() to fill every Provider field. One
 * cached PhoneTransferFlow provider is handed to the factories for the request UI, the validator,
 * the account presenter and, through an uncached DataCallback, the service request manager.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.dralerel.callbacks.AccountContracts;
import app.di.AppComponent;
import app.card.flow.PhoneTransferFlow;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.usecase2.RequestService;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class DaggerTransferComponent implements TransferComponent, app.di3.AppStores.MobileNumberComponent {
    /**
     * Read at injection time and through the method reference passed to the view-model injector.
     */
    public final AppComponent appDependencies;

    public DaggerTransferComponent(TransferModule transferModule, AppComponent appComponent) {
        this.self = this;
        this.appDependencies = appComponent;
        initialize(transferModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives providers assigned earlier in this method, so PhoneTransferFlowFactory
     * comes after its five inputs, and the four users of helperProvider come after it.
     */
    public final void initialize(TransferModule transferModule, AppComponent appComponent) {
        this.managerProvider = new ManagerProvider(appComponent);
        this.contextProvider = new ContextProvider(appComponent);
        this.activityProvider = new ActivityProvider(appComponent);
        // The cached Injector built from the activity holder, one per component.
        this.themeProvider = dagger.internal.DoubleCheck.provider(new TransferInjectorFactory(transferModule, this.activityProvider));
        this.resourceProvider = new ResourceProvider2(appComponent);
        this.viewProvider = new ThemeProvider(appComponent);
        // The arguments in order are the account manager, the Context, the Injector, the
        // FeatureFlags from getSessionStore() and the UiValidation from getResourceProvider();
        // DoubleCheck keeps one PhoneTransferFlow per component.
        this.helperProvider = dagger.internal.DoubleCheck.provider(PhoneTransferFlowFactory.create(transferModule, this.managerProvider, this.contextProvider, this.themeProvider, this.resourceProvider, this.viewProvider));
        this.flowProvider = dagger.internal.DoubleCheck.provider(new RequestServiceUiFactory(transferModule, this.helperProvider));
        this.serviceProvider = dagger.internal.DoubleCheck.provider(new RequestValidatorFactory(transferModule, this.helperProvider));
        // Apart from the AppComponent adapters, this is the only Provider here not wrapped in
        // DoubleCheck, so nothing in this class caches what it returns; only
        // ServiceRequestManagerFactory uses it.
        this.stateProvider = new ProviderHolderFactory(transferModule, this.helperProvider);
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new ServiceRequestManagerFactory(transferModule, this.contextProvider, this.stateProvider));
        this.sessionProvider = dagger.internal.DoubleCheck.provider(new BundleFactory(transferModule, this.helperProvider));
    }

    @CanIgnoreReturnValue
    public final RequestService injectRequestService(RequestService service) {
        service.module = dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.system());
        service.exceptionHandler = dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUncaughtExceptionHandler());
        service.ui = this.flowProvider.get();
        service.validator = this.serviceProvider.get();
        service.serviceRequestManager = this.presenterProvider.get();
        return service;
    }

    /**
     * Uncached adapter over getAccountManager(); a null from the parent throws
     * NullPointerException on each get().
     */
    public static final class ManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent appComponent;

        public ManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public ComponentFactory get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAccountManager());
        }
    }

    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public Context get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
        }
    }

    /**
     * Feeds TransferInjectorFactory; the activity holder is read from AppComponent anew on each
     * get().
     */
    public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final AppComponent appComponent;

        public ActivityProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public ActivityHolder<BaseActivity> get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getBaseActivityInjector());
        }
    }

    /**
     * Supplies UiValidation from getResourceProvider(), the last PhoneTransferFlowFactory
     * argument.
     */
    public static final class ThemeProvider implements Provider<UiValidation> {
        public final AppComponent appComponent;

        public ThemeProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public UiValidation get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider());
        }
    }

    /**
     * Supplies FeatureFlags from getSessionStore(), the fourth PhoneTransferFlowFactory argument.
     */
    public static final class ResourceProvider2 implements Provider<FeatureFlags> {
        public final AppComponent appComponent;

        public ResourceProvider2(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public FeatureFlags get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSessionStore());
        }
    }
    public final DaggerTransferComponent self;
    public Provider<ActivityHolder<BaseActivity>> activityProvider;
    public Provider<Context> contextProvider;
    public Provider<DataCallback<FlowState>> stateProvider;
    public Provider<Injector> themeProvider;
    public Provider<FeatureFlags> resourceProvider;
    public Provider<PhoneTransferFlow> helperProvider;
    public Provider<UiValidation> viewProvider;
    public Provider<AccountContracts.AccountPresenter> sessionProvider;
    public Provider<RequestService.RequestServiceUi> flowProvider;
    public Provider<RequestService.ServiceRequestManager> presenterProvider;
    public Provider<ComponentFactory> managerProvider;
    public Provider<RequestService.RequestValidator> serviceProvider;

    /**
     * Setters reject null at once, because getClass() on null throws NullPointerException.
     */
    public static final class Builder {
        public AppComponent appComponent;
        public TransferModule transferModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // null check
            appComponent.getClass();
            this.appComponent = appComponent;
            return this;
        }

        public Builder transferModule(TransferModule transferModule) {
            // null check
            transferModule.getClass();
            this.transferModule = transferModule;
            return this;
        }

        public TransferComponent build() {
            // transferModule defaults to a fresh TransferModule; a missing appComponent makes
            // checkBuilderRequirement throw IllegalStateException.
            if (this.transferModule == null) {
                this.transferModule = new TransferModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerTransferComponent(this.transferModule, this.appComponent);
        }
    }

    public AccountContracts.AccountPresenter getSessionBuilder() {
        // Returns the same cached presenter as accountPresenter().
        return this.sessionProvider.get();
    }

    public RequestService.RequestServiceUi getFlowBuilder() {
        // Returns the same cached UI object as requestServiceUi().
        return this.flowProvider.get();
    }

    @Override // app.di4.TransferComponent
    public AccountContracts.AccountPresenter accountPresenter() {
        return this.sessionProvider.get();
    }

    @Override // app.di4.TransferComponent
    public RequestService.RequestServiceUi requestServiceUi() {
        return this.flowProvider.get();
    }

    @Override // app.di4.TransferComponent
    public void inject(RequestService service) {
        injectRequestService(service);
    }

    /** The change-mobile-number screen's view model: the activity injector and this graph's presenter. */
    @Override // app.di3.AppStores.MobileNumberComponent
    public void inject(com.selmelor.dralerel.ui.ChangeMobileNumberViewModel target) {
        // The injector is given method references rather than values; whenever accountPresenter()
        // is called, it returns this component's cached presenter.
        com.selmelor.dralerel.ui.ChangeMobileNumberViewModelInjector.create(appDependencies::getTrackingService,
                this::accountPresenter).injectMembers(target);
    }
}
