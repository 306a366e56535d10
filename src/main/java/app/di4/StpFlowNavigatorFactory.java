package app.di4;

import app.card.flow.CardApplyFlow;
import contracts.DocumentContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields the StpFlowNavigator binding by passing an CardApplyFlow to
 * ActivityBindingsModule.provideListener.
 */
@DaggerGenerated
public final class StpFlowNavigatorFactory implements Factory<DocumentContracts.StpFlowNavigator> {
  public final ActivityBindingsModule module;

  public final Provider<CardApplyFlow> provider;

  public StpFlowNavigatorFactory(ActivityBindingsModule module,
      Provider<CardApplyFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DocumentContracts.StpFlowNavigator get() {
    return provideViewModel(module, provider.get());
  }

  public static StpFlowNavigatorFactory create(ActivityBindingsModule module,
      Provider<CardApplyFlow> provider) {
    return new StpFlowNavigatorFactory(module, provider);
  }

  /**
   * Static form for callers that already hold a listener.
   */
  public static DocumentContracts.StpFlowNavigator provideViewModel(
      ActivityBindingsModule instance, CardApplyFlow listener) {
    return Preconditions.checkNotNullFromProvides(instance.provideListener(listener));
  }
}
