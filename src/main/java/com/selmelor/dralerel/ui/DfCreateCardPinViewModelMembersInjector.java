/*
 * Assigns the injected members of a DfCreateCardPinViewModel from three providers: repository from
 * the ActivityInjector provider, then flow and uiValidation. injectMembers calls each provider's
 * get() once per call, in that order. The static injectFlow and injectUiValidation each set a
 * single field and can be used on their own. The create factory only wraps the constructor.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.UiValidation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.view.TransferViews;
import injection.ActivityInjector;

@QualifierMetadata
public final class DfCreateCardPinViewModelMembersInjector implements MembersInjector<DfCreateCardPinViewModel> {
  public final Provider<ActivityInjector> injectorProvider;

  public final Provider<TransferViews.TransferPresenter> flowProvider;

  public final Provider<UiValidation> uiValidationProvider;

  public DfCreateCardPinViewModelMembersInjector(
      Provider<ActivityInjector> injectorProvider, Provider<TransferViews.TransferPresenter> flowProvider,
      Provider<UiValidation> uiValidationProvider) {
    this.injectorProvider = injectorProvider;
    this.flowProvider = flowProvider;
    this.uiValidationProvider = uiValidationProvider;
  }

  public static MembersInjector<DfCreateCardPinViewModel> create(
      Provider<ActivityInjector> injectorProvider, Provider<TransferViews.TransferPresenter> flowProvider,
      Provider<UiValidation> uiValidationProvider) {
    return new DfCreateCardPinViewModelMembersInjector(injectorProvider, flowProvider, uiValidationProvider);}

  /**
   * The order is repository, flow, uiValidation; a provider that throws leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(DfCreateCardPinViewModel instance) {
    instance.repository = injectorProvider.get();
    injectFlow(instance, flowProvider.get());
    injectUiValidation(instance, uiValidationProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null flow is stored as is.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfCreateCardPinViewModel.flow")
  public static void injectFlow(DfCreateCardPinViewModel instance, TransferViews.TransferPresenter flow) {
    instance.flow = flow;
  }

  /**
   * Same pattern for uiValidation, which validatePins needs before it can compare PINs.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfCreateCardPinViewModel.uiValidation")
  public static void injectUiValidation(DfCreateCardPinViewModel instance,
      UiValidation uiValidation) {
    instance.uiValidation = uiValidation;
  }
}
