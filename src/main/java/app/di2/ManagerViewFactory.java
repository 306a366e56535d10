/*
 * Dagger factory for an Injector built from ActivityModule.provideWrappedPresenter, even though
 * its static method is named provideManagerView. Each get() resolves the ActivityHolder again and
 * passes it through the static method, which rejects null.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ManagerViewFactory implements Factory<Injector> {
  public final ActivityModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityRegistryProvider;

  public ManagerViewFactory(ActivityModule module,
      Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    this.module = module;
    this.activityRegistryProvider = activityRegistryProvider;
  }

  @Override
  public Injector get() {
    // A new holder lookup and module call happen on every get(); this class caches nothing.
    return provideManagerView(module, activityRegistryProvider.get());
  }

  public static ManagerViewFactory create(ActivityModule module,
      Provider<ActivityHolder<BaseActivity>> activityRegistryProvider) {
    return new ManagerViewFactory(module, activityRegistryProvider);
  }

  public static Injector provideManagerView(ActivityModule instance,
      ActivityHolder<BaseActivity> userRegistry) {
    // provideWrappedPresenter receives the holder, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWrappedPresenter(userRegistry));
  }
}
