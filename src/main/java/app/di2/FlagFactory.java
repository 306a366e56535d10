/*
 * Dagger factory that reads a Boolean binding from AppInitModule.provideBoolean, offering both a
 * factory get and a static form.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FlagFactory implements Factory<Boolean> {
  public final AppInitModule module;

  public FlagFactory(AppInitModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Each call re-invokes the module method, and nothing is memoized here.
    return module.provideBoolean();
  }

  public static FlagFactory create(AppInitModule module) {
    return new FlagFactory(module);
  }

  public static boolean provideFlag(AppInitModule instance) {
    return instance.provideBoolean();
  }
}
