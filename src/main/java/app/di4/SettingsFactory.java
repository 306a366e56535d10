/*
 * Yields OnBoardingUseCase.OnBoardingUi by passing a ScreenHolder from its provider to
 * ServiceModule.provideSessionCallbacks. Nothing is cached: each get() reads the provider and
 * calls the module again. A null result makes provide throw NullPointerException.
 */
package app.di4;

import app.card.flow.ScreenHolder;
import app.usecase2.OnBoardingUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SettingsFactory implements Factory<OnBoardingUseCase.OnBoardingUi> {
  public final ServiceModule module;

  public final Provider<ScreenHolder> sessionProvider;

  public SettingsFactory(ServiceModule module, Provider<ScreenHolder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OnBoardingUseCase.OnBoardingUi get() {
    return provide(module, sessionProvider.get());
  }

  public static SettingsFactory create(ServiceModule module,
      Provider<ScreenHolder> sessionProvider) {
    return new SettingsFactory(module, sessionProvider);
  }

  public static OnBoardingUseCase.OnBoardingUi provide(ServiceModule instance, ScreenHolder session) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionCallbacks(session));
  }
}
