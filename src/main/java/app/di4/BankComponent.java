/*
 * Builds one screen's dependency graph on top of an AppComponent and a UiModule. It uses that
 * graph to fill AddCardUseCase fields and to hand out the address-list presenter. The Builder
 * requires an AppComponent and falls back to a new UiModule; its build() calls the constructor,
 * which runs initialize() once to fill the Provider fields that every other method reads.
 * Providers wrapped in DoubleCheck create their object on the first get() and return that same
 * object afterwards, so each component instance holds one of each. The nested adapter classes
 * instead ask AppComponent again on every get().
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import app.card.flow.ConfirmFlow;
import lib.ibm.model.Applicant;
import lib.ibm.uc.AddCardUseCase;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.view.AddressListViews;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class BankComponent implements ScreenSubcomponent {
    /**
     * Kept so injectAddCardUseCase can read system() and the exception handler straight from the
     * parent graph at injection time, not through a Provider field.
     */
    public final AppComponent appDependencies;
    /**
     * The cached ConfirmFlow provider; this one object goes to both UiDataCallbackFactory and
     * AddressListPresenterFactory, so any ConfirmFlow they take from it is the same instance
     * within one component.
     */
    public Provider<ConfirmFlow> repositoryProvider;

    public BankComponent(UiModule uiModule, AppComponent appComponent) {
        this.self = this;
        this.appDependencies = appComponent;
        // Every Provider field is null until initialize returns, so a get() on any of them before
        // then would throw NullPointerException.
        initialize(uiModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory keeps the Provider reference it is handed, so a field has
     * to be assigned before any line that passes it on, or the factory holds null. For example,
     * repositoryProvider is stored right after confirmFlow is built, and only then given to
     * UiDataCallbackFactory and AddressListPresenterFactory.
     */
    public final void initialize(UiModule uiModule, AppComponent appComponent) {
        this.activityProvider = new ActivityProvider(appComponent);
        // DoubleCheck keeps one navigator per component; ConfirmFlowFactory on the next lines
        // receives this local, and the field is assigned from the same object.
        Provider navigator = dagger.internal.DoubleCheck.provider(new ActivityServiceFactory(uiModule, this.activityProvider));
        this.navigatorProvider = navigator;
        Provider confirmFlow = dagger.internal.DoubleCheck.provider(new ConfirmFlowFactory(uiModule, navigator));
        this.repositoryProvider = confirmFlow;
        // The card manager later given to AddCardUseCase comes from a factory handed the same
        // cached ConfirmFlow provider as the callback and the presenter.
        this.dataSourceProvider = dagger.internal.DoubleCheck.provider(new TransactionFactory(uiModule, confirmFlow));
        // An uncached adapter: each get() calls AppComponent.getSessionManager() again, and a null
        // result throws NullPointerException.
        this.sessionManagerProvider = new SessionManagerProvider(appComponent);
        this.useCaseProvider = dagger.internal.DoubleCheck.provider(new UiModule_RepositoryFactory(uiModule, this.sessionManagerProvider));
        this.managerProvider = new DataManagerProvider(appComponent);
        this.viewModelProvider = new ManagerProvider(appComponent);
        // The cached DataCallback<FlowState>. It is passed to CardValidatorFactory through the
        // local and also kept in flowProvider.
        Provider flowCallback = dagger.internal.DoubleCheck.provider(new UiDataCallbackFactory(uiModule, this.repositoryProvider));
        this.flowProvider = flowCallback;
        // The arguments follow the CardValidatorFactory constructor: the ComponentFactory provider
        // (managerProvider), then the AccountStore provider (viewModelProvider), then the flow
        // callback.
        this.repositoryFactoryProvider = dagger.internal.DoubleCheck.provider(new CardValidatorFactory(uiModule, this.managerProvider, this.viewModelProvider, flowCallback));
        this.baseContextProvider = new SomeManagerProvider(appComponent);
        this.contextProvider = new ContextProvider(appComponent);
        this.settingsProvider = new BaseInfoProvider(appComponent);
        // ModelFactory.create takes four providers in this order: the account manager, the manager
        // config, the Context and the session store; the Applicant it yields is cached per
        // component.
        this.useCaseFactoryProvider = dagger.internal.DoubleCheck.provider(ModelFactory.create(uiModule, this.managerProvider, this.baseContextProvider, this.contextProvider, this.settingsProvider));
        // Placed after repositoryProvider is assigned, because this factory keeps that provider.
        this.viewModelBuilderProvider = dagger.internal.DoubleCheck.provider(new AddressListPresenterFactory(uiModule, this.repositoryProvider));
    }

    @CanIgnoreReturnValue
    public final AddCardUseCase injectAddCardUseCase(AddCardUseCase useCase) {
        // Both parent values are fetched on every injection; if the second check throws, the
        // module field has already been set.
        useCase.module = dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.system());
        useCase.exceptionHandler = dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUncaughtExceptionHandler());
        // These four values come from DoubleCheck providers, so two use cases injected by one
        // component share cardManager, cardDataSource, cardValidator and userAddress, while a new
        // component creates fresh ones.
        useCase.cardManager = this.dataSourceProvider.get();
        useCase.cardDataSource = this.useCaseProvider.get();
        useCase.cardValidator = this.repositoryFactoryProvider.get();
        useCase.userAddress = this.useCaseFactoryProvider.get();
        return useCase;
    }

    /**
     * Adapts AppComponent.getBaseActivityInjector() to a Provider so it can be handed to
     * factories; it stores no result, and a null from the parent fails with NullPointerException
     * on each get().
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
     * Same adapter pattern over getSessionManager(), read anew on every get().
     */
    public static final class SessionManagerProvider implements Provider<AppConfigManager> {
        public final AppComponent appComponent;

        public SessionManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public AppConfigManager get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSessionManager());
        }
    }

    /**
     * Exposes getAccountManager() as the ComponentFactory provider used by the card validator and
     * the Applicant factory.
     */
    public static final class DataManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent appComponent;

        public DataManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public ComponentFactory get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAccountManager());
        }
    }

    /**
     * Exposes the parent's getFeatureFlags() result under the AccountStore type, fetched fresh on
     * each get().
     */
    public static final class ManagerProvider implements Provider<AccountsRepository.AccountStore> {
        public final AppComponent appComponent;

        public ManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public AccountsRepository.AccountStore get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags());
        }
    }

    /**
     * Exposes getManagerConfig() as the AccountHolder that ModelFactory receives second.
     */
    public static final class SomeManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
        public final AppComponent appComponent;

        public SomeManagerProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public AbstractProfileAuthenticator.AccountHolder get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getManagerConfig());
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
     * Exposes getSessionStore() as the FeatureFlags that ModelFactory receives last.
     */
    public static final class BaseInfoProvider implements Provider<FeatureFlags> {
        public final AppComponent appComponent;

        public BaseInfoProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override // javax.inject.Provider
        public FeatureFlags get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSessionStore());
        }
    }
    public final BankComponent self;
    public Provider<ActivityHolder<BaseActivity>> activityProvider;
    public Provider<AbstractProfileAuthenticator.AccountHolder> baseContextProvider;
    public Provider<Context> contextProvider;
    /**
     * All Provider fields are written only in initialize; those built with DoubleCheck return one
     * cached object per component.
     */
    public Provider<AddCardUseCase.CardManager> dataSourceProvider;
    public Provider<DataCallback<FlowState>> flowProvider;
    public Provider<Injector> navigatorProvider;
    public Provider<FeatureFlags> settingsProvider;
    public Provider<AddCardUseCase.CardDataSource> useCaseProvider;
    public Provider<ComponentFactory> managerProvider;
    public Provider<AccountsRepository.AccountStore> viewModelProvider;
    public Provider<AddCardUseCase.CardValidator> repositoryFactoryProvider;
    public Provider<Applicant> useCaseFactoryProvider;
    public Provider<AddressListViews.AddressListPresenter> viewModelBuilderProvider;
    public Provider<AppConfigManager> sessionManagerProvider;

    /**
     * Collects the two constructor inputs; each setter rejects null at once, because getClass() on
     * null throws NullPointerException.
     */
    public static final class Builder {
        public AppComponent appComponent;
        public UiModule uiModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // null check
            appComponent.getClass();
            this.appComponent = appComponent;
            return this;
        }

        public Builder uiModule(UiModule uiModule) {
            // null check
            uiModule.getClass();
            this.uiModule = uiModule;
            return this;
        }

        public ScreenSubcomponent build() {
            // uiModule is optional and defaults to a fresh UiModule, while a missing appComponent
            // makes checkBuilderRequirement throw IllegalStateException before anything is
            // constructed.
            if (this.uiModule == null) {
                this.uiModule = new UiModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new BankComponent(this.uiModule, this.appComponent);
        }
    }

    @Override // app.di4.ScreenSubcomponent
    public AddressListViews.AddressListPresenter getScreenBuilder() {
        // Returns the cached presenter, so repeated calls on one component give the same object.
        return this.viewModelBuilderProvider.get();
    }

    @Override // app.di4.ScreenSubcomponent
    public void handle(AddCardUseCase useCase) {
        // The returned reference is dropped; the argument itself is filled in place.
        injectAddCardUseCase(useCase);
    }
}
