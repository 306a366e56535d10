package app.di5;

import app.view.TransferViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Goes through ConfigModule4.provideCallbacks, so each get() checks AppStores again for an active
 * session.
 */
@DaggerGenerated
public final class ConfigFactory3 implements Factory<TransferViews.TransferPresenter> {
  public final ConfigModule4 module;

  public ConfigFactory3(ConfigModule4 module) {
    this.module = module;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    return proxyProvide(module);
  }

  public static ConfigFactory3 create(ConfigModule4 module) {
    return new ConfigFactory3(module);
  }

  public static TransferViews.TransferPresenter proxyProvide(ConfigModule4 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallbacks());
  }
}
