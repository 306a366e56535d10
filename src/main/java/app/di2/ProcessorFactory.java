/*
 * Supplies a TransferPaymentUseCase.TransferPaymentDataSource by gathering five inputs from their
 * providers and passing them to ActivityModule.provideRecordRepository: the manager
 * ComponentFactory, Context, Payee, Applicant and DataCallback<FlowState>. get() fetches all five
 * anew on every call and keeps no result, so reuse depends on the providers and on any scoping
 * around this factory. proxyProvide makes the same call for callers that already hold the objects.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProcessorFactory implements Factory<TransferPaymentUseCase.TransferPaymentDataSource> {
    public final ActivityModule module;
    /**
     * This is the manager-side ComponentFactory imported above, not app.payment.ComponentFactory.
     */
    public final Provider<ComponentFactory> managerFactoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Payee> payeeProvider;
    public final Provider<Applicant> applicantProvider;
    public final Provider<DataCallback<FlowState>> callbackProvider;

    public ProcessorFactory(ActivityModule module1,
            Provider<ComponentFactory> managerFactoryProvider1,
            Provider<Context> contextProvider1, Provider<Payee> payeeProvider1,
            Provider<Applicant> applicantProvider1,
            Provider<DataCallback<FlowState>> callbackProvider1) {
        module = module1;
        managerFactoryProvider = managerFactoryProvider1;
        contextProvider = contextProvider1;
        payeeProvider = payeeProvider1;
        applicantProvider = applicantProvider1;
        callbackProvider = callbackProvider1;
    }

    public static ProcessorFactory create(ActivityModule module1,
            Provider<ComponentFactory> managerFactoryProvider1,
            Provider<Context> contextProvider1, Provider<Payee> payeeProvider1,
            Provider<Applicant> applicantProvider1,
            Provider<DataCallback<FlowState>> callbackProvider1) {
        return new ProcessorFactory(module1, managerFactoryProvider1, contextProvider1, payeeProvider1, applicantProvider1, callbackProvider1);
    }

    public static TransferPaymentUseCase.TransferPaymentDataSource proxyProvide(ActivityModule instance,
            ComponentFactory managerFactory, Context context, Payee payee, Applicant applicant,
            DataCallback<FlowState> callback) {
        // Arguments keep the order of the module method's parameters. A null return makes
        // checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRecordRepository(managerFactory, context, payee, applicant, callback));
    }

    @Override
    public TransferPaymentUseCase.TransferPaymentDataSource get() {
        // Providers are queried left to right. If payeeProvider fails, for example, the manager
        // factory and context have already been fetched.
        return proxyProvide(module, managerFactoryProvider.get(), contextProvider.get(), payeeProvider.get(), applicantProvider.get(), callbackProvider.get());
    }
}
