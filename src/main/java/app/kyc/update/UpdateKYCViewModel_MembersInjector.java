/*
 * Fills the repository and triggers fields of an UpdateKYCViewModel from two providers, either
 * both at once or triggers alone.
 */
package app.kyc.update;

import app.flow2.FlowState;
import injection.ActivityInjector;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class UpdateKYCViewModel_MembersInjector implements MembersInjector<UpdateKYCViewModel> {
  public final Provider<ActivityInjector> applicationProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public UpdateKYCViewModel_MembersInjector(Provider<ActivityInjector> applicationProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<UpdateKYCViewModel> create(
      Provider<ActivityInjector> applicationProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    // Static factory equivalent to the constructor; it only stores the providers and calls
    // neither.
    return new UpdateKYCViewModel_MembersInjector(applicationProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(UpdateKYCViewModel instance) {
    // Each call asks both providers for a value; nothing is cached here, so the providers' own
    // scoping decides whether instances repeat.
    instance.repository = applicationProvider.get();
    instance.triggers = useCaseProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.updatekyc.UpdateKYCViewModel.triggers")
  public static void injectUseCase(UpdateKYCViewModel instance, UseCase2<FlowState> triggers) {
    // Sets triggers alone, leaving repository as it was.
    instance.triggers = triggers;
  }
}
