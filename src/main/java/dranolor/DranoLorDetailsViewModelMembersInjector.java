/*
 * Field injector for DranoLorDetailsViewModel. Each injectMembers call takes one value from each
 * of its three providers and writes the values into the view model's repository, flow and bank
 * fields, which onFirstResult needs before it dispatches. create is a static factory over the same
 * constructor.
 */
package dranolor;

import com.selmelor.dralerel.contract.flow.TransferRequest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.context.Payee;

import injection.ActivityInjector;

@DaggerGenerated
public final class DranoLorDetailsViewModelMembersInjector implements MembersInjector<DranoLorDetailsViewModel> {
  public final Provider<ActivityInjector> repository;

  public final Provider<TransferRequest.TransferRequestView> flowProvider;

  public final Provider<Payee> bankProvider;

  public DranoLorDetailsViewModelMembersInjector(Provider<ActivityInjector> repository,
      Provider<TransferRequest.TransferRequestView> flowProvider, Provider<Payee> bankProvider) {
    this.repository = repository;
    this.flowProvider = flowProvider;
    this.bankProvider = bankProvider;
  }

  public static MembersInjector<DranoLorDetailsViewModel> create(
      Provider<ActivityInjector> repository, Provider<TransferRequest.TransferRequestView> flowProvider,
      Provider<Payee> bankProvider) {
    return new DranoLorDetailsViewModelMembersInjector(repository, flowProvider, bankProvider);
  }

  @Override
  public void injectMembers(DranoLorDetailsViewModel instance) {
    // repository is assigned directly, and flow and bank go through the static helpers below,
    // which can also set a single field on their own.
    instance.repository = repository.get();
    injectFlow(instance, flowProvider.get());
    injectBank(instance, bankProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.plandetails.DranoLorDetailsViewModel.bank")
  public static void injectBank(DranoLorDetailsViewModel instance, Payee bank) {
    instance.bank = bank;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.plandetails.DranoLorDetailsViewModel.flow")
  public static void injectFlow(DranoLorDetailsViewModel instance, TransferRequest.TransferRequestView flow) {
    instance.flow = flow;
  }
}
