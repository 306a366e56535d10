/*
 * Each get() resolves a TransferStepPresenter and passes it to the static provideUseCase, which
 * calls module.provideLogoutView.
 */
package app.di2;

import app.payment.TransferStepPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.Logout;

/**
 * Dagger factory that adapts a TransferStepPresenter into a Logout.LogoutView through LogoutModule.
 */
@DaggerGenerated
public final class LogoutViewFactory implements Factory<Logout.LogoutView> {
    public final LogoutModule module;

    public final Provider<TransferStepPresenter> repositoryProvider;

    public LogoutViewFactory(LogoutModule module,
            Provider<TransferStepPresenter> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Logout.LogoutView get() {
        // No caching here; whether callers share one LogoutView depends on how the component wraps
        // this factory.
        return provideUseCase(module, repositoryProvider.get());
    }

    public static LogoutViewFactory create(LogoutModule module,
            Provider<TransferStepPresenter> repositoryProvider) {
        return new LogoutViewFactory(module, repositoryProvider);
    }

    public static Logout.LogoutView provideUseCase(LogoutModule module,
            TransferStepPresenter repositoryProvider) {
        // A null from provideLogoutView fails fast with NullPointerException and never reaches the
        // injection site.
        return Preconditions.checkNotNull(module.provideLogoutView(repositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
