/*
 * Produces an Injector by passing the current ActivityHolder<BaseActivity> to
 * KycModule.provideInjector. The holder provider is queried on each get() and nothing is cached,
 * so every call yields whatever Injector the module returns for that holder.
 */
package app.di5;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvidePresenterFactory implements Factory<Injector> {
  public final KycModule module;

  public final Provider<ActivityHolder<BaseActivity>> holderProvider;

  public ProvidePresenterFactory(KycModule module,
      Provider<ActivityHolder<BaseActivity>> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, holderProvider.get());
  }

  public static ProvidePresenterFactory create(KycModule module,
      Provider<ActivityHolder<BaseActivity>> holderProvider) {
    return new ProvidePresenterFactory(module, holderProvider);
  }

  public static Injector providePresenter(KycModule instance,
      ActivityHolder<BaseActivity> holder) {
    // A null Injector from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(holder));
  }
}
