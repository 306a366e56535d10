package app.di4;

import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.DraleRelPresenter;
import app.flow2.FlowState;

import javax.inject.Provider;

/**
 * Supplies DataCallback<FlowState> for RemoteModule. The callback is the DraleRelPresenter
 * itself, returned by provideDataCallback.
 */
@DaggerGenerated
public final class RemoteDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final RemoteModule module;

  public final Provider<DraleRelPresenter> repositoryProvider;

  public RemoteDataCallbackFactory(RemoteModule module,
      Provider<DraleRelPresenter> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves the presenter on every call. This factory caches nothing.
   */
  @Override
  public DataCallback<FlowState> get() {
    return provideRepository(module, repositoryProvider.get());
  }

  public static RemoteDataCallbackFactory create(RemoteModule module,
      Provider<DraleRelPresenter> repositoryProvider) {
    return new RemoteDataCallbackFactory(module, repositoryProvider);
  }

  public static DataCallback<FlowState> provideRepository(RemoteModule instance,
      DraleRelPresenter repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(repository));
  }
}
