package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import javax.inject.Provider;

/**
 * Factory for the Injector binding. It gets the Injector from PaymentModule.provideInjector, given
 * an ActivityHolder of BaseActivity.
 */
@DaggerGenerated
public final class PaymentInjectorFactory implements Factory<Injector> {
  public final PaymentModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public PaymentInjectorFactory(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, provider.get());
  }

  public static PaymentInjectorFactory create(PaymentModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new PaymentInjectorFactory(module, provider);
  }

  /**
   * Static form for callers that already have the holder.
   */
  public static Injector providePresenter(PaymentModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(holder));
  }
}
