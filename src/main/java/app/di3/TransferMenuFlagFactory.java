/*
 * Supplies the Boolean named "transfer menu feature", which AppModule.provideTransferMenuFlag
 * fixes at false. Like the other flag factories, it keeps no value: each get calls the module
 * again and null-checks the result.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferMenuFlagFactory implements Factory<Boolean> {
  public final AppModule module;

  public TransferMenuFlagFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return proxyProvideTransferMenuFlag(module);
  }

  public static TransferMenuFlagFactory create(AppModule module) {
    return new TransferMenuFlagFactory(module);
  }

  public static Boolean proxyProvideTransferMenuFlag(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferMenuFlag());
  }
}
