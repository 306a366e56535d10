/*
 * Turns a ScreenBinder, fetched from providerProvider on each get, into a RalbeVioView through the
 * static provideScreenBinder. A caller that already holds a binder can invoke that method
 * directly.
 */
package app.di4;

import app.card.flow.ScreenBinder;
import app.usecase2.RalbeVioUseCase.RalbeVioView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RalbeVioView through AppModule.provideRequestHandler, whose name differs from this
 * factory's provideScreenBinder.
 */
@dagger.internal.QualifierMetadata
public final class ScreenBinderFactory implements Factory<RalbeVioView> {
  public final AppModule module;

  public final Provider<ScreenBinder> providerProvider;

  public ScreenBinderFactory(AppModule module, Provider<ScreenBinder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RalbeVioView get() {
    // The binder is requested again on every call, so sharing depends on the provider's scoping.
    return provideScreenBinder(module, providerProvider.get());
  }

  public static ScreenBinderFactory create(AppModule module,
      Provider<ScreenBinder> providerProvider) {
    return new ScreenBinderFactory(module, providerProvider);
  }

  public static RalbeVioView provideScreenBinder(AppModule module, ScreenBinder provider) {
    // If provideRequestHandler returns null, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRequestHandler(provider));
  }
}
