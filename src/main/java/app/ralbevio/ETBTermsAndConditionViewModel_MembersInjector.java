/*
 * Dagger members injector that implements MembersInjector for ETBReviewViewModel, which is also
 * the type its create factory returns. injectMembers takes one value per provider. The
 * ActivityInjector goes to repository, the ApplicationModel is written through a cast to
 * app.fatca.TnCFatcaViewModel, and the ApplyCardFlowController goes to flow. The static injectFlow
 * sets flow alone from a supplied value.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import contracts.ActionContracts.ApplicationModel;
import contracts.ViewContracts.ApplyCardFlowController;
import injection.ActivityInjector;

/**
 * Fills the three injected fields of ETBReviewViewModel (the terms screen's view model) from providers held since
 * construction.
 */
@QualifierMetadata
public final class ETBTermsAndConditionViewModel_MembersInjector
    implements MembersInjector<ETBReviewViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<ApplicationModel> modelProvider;

  public final Provider<ApplyCardFlowController> flowProvider;

  public ETBTermsAndConditionViewModel_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.modelProvider = modelProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBReviewViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    return new ETBTermsAndConditionViewModel_MembersInjector(
        stepListenerProvider, modelProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBReviewViewModel instance) {
    instance.repository = stepListenerProvider.get();
    ((app.fatca.TnCFatcaViewModel) instance).flow = modelProvider.get();
    // Java resolves field access by static type. So this line writes flow as ETBReviewViewModel's
    // type reaches it, while the cast on the line above writes flow as TnCFatcaViewModel declares
    // it. That cast throws ClassCastException unless the instance is a TnCFatcaViewModel.
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBTermsAndConditionViewModel.flow")
  public static void injectFlow(
      ETBReviewViewModel instance, ApplyCardFlowController flow) {
    // Only this flow field is set; repository and the flow field reached through the cast are
    // untouched.
    instance.flow = flow;
  }
}
