/*
 * Exposes an OwnCardPresenter as DataCallback<FlowState> through
 * RepositoryModule.provideStoreAdapter. get() pulls a presenter from its provider per call, and
 * the static provideInstance applies the null check.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.OwnCardPresenter;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PresenterFactory implements Factory<DataCallback<FlowState>> {
  private final RepositoryModule module;

  private final Provider<OwnCardPresenter> presenterProvider;

  public PresenterFactory(RepositoryModule module,
      Provider<OwnCardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The factory holds no instance, so whether callbacks reach one shared presenter depends on
    // the provider's scoping.
    return provideInstance(module, presenterProvider.get());
  }

  public static PresenterFactory create(RepositoryModule module,
      Provider<OwnCardPresenter> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static DataCallback<FlowState> provideInstance(RepositoryModule module,
      OwnCardPresenter presenter) {
    // Throws NullPointerException if provideStoreAdapter yields null.
    return Preconditions.checkNotNullFromProvides(module.provideStoreAdapter(presenter));
  }
}
