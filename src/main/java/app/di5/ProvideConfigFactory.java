/*
 * Adapts ConfigModule4.provideNoOpListener() to Dagger's Factory for ViewContracts.ScreenView;
 * nothing is cached, so every get() calls the module again.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.view.ViewContracts;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideConfigFactory implements Factory<ViewContracts.ScreenView> {
  public final ConfigModule4 module;

  public ProvideConfigFactory(ConfigModule4 module) {
    this.module = module;
  }

  @Override
  public ViewContracts.ScreenView get() {
    return provideConfig(module);
  }

  public static ProvideConfigFactory create(ConfigModule4 module) {
    return new ProvideConfigFactory(module);
  }

  public static ViewContracts.ScreenView provideConfig(ConfigModule4 instance) {
    // A null from the module method throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpListener());
  }
}
