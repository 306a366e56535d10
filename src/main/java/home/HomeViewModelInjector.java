/*
 * Fills a BaseHomeViewModel's injected fields from three providers: the repository, the flow
 * trigger use case and the transaction filter state. injectMembers asks each provider once per
 * call and assigns the results in that order. The static helpers set one field each, and create
 * wraps the constructor.
 */
package home;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.transactionsfilter.TransactionFilterState;

import lib.ibm.model.OwnAccount;

import injection.ActivityInjector;

@QualifierMetadata
public final class HomeViewModelInjector<A extends OwnAccount, AVM extends AccountItem<A>> implements MembersInjector<BaseHomeViewModel<A, AVM>> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<TransactionFilterState> filterManagerProvider;

  public HomeViewModelInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<TransactionFilterState> filterManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.triggersProvider = triggersProvider;
    this.filterManagerProvider = filterManagerProvider;
  }

  /**
   * The type arguments are only carried through, so every view model subtype is injected the same
   * way.
   */
  public static <A extends OwnAccount, AVM extends AccountItem<A>> MembersInjector<BaseHomeViewModel<A, AVM>> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<TransactionFilterState> filterManagerProvider) {
    return new HomeViewModelInjector<A, AVM>(repositoryProvider, triggersProvider, filterManagerProvider);
  }

  @InjectedFieldSignature("com.bridenix.ui.home.HomeViewModel.triggers")
  public static <A extends OwnAccount, AVM extends AccountItem<A>> void injectTriggers(
      BaseHomeViewModel<A, AVM> instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.home.HomeViewModel.filterManager")
  public static <A extends OwnAccount, AVM extends AccountItem<A>> void injectFilterManager(
      BaseHomeViewModel<A, AVM> instance, TransactionFilterState filterManager) {
    instance.filterManager = filterManager;
  }

  @Override
  public void injectMembers(BaseHomeViewModel<A, AVM> instance) {
    // A provider's get may return a new object or a shared one, depending on how it was bound, and
    // this repeats on every injectMembers call.
    instance.repository = repositoryProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectFilterManager(instance, filterManagerProvider.get());
  }
}
