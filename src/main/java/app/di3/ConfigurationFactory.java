package app.di3;

import app.context.Payee;
import app.di.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppConfiguration through AppModule.provideConfiguration, over the app's bank Payee.
 */
@DaggerGenerated
public final class ConfigurationFactory implements Factory<AppConfiguration> {
  public final AppModule module;

  public final Provider<Payee> bankProvider;

  public ConfigurationFactory(AppModule module, Provider<Payee> bankProvider) {
    this.module = module;
    this.bankProvider = bankProvider;
  }

  @Override
  public AppConfiguration get() {
    return proxyProvideConfiguration(module, bankProvider.get());
  }

  public static ConfigurationFactory create(AppModule module, Provider<Payee> bankProvider) {
    return new ConfigurationFactory(module, bankProvider);
  }

  public static AppConfiguration proxyProvideConfiguration(AppModule instance, Payee bank) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(bank));
  }
}
