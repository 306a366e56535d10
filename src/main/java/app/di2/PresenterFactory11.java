package app.di2;

import app.payment.ValidationFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import biometric.FingerprintPromptUseCase;

import javax.inject.Provider;

/**
 * Supplies FingerprintPromptUseCase.PromptListener by passing a ValidationFlow to
 * FingerprintPromptModule.provideStore.
 */
@DaggerGenerated
public final class PresenterFactory11 implements Factory<FingerprintPromptUseCase.PromptListener> {
  public final FingerprintPromptModule module;

  public final Provider<ValidationFlow> source;

  public PresenterFactory11(FingerprintPromptModule module,
      Provider<ValidationFlow> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public FingerprintPromptUseCase.PromptListener get() {
    // The ValidationFlow is resolved on every get(), and nothing is held between calls.
    return providePresenter(module, source.get());
  }

  public static PresenterFactory11 create(FingerprintPromptModule module,
      Provider<ValidationFlow> source) {
    return new PresenterFactory11(module, source);
  }

  public static FingerprintPromptUseCase.PromptListener providePresenter(FingerprintPromptModule instance,
      ValidationFlow store) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(store));
  }
}
