/*
 * Supplies an ApplyCardFlowController by calling AppModule.provideTheme on each get(). The module
 * method needs no arguments, so only the module is held.
 */
package app.di5;

import contracts.ViewContracts.ApplyCardFlowController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ServiceFactory implements Factory<ApplyCardFlowController> {
  public final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplyCardFlowController get() {
    return provideInstance(module);
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }

  public static ApplyCardFlowController provideInstance(AppModule module) {
    // A null controller throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTheme());
  }
}
