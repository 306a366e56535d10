package app.di2;

import app.payment.LocationPermissionFlow;
import app.view.LocationViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped factory. Every get() pulls a fresh LocationPermissionFlow and calls provideListener
 * again, so nothing is reused unless a component wraps this in DoubleCheck.
 */
@DaggerGenerated
public final class LocationPresenterFactory implements Factory<LocationViews.LocationPresenter> {
  private final NetworkModule module;

  private final Provider<LocationPermissionFlow> dependencyProvider;

  public LocationPresenterFactory(NetworkModule module,
      Provider<LocationPermissionFlow> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LocationViews.LocationPresenter get() {
    return provideInstance(module, dependencyProvider.get());
  }

  public static LocationPresenterFactory create(NetworkModule module,
      Provider<LocationPermissionFlow> dependencyProvider) {
    return new LocationPresenterFactory(module, dependencyProvider);
  }

  /**
   * A null from provideListener fails here with an exception, so a null presenter is never handed
   * to the caller.
   */
  public static LocationViews.LocationPresenter provideInstance(NetworkModule module,
      LocationPermissionFlow dependency) {
    return Preconditions.checkNotNullFromProvides(module.provideListener(dependency));
  }
}
