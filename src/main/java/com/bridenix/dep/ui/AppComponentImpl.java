/*
 * Builds the object graph behind MainComponent for injecting a DynamicLinkViewModel. initialize
 * wires uncached providers that read AppComponent getters and feeds four of them into a cached
 * Applicant provider. It then feeds that provider plus ConfigProvider into a cached AppLinkConfig
 * provider. injectDynamicLink pulls from that last provider, so the first injection runs
 * provideModel and then provideBooking, and later injections through the same component reuse both
 * results.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.DynamicLinkViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.deeplink.AppLinkConfig;
import app.di.AppComponent;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class AppComponentImpl implements MainComponent {
    /**
     * sessionProvider, contextProvider, managerProvider, serviceProvider and configProvider come
     * from the nested classes and ask AppComponent again on every get(). Only modelProvider and
     * bookingProvider hold one result.
     */
    public Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider;

    public Provider<Context> contextProvider;

    public Provider<ComponentFactory> managerProvider;

    public Provider<FeatureFlags> serviceProvider;

    /**
     * Wrapped in DoubleCheck, so the Applicant is built on the first get() and that same object is
     * returned for the life of this component.
     */
    public Provider<Applicant> modelProvider;

    public Provider<AppLinkConfig.AppLinkParams> configProvider;

    /**
     * Also cached; it holds the FirebaseDeepLinkCreator returned by AppModule.provideBooking.
     */
    public Provider<AppLinkConfig> bookingProvider;

    public final AppComponentImpl self = this;

    /**
     * Construction only wires providers. No AppComponent getter or module method runs until the
     * first injection.
     */
    public AppComponentImpl(AppModule appModuleParam, AppComponent appComponentParam) {


        initialize(appModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam,
                            final AppComponent appComponentParam) {

        // The plain providers are assigned before the two DoubleCheck factories below because
        // create() receives the current field values; reordering would hand null providers to them
        // and fail on the first get().
        this.managerProvider = new ManagerProvider(appComponentParam);
        this.sessionProvider = new SessionProvider(appComponentParam);
        this.contextProvider = new ContextProvider(appComponentParam);
        this.serviceProvider = new ServiceProvider(appComponentParam);
        this.modelProvider = DoubleCheck.provider(AppModuleModelFactory.create(appModuleParam, managerProvider, sessionProvider, contextProvider, serviceProvider));
        // configProvider must likewise be set before bookingProvider is created.
        this.configProvider = new ConfigProvider(appComponentParam);
        this.bookingProvider = DoubleCheck.provider(AppModuleBiFactory.create(appModuleParam, modelProvider, configProvider));


    }

    @CanIgnoreReturnValue
    public final DynamicLinkViewModel injectMainActivity(DynamicLinkViewModel instance) {
        // On first use this one get() runs the whole chain: modelProvider pulls manager, session,
        // context and service and calls provideModel, then configProvider is read and
        // provideBooking runs. A null anywhere in that chain throws NullPointerException here.
        instance.dynamicLinkSource = bookingProvider.get();
        return instance;
    }

    @Override
    public void injectDynamicLink(DynamicLinkViewModel obj) {
        // Interface entry point; it delegates and drops the returned instance.
        injectMainActivity(obj);
    }

    public static final class Builder {
        public AppModule appModule;

        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null is rejected with NullPointerException, so build() replaces only a module that was
         * never set.
         */
        public Builder module(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Required; build() throws if this was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * An unset appModule defaults to a new AppModule. An unset AppComponent throws
         * IllegalStateException.
         */
        public MainComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AppComponentImpl(appModule, appComponent);
        }
    }

    /**
     * Each nested provider keeps the AppComponent and forwards to one of its getters on every
     * get(). A null result throws NullPointerException at once, and none of them caches. This one
     * returns getPaymentProvider as the link params.
     */
    public static final class ConfigProvider implements Provider<AppLinkConfig.AppLinkParams> {
        public final AppComponent appComponent;

        public ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLinkConfig.AppLinkParams get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPaymentProvider());
        }
    }

    /**
     * Returns getSessionStore as the FeatureFlags.
     */
    public static final class ServiceProvider implements Provider<FeatureFlags> {
        public final AppComponent appComponent;

        public ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeatureFlags get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
        }
    }

    /**
     * Returns getContext.
     */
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

    /**
     * Returns getManagerConfig as the AccountHolder.
     */
    public static final class SessionProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
        public final AppComponent appComponent;

        public SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AbstractProfileAuthenticator.AccountHolder get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
        }
    }

    /**
     * Returns getAccountManager as the ComponentFactory.
     */
    public static final class ManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent appComponent;

        public ManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ComponentFactory get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
        }
    }
}
