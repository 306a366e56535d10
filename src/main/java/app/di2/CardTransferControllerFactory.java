/*
 * Adapts BillDetailsModule to a Provider of CardTransferController, with the Injector from
 * navigatorProvider as the only input.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.CardTransferController;

/**
 * Yields CardTransferController from BillDetailsModule.provideSessionStore using the current Injector.
 * Each get() repeats both the lookup and the module call.
 */
@DaggerGenerated
public final class CardTransferControllerFactory implements Factory<CardTransferController> {
  public final BillDetailsModule module;

  public final Provider<Injector> navigatorProvider;

  public CardTransferControllerFactory(BillDetailsModule module, Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CardTransferController get() {
    // The Injector is read here, not in the constructor, so it is resolved only when a controller
    // is requested.
    return provideController(module, navigatorProvider.get());
  }

  public static CardTransferControllerFactory create(BillDetailsModule module,
      Provider<Injector> navigatorProvider) {
    // Only stores the two arguments and does not read the provider.
    return new CardTransferControllerFactory(module, navigatorProvider);
  }

  public static CardTransferController provideController(BillDetailsModule module, Injector router) {
    // A null from provideSessionStore becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideSessionStore(router));
  }
}
