/*
 * Field injector for DfShowPriteRixViewModel. injectMembers takes one value from each of its three
 * providers and writes the values into the view model's repository, flow and triggers fields,
 * which onFirstResult relies on before it dispatches. create is a static factory over the
 * constructor.
 */
package priterix;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.dralerel.callbacks.OwnCardContracts;
import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import injection.ActivityInjector;

@DaggerGenerated
public final class DfShowPriteRixViewModelMembersInjector implements MembersInjector<DfShowPriteRixViewModel> {
  public final Provider<ActivityInjector> repository;

  public final Provider<OwnCardContracts.OwnCardPresenter> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public DfShowPriteRixViewModelMembersInjector(Provider<ActivityInjector> repository,
      Provider<OwnCardContracts.OwnCardPresenter> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.repository = repository;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<DfShowPriteRixViewModel> create(
      Provider<ActivityInjector> repository,
      Provider<OwnCardContracts.OwnCardPresenter> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new DfShowPriteRixViewModelMembersInjector(repository, flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(DfShowPriteRixViewModel instance) {
    // repository is set directly, and flow and triggers go through the static helpers below, which
    // can each set one field on their own.
    instance.repository = repository.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.priterix.DfShowPriteRixViewModel.flow")
  public static void injectFlow(DfShowPriteRixViewModel instance,
      OwnCardContracts.OwnCardPresenter flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.priterix.DfShowPriteRixViewModel.triggers")
  public static void injectTriggers(DfShowPriteRixViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
