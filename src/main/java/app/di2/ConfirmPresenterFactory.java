/*
 * Adapts LogoutModule's confirm-presenter method to Dagger's Factory interface by passing a
 * freshly fetched TransferStepPresenter into it on every get(). The static proxyProvide lets
 * callers make the same null-checked call without a provider.
 */
package app.di2;

import app.payment.TransferStepPresenter;
import app.view.ConfirmViews;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ConfirmViews.ConfirmPresenter from LogoutModule.provideFeatureC, fetching a
 * TransferStepPresenter on each get().
 */
@DaggerGenerated
public final class ConfirmPresenterFactory implements Factory<ConfirmViews.ConfirmPresenter> {
    public final LogoutModule module;
    public final Provider<TransferStepPresenter> transferStepProvider;

    public ConfirmPresenterFactory(LogoutModule module1,
            Provider<TransferStepPresenter> transferStepProvider1) {
        module = module1;
        transferStepProvider = transferStepProvider1;
    }

    public static ConfirmPresenterFactory create(LogoutModule module1,
            Provider<TransferStepPresenter> transferStepProvider1) {
        return new ConfirmPresenterFactory(module1, transferStepProvider1);
    }

    public static ConfirmViews.ConfirmPresenter proxyProvide(LogoutModule instance,
            TransferStepPresenter pinPresenter) {
        // provideConfirmPresenter must not return null, because checkNotNullFromProvides throws
        // NullPointerException otherwise.
        return Preconditions.checkNotNullFromProvides(instance.provideConfirmPresenter(pinPresenter));
    }

    @Override
    public ConfirmViews.ConfirmPresenter get() {
        // No caching happens here, so repeated get() calls invoke the module again.
        return proxyProvide(module, transferStepProvider.get());
    }
}
