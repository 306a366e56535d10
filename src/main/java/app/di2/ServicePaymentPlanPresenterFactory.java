/*
 * Supplies a PaymentPlanPresenter by calling PaymentPlanModule.provideServiceImpl with an Injector
 * and an app.payment.ComponentFactory, which is a different type from the com.bridenix.manager
 * ComponentFactory used by the other factories here. The static provideSession makes the call and
 * throws NullPointerException if the module yields null, and get() and create() are thin wrappers
 * around it.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;

import app.payment.ComponentFactory;
import app.payment.PaymentPlanPresenter;

/**
 * A {@link Factory} for
 * {@link PaymentPlanModule#provideServiceImpl(Injector, ComponentFactory)}.
 */
@DaggerGenerated
public final class ServicePaymentPlanPresenterFactory implements Factory<PaymentPlanPresenter> {
  public final PaymentPlanModule module;

  public final Provider<Injector> orProvider;

  /**
   * Provides the app.payment ComponentFactory, passed to provideSession as dialogs.
   */
  public final Provider<ComponentFactory> stateProvider;

  public ServicePaymentPlanPresenterFactory(PaymentPlanModule module, Provider<Injector> orProvider,
      Provider<ComponentFactory> stateProvider) {
    this.module = module;
    this.orProvider = orProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PaymentPlanPresenter get() {
    // Both dependencies are fetched anew on each call, the Injector before the ComponentFactory,
    // and nothing is cached here.
    return provideSession(module, orProvider.get(), stateProvider.get());
  }

  public static ServicePaymentPlanPresenterFactory create(PaymentPlanModule module, Provider<Injector> orProvider,
      Provider<ComponentFactory> stateProvider) {
    return new ServicePaymentPlanPresenterFactory(module, orProvider, stateProvider);
  }

  public static PaymentPlanPresenter provideSession(PaymentPlanModule instance, Injector b,
      ComponentFactory dialogs) {
    // The Injector goes first and the ComponentFactory second, matching provideServiceImpl.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceImpl(b, dialogs));
  }
}
