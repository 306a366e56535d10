/*
 * Supplies TransferPresenter instances for dependency injection. get pulls a Context and an
 * Injector from their providers and passes them to the constructor. create wraps the providers in
 * a factory, and newInstance takes the dependencies directly.
 */
package app.payment;

import android.content.Context;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class ContextPresenterFactory implements Factory<TransferPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<Injector> repositoryProvider;

  public ContextPresenterFactory(
      Provider<Context> contextProvider, Provider<Injector> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferPresenter get() {
    // Each call builds a new presenter; none is cached.
    return new TransferPresenter(contextProvider.get(), repositoryProvider.get());
  }

  public static ContextPresenterFactory create(
      Provider<Context> contextProvider, Provider<Injector> repositoryProvider) {
    return new ContextPresenterFactory(contextProvider, repositoryProvider);
  }

  /** Creates a {@link TransferPresenter} directly from its dependencies. */
  public static TransferPresenter newInstance(Context context, Injector factory) {
    return new TransferPresenter(context, factory);
  }
}
