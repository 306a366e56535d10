package app.di;

import android.content.Context;

import app.flow2.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DeviceHolder consumed by DeviceFactory, BiometricManagerFactory and RepositoryFactory. Each
 * get() asks AppModule.deviceHolder again, so nothing here makes them share one holder.
 */
@dagger.internal.QualifierMetadata
public final class ConfigFactory implements Factory<BiometricManager.DeviceHolder> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager.DeviceHolder get() {
    return provideConfig(module, contextProvider.get());
  }

  public static ConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ConfigFactory(module, contextProvider);
  }

  public static BiometricManager.DeviceHolder provideConfig(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.deviceHolder(context));
  }
}
