/*
 * Resolves an IdScanPresenter on each get() and passes it through
 * ActivityBindingsModule.provideCallback, failing with NullPointerException on a null result.
 */
package app.di4;

import app.card.flow.IdScanPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.kyc.KycContracts;

import javax.inject.Provider;

/**
 * Factory for KycContracts.Repository. ActivityBindingsModule returns the IdScanPresenter
 * itself under this interface.
 */
@DaggerGenerated
public final class CallbackBindingFactory implements Factory<KycContracts.Repository> {
  public final ActivityBindingsModule module;

  public final Provider<IdScanPresenter> sourceProvider;

  public CallbackBindingFactory(ActivityBindingsModule module,
      Provider<IdScanPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public KycContracts.Repository get() {
    // No caching here: the presenter is requested again each time, so sharing depends on
    // sourceProvider memoizing.
    return provideCallbackBinding(module, sourceProvider.get());
  }

  public static CallbackBindingFactory create(ActivityBindingsModule module,
      Provider<IdScanPresenter> sourceProvider) {
    return new CallbackBindingFactory(module, sourceProvider);
  }

  /**
   * Static entry point that needs no factory instance; the module is still required because
   * provideCallback is an instance method.
   */
  public static KycContracts.Repository provideCallbackBinding(ActivityBindingsModule module,
      IdScanPresenter source) {
    return Preconditions.checkNotNullFromProvides(module.provideCallback(source));
  }
}
