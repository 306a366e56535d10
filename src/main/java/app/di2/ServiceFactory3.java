package app.di2;

import app.payment.AbstractAuthPresenter;
import app.view.BaseView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped: each get() calls bindSessionTimer with a freshly fetched presenter.
 */
@DaggerGenerated
public final class ServiceFactory3 implements Factory<BaseView> {
  public final AppModule7 module;

  public final Provider<AbstractAuthPresenter> sourceProvider;

  public ServiceFactory3(AppModule7 module,
      Provider<AbstractAuthPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BaseView get() {
    return provideService(module, sourceProvider.get());
  }

  public static ServiceFactory3 create(AppModule7 module,
      Provider<AbstractAuthPresenter> sourceProvider) {
    return new ServiceFactory3(module, sourceProvider);
  }

  /**
   * A null from bindSessionTimer throws NullPointerException.
   */
  public static BaseView provideService(AppModule7 instance,
      AbstractAuthPresenter source) {
    return Preconditions.checkNotNullFromProvides(instance.bindSessionTimer(source));
  }
}
