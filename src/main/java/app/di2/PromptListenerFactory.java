/*
 * Works as a thin Factory adapter: the constructor and create only store the module and the
 * provider. No ValidationFlow is requested until get() is called.
 */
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
public final class PromptListenerFactory implements Factory<FingerprintPromptUseCase.PromptListener> {
  public final FingerprintPromptModule module;

  public final Provider<ValidationFlow> source;

  public PromptListenerFactory(FingerprintPromptModule module,
      Provider<ValidationFlow> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public FingerprintPromptUseCase.PromptListener get() {
    // Nothing is cached, so each call fetches a ValidationFlow and invokes provideStore again.
    return providePresenter(module, source.get());
  }

  public static PromptListenerFactory create(FingerprintPromptModule module,
      Provider<ValidationFlow> source) {
    return new PromptListenerFactory(module, source);
  }

  public static FingerprintPromptUseCase.PromptListener providePresenter(FingerprintPromptModule instance,
      ValidationFlow store) {
    // A null from provideStore throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(store));
  }
}
