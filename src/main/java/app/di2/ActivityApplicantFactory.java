/*
 * Builds an Applicant for injection by handing a ComponentFactory, an AccountHolder, a Context and
 * FeatureFlags to ActivityModule.provideModel. get() pulls one value from each stored provider and
 * passes them to the static provideInstance, which a component can also call directly when it
 * already holds the values. create() is the static entry point a component uses to wire the module
 * and providers in.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

/**
 * Unscoped factory. Each get() resolves all four dependencies and calls provideModel again, so one
 * shared Applicant requires a DoubleCheck wrapper, as DaggerScreenComponent uses.
 */
@DaggerGenerated
public final class ActivityApplicantFactory implements Factory<Applicant> {
  public final ActivityModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountHolder> accountProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> featureFlags;

  public ActivityApplicantFactory(ActivityModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> accountProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlags) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.accountProvider = accountProvider;
    this.contextProvider = contextProvider;
    this.featureFlags = featureFlags;
  }

  @Override
  public Applicant get() {
    // Providers are queried left to right, manager, account, context, then flags, so a provider
    // that throws stops the later ones from being asked; none of the values is kept after the
    // call.
    return provideInstance(module, managerProvider.get(), accountProvider.get(), contextProvider.get(), featureFlags.get());
  }

  public static ActivityApplicantFactory create(ActivityModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountHolder> accountProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> featureFlags) {
    return new ActivityApplicantFactory(module, managerProvider, accountProvider, contextProvider, featureFlags);
  }

  public static Applicant provideInstance(ActivityModule module, ComponentFactory manager,
      AccountHolder account, Context context, FeatureFlags featureFlags) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws
    // NullPointerException when provideModel returns null, so a null Applicant never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideModel(manager, account, context, featureFlags));
  }
}
