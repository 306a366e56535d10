/*
 * Dagger factory for ConfigModule4's TransferPresenter binding, calling provideCallbacks on each
 * get().
 */
package app.di5;

import app.view.TransferViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferPresenterFactory implements Factory<TransferViews.TransferPresenter> {
  public final ConfigModule4 module;

  public TransferPresenterFactory(ConfigModule4 module) {
    this.module = module;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    return proxyProvide(module);
  }

  public static TransferPresenterFactory create(ConfigModule4 module) {
    return new TransferPresenterFactory(module);
  }

  public static TransferViews.TransferPresenter proxyProvide(ConfigModule4 instance) {
    // With no session, the module falls back to EmptyListeners.emptyLimitListener; a null from
    // either path throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCallbacks());
  }
}
