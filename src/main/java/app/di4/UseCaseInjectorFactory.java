package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import javax.inject.Provider;

/**
 * Factory for the Injector binding. It gets the Injector from UseCaseModule.provideInjector, given
 * an ActivityHolder of BaseActivity.
 */
@DaggerGenerated
public final class UseCaseInjectorFactory implements Factory<Injector> {
  public final UseCaseModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public UseCaseInjectorFactory(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, provider.get());
  }

  public static UseCaseInjectorFactory create(UseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new UseCaseInjectorFactory(module, provider);
  }

  /**
   * Static form for callers that already have the holder.
   */
  public static Injector providePresenter(UseCaseModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(holder));
  }
}
