/*
 * Produces an AbstractWelcomeActivity.WelcomeFlow by handing a ConnectivityCheckUseCase, fetched
 * anew on each get(), to AppInitModule.provideWelcomeFlow. proxyProvide makes the same
 * null-checked call for callers holding both objects, and no result is stored between calls.
 */
package app.di2;

import app.payment.ConnectivityCheckUseCase;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WelcomeFlowFactory implements Factory<AbstractWelcomeActivity.WelcomeFlow> {
    public final AppInitModule module;
    public final Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider;

    public WelcomeFlowFactory(AppInitModule module1,
            Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider1) {
        module = module1;
        connectivityCheckUseCaseProvider = connectivityCheckUseCaseProvider1;
    }

    public static WelcomeFlowFactory create(AppInitModule module1,
            Provider<ConnectivityCheckUseCase> connectivityCheckUseCaseProvider1) {
        return new WelcomeFlowFactory(module1, connectivityCheckUseCaseProvider1);
    }

    public static AbstractWelcomeActivity.WelcomeFlow proxyProvide(AppInitModule instance,
            ConnectivityCheckUseCase presenter) {
        // A null from provideWelcomeFlow makes checkNotNullFromProvides throw
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideWelcomeFlow(presenter));
    }

    @Override
    public AbstractWelcomeActivity.WelcomeFlow get() {
        // Each call reaches the module again, so single-instance behaviour has to come from a
        // wrapper such as DoubleCheck.
        return proxyProvide(module, connectivityCheckUseCaseProvider.get());
    }
}
