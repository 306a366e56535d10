/*
 * Dagger members injector for CardsViewModel that fills three fields from providers: the inherited
 * repository from an ActivityInjector provider, plus triggers and profile. Static helpers exist
 * for triggers and profile only. The generic parameters just carry the view model's card types and
 * play no part at run time.
 */
package ui.cards;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import app.flow2.FlowState;

import javax.inject.Provider;

import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;

@dagger.internal.QualifierMetadata
public final class CardsViewModelInjector<C extends OwnCard, CVM extends CardItemViewModel<C>> implements MembersInjector<CardsViewModel<C, CVM>> {
  public final Provider<ActivityInjector> apiClientProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<Applicant> profileProvider;

  public CardsViewModelInjector(Provider<ActivityInjector> apiClientProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<Applicant> profileProvider) {
    this.apiClientProvider = apiClientProvider;
    this.triggersProvider = triggersProvider;
    this.profileProvider = profileProvider;
  }

  public static <C extends OwnCard, CVM extends CardItemViewModel<C>> MembersInjector<CardsViewModel<C, CVM>> create(
      Provider<ActivityInjector> apiClientProvider, Provider<UseCase2<FlowState>> triggersProvider,
      Provider<Applicant> profileProvider) {
    return new CardsViewModelInjector<C, CVM>(apiClientProvider, triggersProvider, profileProvider);
  }

  /**
   * Each provider is queried once per call, so injecting the same instance again replaces all
   * three references.
   */
  @Override
  public void injectMembers(CardsViewModel<C, CVM> instance) {
    instance.repository = apiClientProvider.get();
    instance.triggers = triggersProvider.get();
    instance.profile = profileProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.cards.CardsViewModel.triggers")
  public static <C extends OwnCard, CVM extends CardItemViewModel<C>> void injectTriggers(
      CardsViewModel<C, CVM> instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.cards.CardsViewModel.profile")
  public static <C extends OwnCard, CVM extends CardItemViewModel<C>> void injectProfile(
      CardsViewModel<C, CVM> instance, Applicant profile) {
    instance.profile = profile;
  }
}
