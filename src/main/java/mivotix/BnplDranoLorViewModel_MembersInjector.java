/*
 * Dagger members injector for the plans view model. It holds providers for the repository, the
 * bank payee and the triggers use case, and injectMembers calls get once on each and assigns the
 * results.
 */
package mivotix;

import app.context.Payee;
import app.flow2.FlowState;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class BnplDranoLorViewModel_MembersInjector implements MembersInjector<BnplDranoLorViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<Payee> bankProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public BnplDranoLorViewModel_MembersInjector(
      Provider<ActivityInjector> repositoryProvider, Provider<Payee> bankProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bankProvider = bankProvider;
    this.triggersProvider = triggersProvider;
  }

  /**
   * Static factory that only stores the providers; nothing is resolved until injectMembers.
   */
  public static MembersInjector<BnplDranoLorViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<Payee> bankProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new BnplDranoLorViewModel_MembersInjector(repositoryProvider, bankProvider, triggersProvider);
  }

  @Override
  public void injectMembers(BnplDranoLorViewModel instance) {
    // Order is repository, bank, triggers; bank must be in place before any parsing, which reads
    // it for the default currency.
    instance.repository = repositoryProvider.get();
    injectBank(instance, bankProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  /**
   * Marks the field written by this helper, which can also be called alone to set only bank.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.bnpl.BNPLDranoLorViewModel.bank")
  public static void injectBank(BnplDranoLorViewModel instance, Payee bank) {
    instance.bank = bank;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.bnpl.BNPLDranoLorViewModel.triggers")
  public static void injectTriggers(BnplDranoLorViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
