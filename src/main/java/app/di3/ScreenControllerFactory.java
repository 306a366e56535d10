/*
 * Supplies the UiValidation binding: get calls the static proxy, which asks
 * AppModule.provideScreenController for a DfCardValidator and fails with a NullPointerException on
 * null. The factory keeps no instance, so repeated get calls build new validators.
 */
package app.di3;

import com.bridenix.ui.UiValidation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ScreenControllerFactory implements Factory<UiValidation> {
  public final AppModule module;

  public ScreenControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UiValidation get() {
    return proxyProvideScreenController(module);
  }

  public static ScreenControllerFactory create(AppModule module) {
    return new ScreenControllerFactory(module);
  }

  public static UiValidation proxyProvideScreenController(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenController());
  }
}
