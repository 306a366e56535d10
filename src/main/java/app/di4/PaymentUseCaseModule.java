/*
 * Wires the transaction-retrieval flow for one request scope: a navigator over the activity
 * holder, one ChallengeFlow, and a RetrieveTransactionsUseCase as the TransactionManager. The
 * ChallengeFlow is returned as both DataCallback and RetrieveTransactionView. The manager receives
 * that callback, so results it reports reach the same object that acts as the view.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.selmelor.dralerel.manager.RetrieveTransactionsUseCase;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import app.card.flow.ChallengeFlow;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase2.RetrieveTransactionUseCase.RetrieveTransactionView;
import app.usecase2.RetrieveTransactionUseCase.TransactionManager;

@Module
public class PaymentUseCaseModule {

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> screen, String action) {
                return activityHolder.find(screen, action);
            }
        };
    }

    @Provides
    @RequestScope
    public ChallengeFlow provideChallengeFlow(Injector navigator, UseCase2<FlowState> usecase) {
        // ChallengeFlow takes the navigator and the UseCase2 from the graph; @RequestScope keeps
        // one per component, so the callback and view bindings below alias it.
        return new ChallengeFlow(navigator, usecase);
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(ChallengeFlow presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public TransactionManager provideTransactionManager(Context context, DataCallback<FlowState> callback) {
        return new RetrieveTransactionsUseCase(context, callback);
    }

    @Provides
    @RequestScope
    public RetrieveTransactionView provideTransactionView(ChallengeFlow presenter) {
        return presenter;
    }
}
