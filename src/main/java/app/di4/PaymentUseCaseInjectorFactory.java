package app.di4;

import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import javax.inject.Provider;

/**
 * Factory for the Injector binding. It gets the Injector from
 * PaymentUseCaseModule.provideInjector, given an ActivityHolder of BaseActivity.
 */
@DaggerGenerated
public final class PaymentUseCaseInjectorFactory implements Factory<Injector> {
  public final PaymentUseCaseModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public PaymentUseCaseInjectorFactory(PaymentUseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return providePresenter(module, provider.get());
  }

  public static PaymentUseCaseInjectorFactory create(PaymentUseCaseModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new PaymentUseCaseInjectorFactory(module, provider);
  }

  /**
   * Static form for callers that already hold the holder.
   */
  public static Injector providePresenter(PaymentUseCaseModule instance,
      ActivityHolder<BaseActivity> holder) {
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(holder));
  }
}
