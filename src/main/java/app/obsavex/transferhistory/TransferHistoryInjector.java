/*
 * Dagger members injector that fills the injected fields of a TransferHistoryViewModel from three
 * providers. create and the constructor only store the providers. Each injectMembers call asks
 * each provider for a value once and writes the results in a fixed order: the inherited repository
 * field, then bank, then triggers. The static injectBank and injectTriggers helpers each set a
 * single field and can be called on their own.
 */
package app.obsavex.transferhistory;

import app.context.Payee;
import app.flow2.FlowState;
import injection.ActivityInjector;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class TransferHistoryInjector implements MembersInjector<TransferHistoryViewModel> {
  public final Provider<ActivityInjector> analyticsProvider;

  public final Provider<Payee> bankProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public TransferHistoryInjector(Provider<ActivityInjector> analytics, Provider<Payee> bank,
      Provider<UseCase2<FlowState>> triggers) {
    this.analyticsProvider = analytics;
    this.bankProvider = bank;
    this.triggersProvider = triggers;
  }

  public static MembersInjector<TransferHistoryViewModel> create(
      Provider<ActivityInjector> analytics, Provider<Payee> bank,
      Provider<UseCase2<FlowState>> triggers) {
    return new TransferHistoryInjector(analytics, bank, triggers);
  }

  @Override
  public void injectMembers(TransferHistoryViewModel instance) {
    // The value from the first provider lands in the repository field the model inherits, not in a
    // field named after the provider.
    instance.repository = analyticsProvider.get();
    injectBank(instance, bankProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.transferhistory.TransferHistoryViewModel.bank")
  public static void injectBank(TransferHistoryViewModel instance, Payee bank) {
    instance.bank = bank;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.transferhistory.TransferHistoryViewModel.triggers")
  public static void injectTriggers(TransferHistoryViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
