/*
 * Supplies AddCard.CardActions by passing the CardPresenter from storeProvider to
 * ControllerModule.provideReporter. get() resolves the presenter and delegates to the static
 * provideStore, which can also be called directly with a presenter already in hand.
 */
package app.di2;

import app.payment.CardPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.AddCard;

@DaggerGenerated
public final class CardActionsFactory implements Factory<AddCard.CardActions> {
    public final ControllerModule module;

    public final Provider<CardPresenter> storeProvider;

    public CardActionsFactory(ControllerModule module, Provider<CardPresenter> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public AddCard.CardActions get() {
        return provideStore(module, storeProvider.get());
    }

    public static CardActionsFactory create(ControllerModule module,
            Provider<CardPresenter> storeProvider) {
        return new CardActionsFactory(module, storeProvider);
    }

    public static AddCard.CardActions provideStore(ControllerModule module, CardPresenter storeProvider) {
        // A null from provideReporter throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(module.provideReporter(storeProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
