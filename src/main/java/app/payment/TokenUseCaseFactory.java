/*
 * Dagger factory that returns a new ContactPresenter on each get(), built from the Injector its
 * provider returns then; newInstance builds one from an Injector given directly.
 */
package app.payment;

import app.navigation.Injector;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class TokenUseCaseFactory implements Factory<ContactPresenter> {
    public final Provider<Injector> provider;

    public TokenUseCaseFactory(Provider<Injector> provider) {
        this.provider = provider;
    }

    public static TokenUseCaseFactory create(Provider<Injector> provider) {
        return new TokenUseCaseFactory(provider);
    }

    public static ContactPresenter newInstance(Injector injector) {
        return new ContactPresenter(injector);
    }

    @Override
    public ContactPresenter get() {
        return newInstance(provider.get());
    }

}
