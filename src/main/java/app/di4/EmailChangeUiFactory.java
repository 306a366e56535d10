package app.di4;

import app.card.flow.DraleRelPresenter;
import app.usecase2.EmailChangeUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Nothing is cached: each get() reads the presenter provider and calls the module again.
 */
@DaggerGenerated
public final class EmailChangeUiFactory implements Factory<EmailChangeUseCase.EmailChangeUi> {
  public final RemoteModule module;

  public final Provider<DraleRelPresenter> provider;

  public EmailChangeUiFactory(RemoteModule module, Provider<DraleRelPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EmailChangeUseCase.EmailChangeUi get() {
    // Sharing of the EmailChangeUi depends on the provider given.
    return provideRepository(module, provider.get());
  }

  /**
   * Provides a new factory instance
   * @param module
   *     the module
   * @param provider
   *     the presenter provider
   *
   * @return a new factory instance
   */
  public static EmailChangeUiFactory create(RemoteModule module,
      Provider<DraleRelPresenter> provider) {
    return new EmailChangeUiFactory(module, provider);
  }

  /**
   * Provides a new instance
   * @param instance
   *     the module
   * @param repo
   *     the presenter
   *
   * @return a new instance
   */
  public static EmailChangeUseCase.EmailChangeUi provideRepository(RemoteModule instance,
      DraleRelPresenter repo) {
    // Static path for callers that already hold a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailChangeUi(repo));
  }
}
