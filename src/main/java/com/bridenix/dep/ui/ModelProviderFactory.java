/*
 * Supplies an Applicant by reading a ComponentFactory, an
 * AbstractProfileAuthenticator.AccountHolder, a Context and FeatureFlags from four providers. It
 * passes them to LeaveInquiryModule.provideModel. Compared with LeaveInquiryFactory, it uses the
 * same module but takes an account holder instead of an account store, and no Payee. get() caches
 * nothing; each call rereads all four providers and reruns the module method.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import lib.ibm.model.Applicant;
import app.payment.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelProviderFactory implements Factory<Applicant> {
  public final LeaveInquiryModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> repositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> paramsProvider;

  public ModelProviderFactory(LeaveInquiryModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> repositoryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> paramsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Applicant get() {
    // Providers are read left to right, so the first one that throws stops the rest from being
    // read and keeps the module method from running.
    return provideModel(module, managerProvider.get(), repositoryProvider.get(), contextProvider.get(), paramsProvider.get());
  }

  public static ModelProviderFactory create(LeaveInquiryModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> repositoryProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> paramsProvider) {
    return new ModelProviderFactory(module, managerProvider, repositoryProvider, contextProvider, paramsProvider);
  }

  public static Applicant provideModel(LeaveInquiryModule instance,
      ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder repository, Context context, FeatureFlags params) {
    // A null from provideModel throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(manager, repository, context, params));
  }
}
