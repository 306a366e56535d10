/*
 * Dagger factory that builds a CardPresenter from three providers. get reads the use case,
 * Injector and UiValidation providers once each, in that order, and passes them to newInstance,
 * which constructs a new CardPresenter on every call. create only wraps the providers in a new
 * factory.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class UseCaseFactory implements Factory<CardPresenter> {
  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Injector> repositoryProvider;

  public final Provider<UiValidation> viewProvider;

  public UseCaseFactory(
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Injector> repositoryProvider,
      Provider<UiValidation> viewProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CardPresenter get() {
    return newInstance(
        useCaseProvider.get(), repositoryProvider.get(), viewProvider.get());
  }

  public static UseCaseFactory create(
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Injector> repositoryProvider,
      Provider<UiValidation> viewProvider) {
    return new UseCaseFactory(useCaseProvider, repositoryProvider, viewProvider);
  }

  /**
   * Takes ready values in the same order as get, for building without providers.
   */
  public static CardPresenter newInstance(UseCase2<FlowState> useCase, Injector repository,
      UiValidation view) {
    return new CardPresenter(useCase, repository, view);
  }
}
