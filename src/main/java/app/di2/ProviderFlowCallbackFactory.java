/*
 * Exposes a TransactionListFlow as DataCallback<FlowState> through
 * ProviderModule.provideRepositoryState, fetching the flow from its provider on each get().
 * proxyProvide makes the same null-checked call directly, and the factory stores nothing but the
 * module and the provider.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.TransactionListFlow;
import app.usecase.DataCallback;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProviderFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
    public final ProviderModule module;
    public final Provider<TransactionListFlow> transactionListFlowProvider;

    public ProviderFlowCallbackFactory(ProviderModule module1,
            Provider<TransactionListFlow> transactionListFlowProvider1) {
        module = module1;
        transactionListFlowProvider = transactionListFlowProvider1;
    }

    public static ProviderFlowCallbackFactory create(ProviderModule module1,
            Provider<TransactionListFlow> transactionListFlowProvider1) {
        return new ProviderFlowCallbackFactory(module1, transactionListFlowProvider1);
    }

    public static DataCallback<FlowState> proxyProvide(ProviderModule instance,
            TransactionListFlow feature) {
        // Throws NullPointerException if provideRepositoryState returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideRepositoryState(feature));
    }

    @Override
    public DataCallback<FlowState> get() {
        // Each get() queries the flow provider and the module again.
        return proxyProvide(module, transactionListFlowProvider.get());
    }
}
