/*
 * Builds the transaction-filtering accounts manager from ComponentFactory and carries a
 * FilterTransactionsView supplied by the caller. The view is fixed at construction, so every
 * component built with one module instance gets that same view.
 */
package app.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import app.context.Payee;
import app.di.RequestScope;
import app.payment.FeatureFlags;
import app.usecase.FilterTransactions;
import app.usecase.NoOpListener;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;

@Module
public class TransferRequestModule {
    public FilterTransactions.FilterTransactionsView requestBuilder;

    public TransferRequestModule(FilterTransactions.FilterTransactionsView ui) {
        this.requestBuilder = ui;
    }

    @Provides
    @RequestScope
    public FilterTransactions.AccountsManager provideRequest(ComponentFactory factory, AccountsRepository.AccountStore holder, Context context, Payee config, FeatureFlags gateway) {
        // Passes the shared NoOpListener instance in the listener slot; the other four arguments
        // come from the graph.
        return factory.createFormManager(holder, context, config, NoOpListener.getInstance(), gateway);
    }

    @Provides
    @RequestScope
    public FilterTransactions.FilterTransactionsView provideRequestBuilder() {
        return requestBuilder;
    }
}
