/*
 * Dagger members injector that holds one provider per injected field and, on each injectMembers
 * call, asks each provider for a value and assigns it to the view model.
 */
package app.obsavex;

import app.flow2.FlowState;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class ObsaVexViewModel_MembersInjector implements MembersInjector<ObsaVexViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public ObsaVexViewModel_MembersInjector(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<ObsaVexViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new ObsaVexViewModel_MembersInjector(repositoryProvider, triggersProvider);
  }

  @Override
  public void injectMembers(ObsaVexViewModel instance) {
    // The inherited repository field is assigned directly and triggers through the static helper,
    // which can also be called alone to set only triggers.
    instance.repository = repositoryProvider.get();
    injectTriggers(instance, triggersProvider.get());
  }

  /**
   * Names the field this method writes, as metadata for Dagger.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.ObsaVexViewModel.triggers")
  public static void injectTriggers(ObsaVexViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
