package app.di4;

import app.card.flow.DraleRelPresenter;
import app.usecase2.EmailChangeUseCase;

import javax.inject.Provider;

/**
 * Supplies the email-change validator from RemoteModule.provideValidator, using the
 * DraleRelPresenter taken from its provider.
 */
@dagger.internal.DaggerGenerated
public final class EmailChangeValidatorFactory implements dagger.internal.Factory<EmailChangeUseCase.EmailChangeValidator> {
    public final RemoteModule remoteModule;
    public final Provider<DraleRelPresenter> presenterProvider;

    public EmailChangeValidatorFactory(RemoteModule remoteModule, Provider<DraleRelPresenter> presenterProvider) {
        this.remoteModule = remoteModule;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public EmailChangeUseCase.EmailChangeValidator get() {
        return provideViewModel(this.remoteModule, this.presenterProvider.get());
    }

    public static EmailChangeValidatorFactory create(RemoteModule remoteModule, Provider<DraleRelPresenter> presenterProvider) {
        return new EmailChangeValidatorFactory(remoteModule, presenterProvider);
    }

    public static EmailChangeUseCase.EmailChangeValidator provideViewModel(RemoteModule remoteModule, DraleRelPresenter presenter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(remoteModule.provideEmailChangeValidator(presenter));
    }
}
