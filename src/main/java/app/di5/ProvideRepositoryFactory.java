/*
 * Adapts StpModule.provideCardFlow() to Dagger's Factory for DocumentContracts.StpFlowNavigator,
 * holding only the module.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import contracts.DocumentContracts;

/**
 * Supplies DocumentContracts.StpFlowNavigator from StpModule.provideCardFlow(). It is uncached, so there is one
 * module call per get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRepositoryFactory implements Factory<DocumentContracts.StpFlowNavigator> {
  public final StpModule module;

  public ProvideRepositoryFactory(StpModule module) {
    this.module = module;
  }

  @Override
  public DocumentContracts.StpFlowNavigator get() {
    return provideRepository(module);
  }

  public static ProvideRepositoryFactory create(StpModule module) {
    // No null check on module here, so a null one fails only when get() calls provideCardFlow.
    return new ProvideRepositoryFactory(module);
  }

  public static DocumentContracts.StpFlowNavigator provideRepository(StpModule instance) {
    // A null from provideCardFlow becomes a NullPointerException; being static, it can run with a
    // module alone.
    return Preconditions.checkNotNullFromProvides(instance.provideCardFlow());
  }
}
