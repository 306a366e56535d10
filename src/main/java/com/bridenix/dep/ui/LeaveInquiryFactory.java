/*
 * Supplies a LeaveInquiryActivity.AccountsManager from five providers: a ComponentFactory, an
 * account store, a Context, a Payee and FeatureFlags. It passes their values to
 * LeaveInquiryModule.provideLeaveInquiry. get() caches nothing, so every call rereads all five
 * providers and calls the module method again; any reuse must come from whatever wraps this
 * factory. A null result from the module throws NullPointerException.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import app.payment.FeatureFlags;
import app.context.Payee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaveInquiryFactory implements Factory<LeaveInquiryActivity.AccountsManager> {
  public final LeaveInquiryModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountsRepository.AccountStore> inquiryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> sessionProvider;

  public final Provider<FeatureFlags> paramsProvider;

  public LeaveInquiryFactory(LeaveInquiryModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> inquiryProvider,
      Provider<Context> contextProvider, Provider<Payee> sessionProvider,
      Provider<FeatureFlags> paramsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.inquiryProvider = inquiryProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public LeaveInquiryActivity.AccountsManager get() {
    // Arguments are evaluated left to right, so providers are read in the order shown. One that
    // throws stops the later ones from being read and keeps the module method from running.
    return provideLeaveInquiry(module, managerProvider.get(), inquiryProvider.get(), contextProvider.get(), sessionProvider.get(), paramsProvider.get());
  }

  public static LeaveInquiryFactory create(LeaveInquiryModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> inquiryProvider,
      Provider<Context> contextProvider, Provider<Payee> sessionProvider,
      Provider<FeatureFlags> paramsProvider) {
    return new LeaveInquiryFactory(module, managerProvider, inquiryProvider, contextProvider, sessionProvider, paramsProvider);
  }

  public static LeaveInquiryActivity.AccountsManager provideLeaveInquiry(
      LeaveInquiryModule instance, ComponentFactory manager,
      AccountsRepository.AccountStore inquiry, Context context, Payee beneficiaryControl,
      FeatureFlags params) {
    // Callers can pass plain values here without any providers; the only thing added is the null
    // check on the module's result.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveInquiry(manager, inquiry, context, beneficiaryControl, params));
  }
}
