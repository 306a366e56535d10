package app.di4;

import android.content.Context;

import activity.ActivityCallback;
import activity.ActivityHolder;
import app.usecase.DataCallback;
import com.selmelor.dralerel.manager.RetrieveTransactionsUseCase;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.m_2;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import app.card.flow.ChallengeFlow;
import navigation.Injector;
import navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase2.RetrieveTransactionUseCase.RetrieveTransactionView;
import app.usecase2.RetrieveTransactionUseCase.TransactionManager;

/**
 * Request-scoped wiring for transaction retrieval. One ChallengeFlow backs both the DataCallback
 * and RetrieveTransactionView.
 */
@Module
public class PaymentUseCaseModule {

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        return new ActivityCallback<BaseActivity>(activityHolder) {
            @Override
            public <S> S getTarget(Class<? extends NavigationTarget> screen, String action) {
                return activityHolder.findTarget(screen, action);
            }
        };
    }

    @Provides
    @RequestScope
    public ChallengeFlow provideChallengeFlow(Injector navigator, m_2<FlowState> usecase) {
        return new ChallengeFlow(navigator, usecase);
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(ChallengeFlow presenter) {
        return presenter;
    }

    /**
     * RetrieveTransactionsUseCase reports through the DataCallback, which is that same
     * ChallengeFlow.
     */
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
