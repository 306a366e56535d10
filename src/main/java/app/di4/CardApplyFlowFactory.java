package app.di4;

import app.card.flow.CardApplyFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import javax.inject.Provider;

/**
 * Yields CardApplyFlow by passing an Injector to ActivityBindingsModule.provideAccountManager.
 */
@DaggerGenerated
public final class CardApplyFlowFactory implements Factory<CardApplyFlow> {
  public final ActivityBindingsModule module;

  /**
   * presenterProvider supplies an Injector, not a presenter.
   */
  public final Provider<Injector> presenterProvider;

  public CardApplyFlowFactory(ActivityBindingsModule module,
      Provider<Injector> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardApplyFlow get() {
    return provideRouter(module, presenterProvider.get());
  }

  public static CardApplyFlowFactory create(ActivityBindingsModule module,
      Provider<Injector> presenterProvider) {
    return new CardApplyFlowFactory(module, presenterProvider);
  }

  /**
   * Static form for callers that already hold the Injector.
   */
  public static CardApplyFlow provideRouter(ActivityBindingsModule instance,
      Injector presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(presenter));
  }
}
