/*
 * Dagger factory that supplies CardsManager. Each get() resolves the Context provider, then the
 * DataCallback<FlowState> provider, and passes both to ManagerModule.provideManager. It caches
 * nothing itself; the @ApplicationScope on that module method tells a component to keep one
 * result.
 */
package app.di5;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.PriteRixUseCase.CardsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ManagerFactory implements Factory<CardsManager> {
  public final ManagerModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> dataSourceProvider;

  public ManagerFactory(ManagerModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> dataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CardsManager get() {
    return provideManager(module, contextProvider.get(), dataSourceProvider.get());
  }

  public static ManagerFactory create(ManagerModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> dataSourceProvider) {
    return new ManagerFactory(module, contextProvider, dataSourceProvider);
  }

  /**
   * Static path for callers that already hold the two values. A null from the module throws
   * NullPointerException.
   */
  public static CardsManager provideManager(ManagerModule instance, Context context,
      DataCallback<FlowState> dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideManager(context, dataSource));
  }
}
