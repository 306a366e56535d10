/*
 * Supplies OwnCardPresenter through RepositoryModule.provideLoader, giving it a Context and an
 * Injector taken from their providers on every get(). The constructor and create() only keep
 * references, so resolution waits until get(). The static provideContextRepository makes the same
 * module call for a caller that already has both objects.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.OwnCardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class ContextRepositoryFactory implements Factory<OwnCardPresenter> {
    public final RepositoryModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Injector> navigatorProvider;

    public ContextRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider,
            Provider<Injector> navigatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public OwnCardPresenter get() {
        return provideContextRepository(module, contextProvider.get(), navigatorProvider.get());
    }

    public static ContextRepositoryFactory create(RepositoryModule module,
            Provider<Context> contextProvider, Provider<Injector> navigatorProvider) {
        return new ContextRepositoryFactory(module, contextProvider, navigatorProvider);
    }

    public static OwnCardPresenter provideContextRepository(RepositoryModule instance, Context context,
            Injector navigator) {
        // A null from provideLoader makes checkNotNullFromProvides throw NullPointerException
        // rather than return it.
        return Preconditions.checkNotNullFromProvides(instance.provideLoader(context, navigator));
    }
}
