/*
 * Produces the ApplyForProductUi binding. create builds the factory, and each get() takes a
 * presenter from presenterProvider and routes it through the static provideRepository into the
 * module's provideAccountApi. Nothing is cached here; any sharing of presenters depends on how
 * presenterProvider is scoped.
 */
package app.di4;

import app.card.flow.ApplyCreditCardPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.usecase2.ApplyForProduct;

/**
 * Factory for the ApplyForProductUi binding. It passes a presenter from presenterProvider to
 * ApplyForProductModule.provideAccountApi.
 */
@DaggerGenerated
public final class ProvideRepositoryFactory implements Factory<ApplyForProduct.ApplyForProductUi> {
  public final ApplyForProductModule module;

  public final Provider<ApplyCreditCardPresenter> presenterProvider;

  public ProvideRepositoryFactory(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ApplyForProduct.ApplyForProductUi get() {
    return provideRepository(module, presenterProvider.get());
  }

  public static ProvideRepositoryFactory create(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> presenterProvider) {
    return new ProvideRepositoryFactory(module, presenterProvider);
  }

  public static ApplyForProduct.ApplyForProductUi provideRepository(ApplyForProductModule instance,
      ApplyCreditCardPresenter presenter) {
    // A null from provideAccountApi makes checkNotNullFromProvides throw NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountApi(presenter));
  }
}
