/*
 * Supplies the graph window size, 7, by calling AppModule.provideGraphWindowSize.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GraphWindowSizeFactory implements Factory<Integer> {
  public final AppModule module;

  public GraphWindowSizeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int result is autoboxed to Integer; since a primitive cannot be null, the call skips
    // checkNotNullFromProvides.
    return module.provideGraphWindowSize();
  }

  public static GraphWindowSizeFactory create(AppModule module) {
    return new GraphWindowSizeFactory(module);
  }

  public static int proxyProvideGraphWindowSize(AppModule instance) {
    return instance.provideGraphWindowSize();
  }
}
