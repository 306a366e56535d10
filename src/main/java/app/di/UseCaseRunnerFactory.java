/*
 * Resolves AppFlow at each get() and passes it through AppModule.useCaseRunner, with a null check
 * on the result. The same AppFlow also backs UseCaseFactory's binding, so both interfaces reach
 * one object when AppFlow is scoped.
 */
package app.di;

import app.flow2.AppFlow;
import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

/**
 * Exposes AppFlow as UseCase2<FlowState>. No new object is made; each get() returns whatever AppFlow
 * hostProvider hands out.
 */
@dagger.internal.QualifierMetadata
public final class UseCaseRunnerFactory implements dagger.internal.Factory<UseCase2<FlowState>> {
  public final AppModule module;

  public final Provider<AppFlow> hostProvider;

  public UseCaseRunnerFactory(AppModule module, Provider<AppFlow> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public UseCase2<FlowState> get() {
    // The flow is fetched on every call; a null flow fails in the precondition check.
    return provideUseCaseRunner(module, hostProvider.get());
  }

  public static UseCaseRunnerFactory create(AppModule module, Provider<AppFlow> hostProvider) {
    return new UseCaseRunnerFactory(module, hostProvider);
  }

  /**
   * Callers that already hold an AppFlow can call this directly.
   */
  public static UseCase2<FlowState> provideUseCaseRunner(AppModule instance, AppFlow host) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.useCaseRunner(host));
  }
}
