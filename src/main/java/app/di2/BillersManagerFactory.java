/*
 * Builds a OneTimeBillPay.BillersManager from ComponentModule.provideMfpScreen, pulling a Context,
 * Payee and DataCallback<FlowState> from their providers each time get() runs. The factory stores
 * only the module and the three providers, so whether the same manager comes back twice depends on
 * scoping applied around this factory. proxyProvide makes the call directly for callers that
 * already have the objects.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase.OneTimeBillPay;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BillersManagerFactory implements Factory<OneTimeBillPay.BillersManager> {
    public final ComponentModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Payee> payeeProvider;
    public final Provider<DataCallback<FlowState>> callbackProvider;

    public BillersManagerFactory(ComponentModule module1, Provider<Context> contextProvider1,
            Provider<Payee> payeeProvider1, Provider<DataCallback<FlowState>> callbackProvider1) {
        module = module1;
        contextProvider = contextProvider1;
        payeeProvider = payeeProvider1;
        callbackProvider = callbackProvider1;
    }

    public static BillersManagerFactory create(ComponentModule module1, Provider<Context> contextProvider1,
            Provider<Payee> payeeProvider1, Provider<DataCallback<FlowState>> callbackProvider1) {
        return new BillersManagerFactory(module1, contextProvider1, payeeProvider1, callbackProvider1);
    }

    public static OneTimeBillPay.BillersManager proxyProvide(ComponentModule instance,
            Context context, Payee payee, DataCallback<FlowState> callback) {
        // A null from provideMfpScreen makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideMfpScreen(context, payee, callback));
    }

    @Override
    public OneTimeBillPay.BillersManager get() {
        // Arguments are fetched in parameter order: context, then payee, then callback.
        return proxyProvide(module, contextProvider.get(), payeeProvider.get(), callbackProvider.get());
    }
}
