/*
 * Implements AccountComponent. The builder collects a SolroTixModule and an AppComponent, and the
 * constructor keeps the AppComponent and builds one caching provider of SolroTix.TopUpView. Each
 * inject method sets a view model's repository from the AppComponent's tracking service and its
 * flow from that provider. The tracking service is fetched again on every injection, while the
 * flow comes from the provider's single cached value.
 */
package com.bridenix.dep.ui;

import app.solrotix.CreditCardPaymentViewModel;

import app.di.AppComponent;

import com.bridenix.contract.flow.SolroTix;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prepaid.PrePaidCardViewModel;

@DaggerGenerated
public final class DaggerAccountComponent implements AccountComponent {
    public final DaggerAccountComponent self = this;

    /**
     * Set once in initialize, which the constructor calls, so the inject methods can assume it is
     * non-null after construction.
     */
    public Provider<SolroTix.TopUpView> topUpPresenterProvider;

    public final AppComponent appComponent;

    public DaggerAccountComponent(SolroTixModule solroTixModuleParam,
                                   AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(solroTixModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck caches the first TopUpView, so SolroTixModule's registry lookup runs once per
     * component, on first injection rather than at build time. appComponentParam is not read here.
     */
    public final void initialize(final SolroTixModule solroTixModuleParam,
                            final AppComponent appComponentParam) {
        this.topUpPresenterProvider = DoubleCheck.provider(SolroTixPresenterFactory.create(solroTixModuleParam));
    }

    @Override
    public void inject(CreditCardPaymentViewModel target) {
        injectProfile(target);
    }

    @Override
    public void injectPrePaidCardViewModel(PrePaidCardViewModel target) {
        injectTransfer(target);
    }

    @CanIgnoreReturnValue
    public final CreditCardPaymentViewModel injectProfile(CreditCardPaymentViewModel instance) {
        // checkNotNullFromComponent throws NullPointerException if getTrackingService returns
        // null, so repository is never set to null here.
        instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
        // The first get runs SolroTixModule.provideSolroTix, and every later get on this component
        // returns that same object.
        instance.flow = topUpPresenterProvider.get();
        return instance;
    }

    @CanIgnoreReturnValue
    public final PrePaidCardViewModel injectTransfer(PrePaidCardViewModel instance) {
        // Mirrors injectProfile field for field. Changing one method without the other would give
        // the two view model types different sources.
        instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
        instance.flow = topUpPresenterProvider.get();
        return instance;
    }

    /**
     * Collects the component's inputs. Each setter rejects null at once with NullPointerException
     * and returns the builder for chaining.
     */
    public static final class Builder {
        public SolroTixModule solroTixModule;

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder solroTixModule(SolroTixModule solroTixModule) {
            this.solroTixModule = Preconditions.checkNotNull(solroTixModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A missing SolroTixModule is replaced by a default one, but a missing AppComponent
         * throws IllegalStateException.
         */
        public AccountComponent build() {
            if (solroTixModule == null) {
                this.solroTixModule = new SolroTixModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAccountComponent(solroTixModule, appComponent);
        }
    }
}
