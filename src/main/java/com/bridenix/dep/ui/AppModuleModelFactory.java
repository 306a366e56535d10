/*
 * Adapts AppModule.provideModel to a Provider. It stores the module and four upstream providers,
 * and each get() pulls one value from each, in the order manager, session, context and feature
 * flags, then calls provideModel. There is no caching here; AppComponentImpl wraps this factory in
 * DoubleCheck so the profile is built once per component. create matches the constructor, and
 * proxyProvideModel can be called directly with values already in hand.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModuleModelFactory implements Factory<Applicant> {
  public final AppModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> serviceProvider;

  public AppModuleModelFactory(AppModule module, Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> serviceProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Applicant get() {
    // A null from any upstream provider in AppComponentImpl throws NullPointerException before
    // provideModel runs, and the later providers in the list are not called.
    return proxyProvideModel(module, managerProvider.get(), sessionProvider.get(), contextProvider.get(), serviceProvider.get());
  }

  public static AppModuleModelFactory create(AppModule module,
      Provider<ComponentFactory> managerProvider, Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> serviceProvider) {
    return new AppModuleModelFactory(module, managerProvider, sessionProvider, contextProvider, serviceProvider);
  }

  public static Applicant proxyProvideModel(AppModule instance, ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder session, Context appContext, FeatureFlags featureSet) {
    // A null Applicant from provideModel throws NullPointerException here rather than being handed
    // to a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(manager, session, appContext, featureSet));
  }
}
