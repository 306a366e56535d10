/*
 * Dagger members injector for STPOcrScanViewModel that fills three fields in a fixed order: the
 * BaseViewModel repository, the flow navigator, then the FlowState use case. injectMembers calls
 * get() once on each provider. It hands the navigator and the use case to the static injectFlow
 * and injectTriggers helpers, which can also be called separately to set a single field.
 */
package com.selmelor.dralerel.ui.stp;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.flow2.FlowState;

import injection.ActivityInjector;

import contracts.DocumentContracts;

@QualifierMetadata
public final class STPOcrScanViewModel_MembersInjector implements MembersInjector<STPOcrScanViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<DocumentContracts.StpFlowNavigator> flowProvider;

  /**
   * Supplies the UseCase2<FlowState> that ends up in the view model's flowUseCase field.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  public STPOcrScanViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider, Provider<UseCase2<FlowState>> triggersProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<STPOcrScanViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<DocumentContracts.StpFlowNavigator> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new STPOcrScanViewModel_MembersInjector(baseProvider, flowProvider, triggersProvider);
  }

  /**
   * The BaseViewModel cast sends the repository write to the superclass field rather than to any
   * same-named field on the subclass. The flow is then set before the triggers.
   */
  @Override
  public void injectMembers(STPOcrScanViewModel instance) {
    ((com.bridenix.ui.base.BaseViewModel) instance).repository = baseProvider.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPOcrScanViewModel.flow")
  public static void injectFlow(STPOcrScanViewModel instance, DocumentContracts.StpFlowNavigator flow) {
    instance.navigator = flow;
  }

  /**
   * Writes the use case into flowUseCase and leaves the other fields alone.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPOcrScanViewModel.triggers")
  public static void injectTriggers(STPOcrScanViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.flowUseCase = triggers;
  }
}
