package app.di3;

import app.di.LayoutHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds LayoutHelper through AppModule.provideLayoutHelper.
 */
@DaggerGenerated
public final class LayoutHelperFactory implements Factory<LayoutHelper> {
  public final AppModule module;

  public LayoutHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LayoutHelper get() {
    return proxyProvideLayoutHelper(module);
  }

  public static LayoutHelperFactory create(AppModule module) {
    return new LayoutHelperFactory(module);
  }

  public static LayoutHelper proxyProvideLayoutHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutHelper());
  }
}
