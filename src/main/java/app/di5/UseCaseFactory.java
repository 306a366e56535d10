/*
 * Dagger factory for KycModule's RequestHandler binding. Each get() reads a ComponentFactory, an
 * Injector and a UseCase2<FlowState> from their providers, in that order, and passes them to
 * provideRequestHandler. Nothing is cached, so every call yields whatever the module builds for
 * those inputs.
 */
package app.di5;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.RequestHandler;
import app.payment.ComponentFactory;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class UseCaseFactory implements Factory<RequestHandler> {
  public final KycModule module;

  /**
   * This ComponentFactory is the app.payment type, not the com.bridenix.manager type that
   * ApplicantFactory uses.
   */
  public final Provider<ComponentFactory> factoryProvider;

  public final Provider<Injector> activityProvider;

  public final Provider<UseCase2<FlowState>> executorProvider;

  public UseCaseFactory(KycModule module, Provider<ComponentFactory> factoryProvider,
      Provider<Injector> activityProvider,
      Provider<UseCase2<FlowState>> executorProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public RequestHandler get() {
    return proxyProvide(module, factoryProvider.get(), activityProvider.get(), executorProvider.get());
  }

  public static UseCaseFactory create(KycModule module,
      Provider<ComponentFactory> factoryProvider, Provider<Injector> activityProvider,
      Provider<UseCase2<FlowState>> executorProvider) {
    return new UseCaseFactory(module, factoryProvider, activityProvider, executorProvider);
  }

  public static RequestHandler proxyProvide(KycModule instance, ComponentFactory factory,
      Injector activity, UseCase2<FlowState> executor) {
    // Throws a NullPointerException if provideRequestHandler returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestHandler(factory, activity, executor));
  }
}
