/*
 * Supplies a ValidationFlow by handing a ScreenFactory, an Injector and a UseCase2<FlowState>,
 * each pulled from its own provider, to ManagerModule.provideUseCase. The factory holds only
 * providers, so nothing is resolved until get(). Every get() resolves all three again and asks the
 * module again.
 */
package app.di5;

import app.card.flow.ScreenFactory;
import app.flow2.FlowState;
import app.payment.ValidationFlow;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowUseCaseFactory implements Factory<ValidationFlow> {
  public final ManagerModule module;

  public final Provider<ScreenFactory> serviceProvider;

  public final Provider<Injector> presenterProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public WorkflowUseCaseFactory(ManagerModule module,
      Provider<ScreenFactory> serviceProvider, Provider<Injector> presenterProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ValidationFlow get() {
    // Java evaluates the arguments left to right, so the screen provider runs first and a failure
    // in one stops the later providers from being called; a null ValidationFlow throws
    // NullPointerException.
    return provideWorkflowUseCase(module, serviceProvider.get(), presenterProvider.get(), useCaseProvider.get());
  }

  public static WorkflowUseCaseFactory create(ManagerModule module,
      Provider<ScreenFactory> serviceProvider, Provider<Injector> presenterProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new WorkflowUseCaseFactory(module, serviceProvider, presenterProvider, useCaseProvider);
  }

  public static ValidationFlow provideWorkflowUseCase(ManagerModule module,
      ScreenFactory screen, Injector presenter, UseCase2<FlowState> useCase) {
    return Preconditions.checkNotNullFromProvides(module.provideUseCase(screen, presenter, useCase));
  }
}
