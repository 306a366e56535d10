/*
 * Supplies an Injector by handing the ActivityHolder from its provider to
 * AuthModule.provideNavigator, the same module that backs AccountStoreFactory. Through the static
 * create and provideView methods, a component can either keep a provider or make the module call
 * inline.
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
 * Dagger factory for AuthModule.provideNavigator().
 */
@DaggerGenerated
public final class ViewFactory implements Factory<Injector> {
  public final AuthModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ViewFactory(AuthModule module, Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return provideView(module, provider.get());
  }

  public static ViewFactory create(AuthModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new ViewFactory(module, provider);
  }

  public static Injector provideView(AuthModule module,
      ActivityHolder<BaseActivity> animatedActivityHolder) {
    // A null from provideNavigator fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideNavigator(animatedActivityHolder));
  }
}
