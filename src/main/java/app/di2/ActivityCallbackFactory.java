/*
 * Builds the Injector binding by handing the ActivityHolder from the injected provider to
 * AppInitModule.provideNavigator. get resolves the holder again on every call and keeps no
 * instance, so any single-instance behaviour depends on how a component wraps this factory.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AppInitModule#provideNavigator}.
 */
@DaggerGenerated
public final class ActivityCallbackFactory implements Factory<Injector> {
  public final AppInitModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ActivityCallbackFactory(AppInitModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return provideActivityCallback(module, provider.get());
  }

  public static ActivityCallbackFactory create(AppInitModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ActivityCallbackFactory(module, provider);
  }

  public static Injector provideActivityCallback(AppInitModule module,
      ActivityHolder<BaseActivity> animatedActivityHolder) {
    // Throws NullPointerException if provideNavigator returns null, so a null Injector never
    // reaches consumers.
    return Preconditions.checkNotNullFromProvides(
        module.provideNavigator(animatedActivityHolder));
  }
}
