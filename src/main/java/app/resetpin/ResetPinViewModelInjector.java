/*
 * Dagger members injector for ResetPinViewModel, holding one provider per injected member.
 * injectMembers pulls a value from each provider and assigns repository, uiValidation and flow in
 * that order. The static inject methods each set a single field and can also be called on their
 * own.
 */
package app.resetpin;

import injection.ActivityInjector;

import com.bridenix.ui.UiValidation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.view.TransferViews;

@DaggerGenerated
public final class ResetPinViewModelInjector implements MembersInjector<ResetPinViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UiValidation> uiValidationProvider;

  public final Provider<TransferViews.TransferPresenter> flowProvider;

  public ResetPinViewModelInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<UiValidation> uiValidationProvider,
      Provider<TransferViews.TransferPresenter> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiValidationProvider = uiValidationProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ResetPinViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<UiValidation> uiValidationProvider,
      Provider<TransferViews.TransferPresenter> flowProvider) {
    return new ResetPinViewModelInjector(repositoryProvider, uiValidationProvider, flowProvider);
  }

  /**
   * Each get call may return a new or a shared instance, depending on how that provider is bound.
   */
  @Override
  public void injectMembers(ResetPinViewModel instance) {
    instance.repository = repositoryProvider.get();
    injectUiValidation(instance, uiValidationProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * InjectedFieldSignature records the target field so Dagger tooling can match this setter to it.
   */
  @InjectedFieldSignature("com.bridenix.ui.resetpin.ResetPinViewModel.uiValidation")
  public static void injectUiValidation(ResetPinViewModel instance, UiValidation uiValidation) {
    instance.uiValidation = uiValidation;
  }

  @InjectedFieldSignature("com.bridenix.ui.resetpin.ResetPinViewModel.flow")
  public static void injectFlow(ResetPinViewModel instance, TransferViews.TransferPresenter flow) {
    instance.flow = flow;
  }
}
