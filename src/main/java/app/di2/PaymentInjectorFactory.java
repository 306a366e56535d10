/*
 * Dagger Factory that yields an Injector by passing an ActivityHolder<BaseActivity> to
 * PaymentModule.provideServiceLocator. Each get() resolves the holder and calls the module again
 * with no caching. A null Injector throws NullPointerException.
 */
package app.di2;

import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;

@DaggerGenerated
public final class PaymentInjectorFactory implements Factory<Injector> {
  public final PaymentModule module;

  public final Provider<ActivityHolder<BaseActivity>> providerProvider;

  public PaymentInjectorFactory(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Injector get() {
    return provideServiceLocator(module, providerProvider.get());
  }

  public static PaymentInjectorFactory create(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> providerProvider) {
    return new PaymentInjectorFactory(module, providerProvider);
  }

  /**
   * Static path for a resolved holder. This method and the module method share the name
   * provideServiceLocator but belong to different classes.
   */
  public static Injector provideServiceLocator(PaymentModule instance,
      ActivityHolder<BaseActivity> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLocator(provider));
  }
}
