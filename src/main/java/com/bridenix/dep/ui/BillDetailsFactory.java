/*
 * Supplies a BillDetailsViewModel.BillFinder by reading a beneficiary store, a Context and a Payee
 * from three providers and passing them to BillDetailsModule.provideBillDetails. get() caches
 * nothing, so each call rereads the providers and reruns the module method. UiComponentImpl wraps
 * this factory in DoubleCheck, so the module method runs once per component. The static
 * provideBillDetails throws NullPointerException when the module returns null.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import app.context.Payee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BillDetailsFactory implements Factory<BillDetailsViewModel.BillFinder> {
  public final BillDetailsModule module;

  public final Provider<BeneficiaryRepository.BeneficiaryStore> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> sessionProvider;

  public BillDetailsFactory(BillDetailsModule module, Provider<BeneficiaryRepository.BeneficiaryStore> managerProvider,
      Provider<Context> contextProvider, Provider<Payee> sessionProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BillDetailsViewModel.BillFinder get() {
    // Java evaluates arguments left to right, so a store provider that throws stops the call
    // before the Context and Payee providers are read.
    return provideBillDetails(module, managerProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static BillDetailsFactory create(BillDetailsModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> managerProvider, Provider<Context> contextProvider,
      Provider<Payee> sessionProvider) {
    return new BillDetailsFactory(module, managerProvider, contextProvider, sessionProvider);
  }

  public static BillDetailsViewModel.BillFinder provideBillDetails(BillDetailsModule instance,
      BeneficiaryRepository.BeneficiaryStore manager, Context context, Payee beneficiaryControl) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillDetails(manager, context, beneficiaryControl));
  }
}
