/*
 * Dagger members injector for NewBeneficiaryDetailsViewModel. It holds one Provider per injected
 * field, and injectMembers pulls a value from each and writes repository, flow and bank onto the
 * instance. The static create factory and the per-field helpers let callers build the injector or
 * assign a single field without going through injectMembers.
 */
package app.beneficiary.details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.context.Payee;

import injection.ActivityInjector;

import app.billpayment.callback.PaymentContracts;

@QualifierMetadata
public final class NewBeneficiaryDetailsViewModel_MembersInjector implements MembersInjector<NewBeneficiaryDetailsViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<PaymentContracts.PaymentActions> flowProvider;

  public final Provider<Payee> bankProvider;

  public NewBeneficiaryDetailsViewModel_MembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<PaymentContracts.PaymentActions> flowProvider, Provider<Payee> bankProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
    this.bankProvider = bankProvider;
  }

  public static MembersInjector<NewBeneficiaryDetailsViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<PaymentContracts.PaymentActions> flowProvider, Provider<Payee> bankProvider) {
    return new NewBeneficiaryDetailsViewModel_MembersInjector(repositoryProvider, flowProvider, bankProvider);
  }

  @Override
  public void injectMembers(NewBeneficiaryDetailsViewModel instance) {
    // get() is called on every injection, so whether instances are shared across view models
    // depends on how each provider is scoped.
    instance.repository = repositoryProvider.get();
    instance.flow = flowProvider.get();
    instance.bank = bankProvider.get();
  }

  /**
   * The signature string names the field this helper writes; like injectBank, it assigns directly
   * with no checks.
   */
  @InjectedFieldSignature("com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsViewModel.flow")
  public static void injectFlow(NewBeneficiaryDetailsViewModel instance,
      PaymentContracts.PaymentActions flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsViewModel.bank")
  public static void injectBank(NewBeneficiaryDetailsViewModel instance, Payee bank) {
    instance.bank = bank;
  }
}
