/*
 * Fills the repository and triggers fields of a PreferredStatementViewModel from two providers,
 * either both at once or triggers alone.
 */
package app.statements;

import app.flow2.FlowState;
import injection.ActivityInjector;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class PreferredStatementViewModel_MembersInjector implements MembersInjector<PreferredStatementViewModel> {
  public final Provider<ActivityInjector> applicationProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public PreferredStatementViewModel_MembersInjector(Provider<ActivityInjector> applicationProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PreferredStatementViewModel> create(
      Provider<ActivityInjector> applicationProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    // Static factory that only stores the providers; no provider is called until injection.
    return new PreferredStatementViewModel_MembersInjector(applicationProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(PreferredStatementViewModel instance) {
    // Providers are asked again on each injectMembers call, so their own scoping decides whether
    // instances repeat.
    instance.repository = applicationProvider.get();
    instance.triggers = useCaseProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.statements.PreferredStatementViewModel.triggers")
  public static void injectUseCase(PreferredStatementViewModel instance,
      UseCase2<FlowState> triggers) {
    // Sets triggers alone, leaving repository as it was.
    instance.triggers = triggers;
  }
}
