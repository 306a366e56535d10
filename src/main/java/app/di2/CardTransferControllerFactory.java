package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.CardTransferController;

/**
 * Yields CardTransferController from AppModule6.provideSessionStore using the current Injector.
 * Each get() repeats both the lookup and the module call.
 */
@DaggerGenerated
public final class CardTransferControllerFactory implements Factory<CardTransferController> {
  public final AppModule6 module;

  public final Provider<Injector> navigatorProvider;

  public CardTransferControllerFactory(AppModule6 module, Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CardTransferController get() {
    return provideController(module, navigatorProvider.get());
  }

  public static CardTransferControllerFactory create(AppModule6 module,
      Provider<Injector> navigatorProvider) {
    return new CardTransferControllerFactory(module, navigatorProvider);
  }

  /**
   * Static so a caller that already holds an Injector can bypass the provider.
   */
  public static CardTransferController provideController(AppModule6 module, Injector router) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionStore(router));
  }
}
