/*
 * Supplies ActivityHolder<BaseActivity> by resolving a NavigationRouter from hostProvider and
 * passing it to AppModule.activityRef, which returns the router itself as the holder.
 * ActivityBinderFactory depends on this binding to get the holder it exposes as ActivityInjector.
 */
package app.di;

import app.activity.ActivityHolder;
import app.flow2.NavigationRouter;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class BaseActivityFactory implements dagger.internal.Factory<ActivityHolder<BaseActivity>> {
  public final AppModule module;

  public final Provider<NavigationRouter> hostProvider;

  public BaseActivityFactory(AppModule module, Provider<NavigationRouter> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public ActivityHolder<BaseActivity> get() {
    // The router is fetched at each get(), so sharing depends on how hostProvider is scoped.
    return provideActivityRef(module, hostProvider.get());
  }

  public static BaseActivityFactory create(AppModule module,
      Provider<NavigationRouter> hostProvider) {
    return new BaseActivityFactory(module, hostProvider);
  }

  public static ActivityHolder<BaseActivity> provideActivityRef(AppModule instance,
      NavigationRouter host) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.activityRef(host));
  }
}
