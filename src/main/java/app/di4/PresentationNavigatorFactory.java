package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Supplies Injector from PresentationModule.provideNavigator. Every get() resolves the activity
 * holder again and repeats the module call, because nothing is cached here.
 */
@DaggerGenerated
public final class PresentationNavigatorFactory implements Factory<Injector> {
  public final PresentationModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public PresentationNavigatorFactory(PresentationModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Injector get() {
    return proxyProvideNavigatorBridge(module, providerProvider.get());
  }

  public static PresentationNavigatorFactory create(PresentationModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new PresentationNavigatorFactory(module, providerProvider);
  }

  public static Injector proxyProvideNavigatorBridge(PresentationModule instance,
      ActivityHolder<BaseActivity> provider) {
    // If provideNavigator returns null, this throws NullPointerException before it reaches an
    // injection point.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(provider));
  }
}
