/*
 * A Dagger members injector for EfrRegOcrScanViewModel, built by create from two providers.
 * injectMembers calls get() on each provider at injection time. It writes the ActivityInjector
 * into the instance's repository field and the UseCase2 into its useCase field.
 */
package app.registration;

import app.flow2.FlowState;
import injection.ActivityInjector;

import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class OcrScanViewModelMembersInjector implements MembersInjector<EfrRegOcrScanViewModel> {
  /**
   * Despite its name, this provider supplies the value written to repository.
   */
  public final Provider<ActivityInjector> schedulerProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public OcrScanViewModelMembersInjector(Provider<ActivityInjector> schedulerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<EfrRegOcrScanViewModel> create(
      Provider<ActivityInjector> schedulerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new OcrScanViewModelMembersInjector(schedulerProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(EfrRegOcrScanViewModel instance) {
    instance.repository = schedulerProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanViewModel.triggers")
  public static void injectTriggers(EfrRegOcrScanViewModel instance, UseCase2<FlowState> triggers) {
    instance.useCase = triggers;
  }
}
