/*
 * Supplies RequestPresenter instances for dependency injection. get pulls an Injector and a flow
 * use case from their providers and passes them to the constructor. create wraps the providers in
 * a factory, and newInstance takes the dependencies directly.
 */
package app.payment;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class PresenterFactory implements Factory<RequestPresenter> {
  public final Provider<Injector> repositoryProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public PresenterFactory(
      Provider<Injector> repositoryProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RequestPresenter get() {
    // Each call builds a new presenter; none is cached.
    return new RequestPresenter(repositoryProvider.get(), useCaseProvider.get());
  }

  public static PresenterFactory create(
      Provider<Injector> repositoryProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    return new PresenterFactory(repositoryProvider, useCaseProvider);
  }

  /** Creates a {@link RequestPresenter} directly from its dependencies. */
  public static RequestPresenter newInstance(Injector factory, UseCase2<FlowState> useCase) {
    return new RequestPresenter(factory, useCase);
  }
}
