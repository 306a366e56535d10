package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Supplies Injector from ProfileModule.provideInjector. Every get() resolves the activity holder
 * again and repeats the module call, because nothing is cached here.
 */
@DaggerGenerated
public final class ProfileInjectorFactory implements Factory<Injector> {
  public final ProfileModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public ProfileInjectorFactory(ProfileModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Injector get() {
    return proxyProvidePresenter(module, providerProvider.get());
  }

  public static ProfileInjectorFactory create(ProfileModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new ProfileInjectorFactory(module, providerProvider);
  }

  public static Injector proxyProvidePresenter(ProfileModule instance,
      ActivityHolder<BaseActivity> provider) {
    // If the module method returns null, this throws NullPointerException before it reaches an
    // injection point.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(provider));
  }
}
