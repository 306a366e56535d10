package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import flows.StpFlow;

/**
 * Supplies StpFlow.Navigator from StpModule.provideCardFlow(). It is uncached, so there is one
 * module call per get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRepositoryFactory implements Factory<StpFlow.Navigator> {
  public final StpModule module;

  public ProvideRepositoryFactory(StpModule module) {
    this.module = module;
  }

  @Override
  public StpFlow.Navigator get() {
    return provideRepository(module);
  }

  public static ProvideRepositoryFactory create(StpModule module) {
    return new ProvideRepositoryFactory(module);
  }

  // A null return throws NullPointerException.
  public static StpFlow.Navigator provideRepository(StpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardFlow());
  }
}
