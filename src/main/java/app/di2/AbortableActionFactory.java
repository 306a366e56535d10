/*
 * Supplies a ConfirmContracts.AbortableAction by fetching a BillPresenter from its provider on
 * each get() and passing it to ClientModule.provideRepository. The static proxyProvide makes the
 * same call for callers that already hold both objects. Nothing is cached here, so any reuse
 * depends on the BillPresenter provider and on scoping outside this class.
 */
package app.di2;

import app.billpayment.callback.ConfirmContracts;
import app.payment.BillPresenter;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AbortableActionFactory implements Factory<ConfirmContracts.AbortableAction> {
    public final ClientModule module;
    public final Provider<BillPresenter> billPresenterProvider;

    public AbortableActionFactory(ClientModule module1, Provider<BillPresenter> provider) {
        module = module1;
        billPresenterProvider = provider;
    }

    public static AbortableActionFactory create(ClientModule module1,
            Provider<BillPresenter> billPresenterProvider1) {
        return new AbortableActionFactory(module1, billPresenterProvider1);
    }

    public static ConfirmContracts.AbortableAction proxyProvide(ClientModule instance,
            BillPresenter viewModel) {
        // checkNotNullFromProvides throws NullPointerException if provideRepository returns null,
        // so a null binding fails here instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideRepository(viewModel));
    }

    @Override
    public ConfirmContracts.AbortableAction get() {
        return proxyProvide(module, billPresenterProvider.get());
    }
}
