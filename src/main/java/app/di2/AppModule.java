/*
 * Dagger module for adding a beneficiary. It creates one BeneficiaryPresenter per request scope
 * and binds it under four interfaces, alongside two data sources and a router. The FlowState code
 * passed to the constructor decides which presenter class is built. Both data sources take
 * DataCallback<FlowState>, which resolves to that same presenter, so their callbacks reach it.
 */
package app.di2;

import android.content.Context;

import app.billpayment.callback.PaymentContracts;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.BeneficiaryPresenter;
import app.payment.BillBeneficiaryPresenter;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.Provides;
import lib.ibm.uc.AddBeneficiaryUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

@dagger.Module
public class AppModule {

    /**
     * Read only by provideAdapter when the presenter is first created in a scope. Changing it
     * after that does not affect a presenter already cached for the scope.
     */
    public FlowState flowState;

    public AppModule(FlowState flowState) {
        this.flowState = flowState;
    }

    /**
     * This and the other adapter bindings return the scoped presenter itself.
     * BeneficiaryValidator, PaymentActions, DataCallback and BeneficiaryManager therefore all
     * resolve to one object.
     */
    @RequestScope
    @Provides
    public AddBeneficiaryUseCase.BeneficiaryValidator provideListener(BeneficiaryPresenter adapter) {
        return adapter;
    }

    @RequestScope
    @Provides
    public AddBeneficiaryUseCase.BeneficiaryDataSource provideMfpClient(BeneficiaryRepository.BeneficiaryStore session,
                                                                        Context context, Payee analytics,
                                                                        DataCallback<FlowState> listener) {
        // A new BeneficiaryRepository is created once per scope. Its listener argument comes from
        // provideUseCase, so it is the scoped presenter.
        return new BeneficiaryRepository(session, context, analytics, listener);
    }

    @RequestScope
    @Provides
    public AddBeneficiaryUseCase.PayingAccountsChecker provideClient(ComponentFactory factory,
                                                                      AccountsRepository.AccountStore session,
                                                                      Context context, Payee analytics,
                                                                      DataCallback<FlowState> listener,
                                                                      FeatureFlags settings) {
        // Construction is delegated to ComponentFactory.createFormManager. The form manager
        // receives the same presenter as its listener.
        return factory.createFormManager(session, context, analytics, listener, settings);
    }

    @RequestScope
    @Provides
    public PaymentContracts.PaymentActions provideHandler(BeneficiaryPresenter adapter) {
        return adapter;
    }

    @RequestScope
    @Provides
    public DataCallback<FlowState> provideUseCase(BeneficiaryPresenter adapter) {
        return adapter;
    }

    @RequestScope
    @Provides
    public AddBeneficiaryUseCase.BeneficiaryManager provideCallback(BeneficiaryPresenter adapter) {
        return adapter;
    }

    @RequestScope
    @Provides
    public BeneficiaryPresenter provideAdapter(Context context, Injector router, Payee analytics,
                                               UseCase2<FlowState> useCase) {

        // Mode 33 gets the presenter variant that also takes a Context.
        if (flowState.getCode() == 33) {
            // BillBeneficiaryPresenter is returned as a BeneficiaryPresenter, so every interface
            // bound from the adapter receives it too.
            return new BillBeneficiaryPresenter(context, router, analytics, useCase);
        }
        // Any other code, such as 0 or 34, gets the plain presenter, whose constructor takes no
        // Context.
        return new BeneficiaryPresenter(router, analytics, useCase);
    }

    @RequestScope
    @Provides
    public Injector provideRouter(final ActivityHolder<BaseActivity> holder) {

        // The anonymous BaseNavigator resolves each target by asking the holder, passing the
        // target class and stage string through unchanged.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> target, String stageHolder) {
                return holder.find(target, stageHolder);
            }
        };
    }
}
