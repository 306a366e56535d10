package app.di4;

import app.card.flow.DraleRelPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.emailupdate.EmailUpdateContract;

import javax.inject.Provider;

/**
 * Factory for EmailUpdateFlowController. DraleRelPresenter is resolved anew on each call, and
 * nothing is cached here.
 */
@DaggerGenerated
public final class EmailUpdateFlowControllerFactory implements Factory<EmailUpdateContract.EmailUpdateFlowController> {
  public final RemoteModule module;

  public final Provider<DraleRelPresenter> presenterProvider;

  public EmailUpdateFlowControllerFactory(RemoteModule module, Provider<DraleRelPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EmailUpdateContract.EmailUpdateFlowController get() {
    return provideInteractor(module, presenterProvider.get());
  }

  public static EmailUpdateFlowControllerFactory create(RemoteModule module,
      Provider<DraleRelPresenter> presenterProvider) {
    return new EmailUpdateFlowControllerFactory(module, presenterProvider);
  }

  public static EmailUpdateContract.EmailUpdateFlowController provideInteractor(RemoteModule module,
      DraleRelPresenter presenter) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEmailUpdateFlowController(presenter));
  }
}
