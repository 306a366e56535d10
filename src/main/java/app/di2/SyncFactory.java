/*
 * Supplies a CancelListener by passing an EmptyStepListener from its provider to
 * InteractorModule.provideViewBinding. The instance method get() and the static provideSync share
 * that call, and create forwards to the constructor.
 */
package app.di2;

import biometric.CancelUseCase.CancelListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.EmptyStepListener;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncFactory implements Factory<CancelListener> {
  public final InteractorModule module;

  public final Provider<EmptyStepListener> syncProvider;

  public SyncFactory(InteractorModule module, Provider<EmptyStepListener> syncProvider) {
    this.module = module;
    this.syncProvider = syncProvider;
  }

  @Override
  public CancelListener get() {
    // Each call fetches the listener again and reruns provideViewBinding, so no result is kept.
    return provideSync(module, syncProvider.get());
  }

  public static SyncFactory create(InteractorModule module,
      Provider<EmptyStepListener> syncProvider) {
    return new SyncFactory(module, syncProvider);
  }

  public static CancelListener provideSync(InteractorModule instance,
      EmptyStepListener listener) {
    // A null from provideViewBinding throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideViewBinding(listener));
  }
}
