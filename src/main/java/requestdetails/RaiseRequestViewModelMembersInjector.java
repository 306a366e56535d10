/*
 * Sets the injected fields of a RaiseRequestViewModel from three providers. injectMembers takes
 * one value from each provider per call and writes repository, profile and flow in that order. The
 * static injectProfile and injectFlow write one field each and can be called on their own, and
 * create builds the injector from the same three providers as the constructor.
 */
package requestdetails;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.dralerel.callbacks.ContractViews;
import injection.ActivityInjector;
import lib.ibm.model.Applicant;

@QualifierMetadata
public final class RaiseRequestViewModelMembersInjector
    implements MembersInjector<RaiseRequestViewModel> {
  /**
   * Supplies the inherited repository field that onFirstResult uses for dispatch.
   */
  public final Provider<ActivityInjector> sessionProvider;

  public final Provider<Applicant> profileProvider;

  public final Provider<ContractViews.PlanPresenter> flowProvider;

  public RaiseRequestViewModelMembersInjector(
      Provider<ActivityInjector> sessionProvider,
      Provider<Applicant> profileProvider,
      Provider<ContractViews.PlanPresenter> flowProvider) {
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<RaiseRequestViewModel> create(
      Provider<ActivityInjector> sessionProvider,
      Provider<Applicant> profileProvider,
      Provider<ContractViews.PlanPresenter> flowProvider) {
    return new RaiseRequestViewModelMembersInjector(sessionProvider, profileProvider, flowProvider);
  }

  @Override
  public void injectMembers(RaiseRequestViewModel instance) {
    // Each injectMembers call asks every provider again; whether this yields new objects depends
    // on the provider.
    instance.repository = sessionProvider.get();
    injectProfile(instance, profileProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.raiserequest.requestdetails.RaiseRequestViewModel.profile")
  public static void injectProfile(RaiseRequestViewModel instance, Applicant profile) {
    instance.profile = profile;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.raiserequest.requestdetails.RaiseRequestViewModel.flow")
  public static void injectFlow(RaiseRequestViewModel instance, ContractViews.PlanPresenter flow) {
    instance.flow = flow;
  }
}
