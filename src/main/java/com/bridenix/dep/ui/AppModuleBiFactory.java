/*
 * Adapts AppModule.provideBooking to a Provider: get() pulls an Applicant and link params from the
 * two stored providers on each call and passes them to the module, rejecting a null result. It
 * caches nothing itself; AppComponentImpl wraps it in DoubleCheck so the build happens once.
 */
package com.bridenix.dep.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.deeplink.AppLinkConfig;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModuleBiFactory implements Factory<AppLinkConfig> {
  public final AppModule module;

  public final Provider<Applicant> modelProvider;

  public final Provider<AppLinkConfig.AppLinkParams> configProvider;

  public AppModuleBiFactory(AppModule module, Provider<Applicant> modelProvider,
      Provider<AppLinkConfig.AppLinkParams> configProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AppLinkConfig get() {
    // Both upstream get() calls run before provideBooking, so a failure in either throws before
    // any AppLinkConfig is built.
    return proxyProvideBooking(module, modelProvider.get(), configProvider.get());
  }

  public static AppModuleBiFactory create(AppModule module,
      Provider<Applicant> modelProvider, Provider<AppLinkConfig.AppLinkParams> configProvider) {
    return new AppModuleBiFactory(module, modelProvider, configProvider);
  }

  public static AppLinkConfig proxyProvideBooking(AppModule instance, Applicant model,
      AppLinkConfig.AppLinkParams config) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooking(model, config));
  }
}
