/*
 * Supplies Injector from FlowModule.provideNavigator, passing the activity holder drawn from the
 * provider on every get(). Nothing is stored, so caching is up to the component that uses this
 * factory.
 */
package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

@DaggerGenerated
public final class ToolbarFactory implements Factory<Injector> {
  public final FlowModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public ToolbarFactory(FlowModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Injector get() {
    return proxyProvideToolbar(module, providerProvider.get());
  }

  public static ToolbarFactory create(FlowModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new ToolbarFactory(module, providerProvider);
  }

  public static Injector proxyProvideToolbar(FlowModule instance,
      ActivityHolder<BaseActivity> provider) {
    // A null from provideNavigator becomes a NullPointerException here, so this factory never
    // returns null. The static form serves callers that already hold an activity holder.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(provider));
  }
}
