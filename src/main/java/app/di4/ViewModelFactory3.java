package app.di4;

import cards.ApplyCardListener;
import contracts.DocumentContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields the StpFlowNavigator binding by passing an ApplyCardListener to
 * ActivityBindingsModule.provideListener.
 */
@DaggerGenerated
public final class ViewModelFactory3 implements Factory<DocumentContracts.StpFlowNavigator> {
  public final ActivityBindingsModule module;

  public final Provider<ApplyCardListener> provider;

  public ViewModelFactory3(ActivityBindingsModule module,
      Provider<ApplyCardListener> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DocumentContracts.StpFlowNavigator get() {
    return provideViewModel(module, provider.get());
  }

  public static ViewModelFactory3 create(ActivityBindingsModule module,
      Provider<ApplyCardListener> provider) {
    return new ViewModelFactory3(module, provider);
  }

  /**
   * Static form for callers that already hold a listener.
   */
  public static DocumentContracts.StpFlowNavigator provideViewModel(
      ActivityBindingsModule instance, ApplyCardListener listener) {
    return Preconditions.checkNotNullFromProvides(instance.provideListener(listener));
  }
}
