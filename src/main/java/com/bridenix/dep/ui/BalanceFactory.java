/*
 * Supplies an Applicant by pulling one value from each of four providers and handing them, with
 * the module, to BalanceModule.provideBalance. The factory caches nothing, so each get() reads
 * every provider again and calls the module again. Single-instance behaviour comes only from a
 * wrapper, such as the DoubleCheck that SplitBillShareComponentImpl puts around it.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.model.Applicant;

@DaggerGenerated
public final class BalanceFactory implements Factory<Applicant> {
  /**
   * Receives each call to provideBalance, so its scoping annotations have no effect here; a new
   * Applicant is built on every get().
   */
  private final BalanceModule module;

  private final Provider<ComponentFactory> managerProvider;

  private final Provider<AccountHolder> depositManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> sessionProvider;

  public BalanceFactory(BalanceModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> depositManagerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> sessionProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.depositManagerProvider = depositManagerProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Applicant get() {
    // The providers are read in constructor order and passed by position. The order must match
    // provideBalance's parameters: ComponentFactory, then AccountHolder, Context and FeatureFlags.
    return provideBalance(module, managerProvider.get(), depositManagerProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static BalanceFactory create(BalanceModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> depositManagerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> sessionProvider) {
    return new BalanceFactory(module, managerProvider, depositManagerProvider, contextProvider, sessionProvider);
  }

  public static Applicant provideBalance(BalanceModule instance, ComponentFactory manager,
      AccountHolder depositManager, Context context, FeatureFlags session) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands a null Applicant to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBalance(manager, depositManager, context, session));
  }
}
