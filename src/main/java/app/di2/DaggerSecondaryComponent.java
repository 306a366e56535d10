/*
 * Implements MembersComponent for CardUpdateUseCase. The constructor keeps the AppComponent and
 * calls initialize, which wraps four AppComponent accessors in adapters and chains
 * RepositoryModule factories through DoubleCheck. One OwnCardPresenter, built from Context and the
 * cached Injector, is passed to the DataCallback and CardUpdateView bindings, and the service
 * binding receives that DataCallback. handle() fills four fields of a CardUpdateUseCase: two come
 * straight from AppComponent and two from cached providers.
 */
package app.di2;

import android.content.Context;

import app.di.AppComponent;
import app.flow2.FlowState;
import app.payment.OwnCardPresenter;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import lib.ibm.uc.CardUpdateUseCase;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSecondaryComponent implements MembersComponent {
    public Provider<ComponentFactory> managerProvider;

    /**
     * Backed by ManagerProvider, which reads getFeatureFlags() from AppComponent.
     */
    public Provider<AccountsRepository.AccountStore> accountStoreProvider;

    public Provider<Context> contextProvider;

    public Provider<ActivityHolder<BaseActivity>> activityProvider;

    public Provider<Injector> presenterProvider;

    /**
     * The cached OwnCardPresenter is passed to both interactorProvider and loggerProvider, so the
     * callback and the view come from one presenter.
     */
    public Provider<OwnCardPresenter> serviceProvider;

    public Provider<DataCallback<FlowState>> interactorProvider;

    public Provider<CardUpdateUseCase.CardUpdateService> reporterProvider;

    public Provider<CardUpdateUseCase.CardUpdateView> loggerProvider;

    public final DaggerSecondaryComponent self = this;

    /**
     * Kept for injectFields, which calls system() and getUncaughtExceptionHandler() on it
     * directly.
     */
    public final AppComponent dependencies;

    public DaggerSecondaryComponent(RepositoryModule repositoryModuleParam,
            AppComponent dependenciesParam) {
        this.dependencies = dependenciesParam;

        this.initialize(repositoryModuleParam, dependenciesParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void handle(CardUpdateUseCase cardUpdateUseCase) {
        injectFields(cardUpdateUseCase);
    }

    @CanIgnoreReturnValue
    public final CardUpdateUseCase injectFields(CardUpdateUseCase instance) {
        // These two values are read again from AppComponent on each injection, and a null from
        // either throws NullPointerException.
        instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
        instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
        // These are cached providers, so every injected CardUpdateUseCase gets the same service
        // and view.
        instance.service = reporterProvider.get();
        instance.view = loggerProvider.get();
        return instance;
    }

    /**
     * Each factory receives the current value of the fields passed to it, so the assignments must
     * run in dependency order.
     */
    public final void initialize(RepositoryModule repositoryModuleParam, AppComponent dependenciesParam) {
        this.managerProvider = new LoginManagerProvider(dependenciesParam);
        this.accountStoreProvider = new ManagerProvider(dependenciesParam);
        this.contextProvider = new ContextProvider(dependenciesParam);
        this.activityProvider = new ActivityRegistryProvider(dependenciesParam);
        this.presenterProvider = DoubleCheck.provider(new RepositoryInjectorFactory(repositoryModuleParam, activityProvider));
        // If this line ran before presenterProvider was assigned, ContextRepositoryFactory would
        // receive null for its Injector provider.
        this.serviceProvider = DoubleCheck.provider(new ContextRepositoryFactory(repositoryModuleParam, contextProvider, presenterProvider));
        this.interactorProvider = DoubleCheck.provider(new PresenterFactory(repositoryModuleParam, serviceProvider));
        // Needs managerProvider, accountStoreProvider and interactorProvider, which are all
        // assigned above.
        this.reporterProvider = DoubleCheck.provider(new ManagerUseCaseFactory(repositoryModuleParam, managerProvider, accountStoreProvider, interactorProvider));
        this.loggerProvider = DoubleCheck.provider(new CardUpdateViewFactory(repositoryModuleParam, serviceProvider));
    }

    public static final class Builder {
        /**
         * Optional, because build() creates a default RepositoryModule when none was set.
         */
        public RepositoryModule module;

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects a null dependency right away.
            appComponent.getClass();
            this.appComponent = appComponent;
            return this;
        }

        public Builder repositoryModule(RepositoryModule module) {
            // getClass() throws NullPointerException on null, so an explicit null module is
            // rejected here and is not replaced by the default.
            module.getClass();
            this.module = module;
            return this;
        }

        public MembersComponent build() {
            if (module == null) {
                this.module = new RepositoryModule();
            }
            // Throws IllegalStateException when appComponent(...) was never called. The module
            // cannot be the missing piece, because it is defaulted above.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSecondaryComponent(module, appComponent);
        }
    }

    /**
     * Supplies the activity holder from getBaseActivityInjector(). The cached Injector is built
     * from it.
     */
    public static final class ActivityRegistryProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final AppComponent component;

        public ActivityRegistryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
        }
    }

    /**
     * Supplies Context from AppComponent.getContext() to the OwnCardPresenter binding.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(component.getContext());
        }
    }

    /**
     * Unlike the class of the same name in DaggerAppComponent, this ManagerProvider returns an
     * AccountStore read from getFeatureFlags().
     */
    public static final class ManagerProvider implements Provider<AccountsRepository.AccountStore> {
        public final AppComponent component;

        public ManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AccountsRepository.AccountStore get() {
            return Preconditions.checkNotNullFromComponent(component.getFeatureFlags());
        }
    }

    /**
     * Supplies the manager-side ComponentFactory from getAccountManager() for the
     * CardUpdateService binding.
     */
    public static final class LoginManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent component;

        public LoginManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ComponentFactory get() {
            return Preconditions.checkNotNullFromComponent(component.getAccountManager());
        }
    }
}
