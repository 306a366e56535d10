/*
 * Turns an AddressCapturePresenter into a DataCallback<FlowState> through
 * NavigationModule.provideStateStore. The module is kept in factoryModule, and each get() pulls a
 * presenter and calls the module anew without caching.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.AddressCapturePresenter;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class TrackerFactory implements Factory<DataCallback<FlowState>> {
  public final NavigationModule factoryModule;

  public final Provider<AddressCapturePresenter> sourceProvider;

  public TrackerFactory(NavigationModule factoryModule,
      Provider<AddressCapturePresenter> sourceProvider) {
    this.factoryModule = factoryModule;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSource(factoryModule, sourceProvider.get());
  }

  public static TrackerFactory create(NavigationModule factoryModule,
      Provider<AddressCapturePresenter> sourceProvider) {
    return new TrackerFactory(factoryModule, sourceProvider);
  }

  /**
   * Static form used by get(); a null from provideStateStore throws NullPointerException, so the
   * callback handed out is never null.
   */
  public static DataCallback<FlowState> provideSource(NavigationModule instance,
      AddressCapturePresenter source) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateStore(source));
  }
}
