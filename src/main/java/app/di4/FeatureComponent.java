/*
 * Builds the dependency graph for RetrieveTransactionUseCase and fills that use case's fields
 * through inject. A single ChallengeFlow, made from the Injector and the AppComponent's UseCase2,
 * backs both the RetrieveTransactionView and the DataCallback. The TransactionManager is then
 * built from that DataCallback and a Context. Create it through Builder, which needs an
 * AppComponent and defaults the PaymentUseCaseModule.
 */
package app.di4;

import android.content.Context;

import app.card.flow.ChallengeFlow;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RetrieveTransactionUseCase;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

/**
 * Component for RetrieveTransactionUseCase. The injector, ChallengeFlow, UI, callback and manager
 * are memoized per component. ActivityHolder, UseCase2 and Context come from AppComponent on each
 * request.
 */
@DaggerGenerated
public final class FeatureComponent implements StatementComponent {
    public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;
    public Provider<Injector> injectorProvider;
    public Provider<UseCase2<FlowState>> useCaseProvider;
    public Provider<ChallengeFlow> challengeFlowProvider;
    public Provider<RetrieveTransactionUseCase.RetrieveTransactionView> retrieveTransactionUiProvider;
    public Provider<Context> contextProvider;
    public Provider<DataCallback<FlowState>> dataCallbackProvider;
    public Provider<RetrieveTransactionUseCase.TransactionManager> retrieveTransactionManagerProvider;
    public final FeatureComponent featureComponent = this;
    public final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RetrieveTransactionUseCase retrieveTransactionUseCase) {
        injectRetrieveTransactionUseCase(retrieveTransactionUseCase);
    }

    /**
     * Assignment order follows the dependencies: each factory keeps the provider references it is
     * given, so a provider must be assigned before any factory that takes it, or that factory
     * holds null.
     */
    public final void initialize(PaymentUseCaseModule paymentUseCaseModule, AppComponent appComponent) {
        activityHolderProvider = new ActivityHolderProvider(appComponent);
        injectorProvider = DoubleCheck.provider(new PaymentUseCaseInjectorFactory(paymentUseCaseModule, activityHolderProvider));
        useCaseProvider = new UseCaseProvider(appComponent);
        // ChallengeFlow is created on the first get() of the view, callback or manager, using the
        // one Injector and a UseCase2 fetched from AppComponent at that moment.
        challengeFlowProvider = DoubleCheck.provider(new ChallengeFlowFactory(paymentUseCaseModule, injectorProvider, useCaseProvider));
        retrieveTransactionUiProvider = DoubleCheck.provider(new TransactionViewFactory(paymentUseCaseModule, challengeFlowProvider));
        contextProvider = new ContextProvider(appComponent);
        dataCallbackProvider = DoubleCheck.provider(new UseCaseBindingFactory(paymentUseCaseModule, challengeFlowProvider));
        // The manager receives a Context looked up per resolution, but since the manager itself is
        // memoized that lookup runs once per component.
        retrieveTransactionManagerProvider = DoubleCheck.provider(new TransactionManagerFactory(paymentUseCaseModule, contextProvider, dataCallbackProvider));
    }

    /**
     * Sets module and exceptionHandler from AppComponent, throwing NullPointerException if either
     * is null, then the view and manager from the memoized providers; a second
     * RetrieveTransactionUseCase injected through the same component gets the same view and
     * manager objects.
     */
    @CanIgnoreReturnValue
    public final RetrieveTransactionUseCase injectRetrieveTransactionUseCase(RetrieveTransactionUseCase retrieveTransactionUseCase) {
        retrieveTransactionUseCase.module = Preconditions.checkNotNullFromComponent(appComponent.system());
        retrieveTransactionUseCase.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
        retrieveTransactionUseCase.ui = retrieveTransactionUiProvider.get();
        retrieveTransactionUseCase.transactionManager = retrieveTransactionManagerProvider.get();
        return retrieveTransactionUseCase;
    }

    /**
     * appComponent must be set because injectRetrieveTransactionUseCase reads it; initialize is
     * given the parameter directly.
     */
    public FeatureComponent(PaymentUseCaseModule paymentUseCaseModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(paymentUseCaseModule, appComponent);
    }

    /**
     * Each adapter here asks AppComponent on every get() and throws NullPointerException if it
     * returns null.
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

    public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
        public final AppComponent appComponent;

        public UseCaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCase2<FlowState> get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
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
        public PaymentUseCaseModule paymentUseCaseModule;
        public AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each call builds a new component with its own memoized objects; without an AppComponent
         * it throws IllegalStateException.
         */
        public StatementComponent build() {
            if (paymentUseCaseModule == null) {
                paymentUseCaseModule = new PaymentUseCaseModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FeatureComponent(paymentUseCaseModule, appComponent);
        }

        /**
         * Optional: if never called, build() uses a new PaymentUseCaseModule. Null throws
         * NullPointerException here.
         */
        public Builder paymentUseCaseModule(PaymentUseCaseModule paymentUseCaseModule) {
            this.paymentUseCaseModule = Preconditions.checkNotNull(paymentUseCaseModule);
            return this;
        }

        private Builder() {}
    }
}
