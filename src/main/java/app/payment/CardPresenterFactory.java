/*
 * Dagger factory for CardSetupPresenter: the static create wraps the two providers, and
 * newInstance builds a presenter from plain values.
 */
package app.payment;

import android.content.Context;

import app.navigation.Injector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads both providers and builds a new CardSetupPresenter. The argument order, context
 * then injector, matches its constructor.
 */
@dagger.internal.QualifierMetadata
public final class CardPresenterFactory implements Factory<CardSetupPresenter> {
    public final Provider<Context> contextProvider;

    public final Provider<Injector> injectorProvider;

    public CardPresenterFactory(Provider<Context> contextProvider,
                                Provider<Injector> injectorProvider) {
        this.contextProvider = contextProvider;
        this.injectorProvider = injectorProvider;
    }

    public static CardPresenterFactory create(Provider<Context> contextProvider,
                                              Provider<Injector> injectorProvider) {
        return new CardPresenterFactory(contextProvider, injectorProvider);
    }

    /**
     * The presenter keeps only the injector; the context it receives is not stored.
     */
    public static CardSetupPresenter newInstance(Context context, Injector injector) {
        return new CardSetupPresenter(context, injector);
    }

    @Override
    public CardSetupPresenter get() {
        return newInstance(contextProvider.get(), injectorProvider.get());
    }

}
