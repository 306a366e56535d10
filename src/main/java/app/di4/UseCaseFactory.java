/*
 * Wraps ScreenModule.provideCardPresenter as a Factory of CardPresenter, combining an Injector and
 * a UseCase2<FlowState> taken from two providers.
 */
package app.di4;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.card.flow.CardPresenter;
import app.flow2.FlowState;

import javax.inject.Provider;

/**
 * Unscoped: every get() pulls a new Injector and UseCase2 from their providers and calls provideService
 * again, unless the owning component wraps this in DoubleCheck.
 */
@DaggerGenerated
public final class UseCaseFactory implements Factory<CardPresenter> {
  public final ScreenModule module;

  public final Provider<Injector> presenterProvider;

  public final Provider<UseCase2<FlowState>> repositoryProvider;

  public UseCaseFactory(ScreenModule module, Provider<Injector> presenterProvider,
      Provider<UseCase2<FlowState>> repositoryProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardPresenter get() {
    // The Injector is read before the UseCase2; if the first provider throws, the second is never
    // asked.
    return provideInstance(module, presenterProvider.get(), repositoryProvider.get());
  }

  public static UseCaseFactory create(ScreenModule module,
      Provider<Injector> presenterProvider,
      Provider<UseCase2<FlowState>> repositoryProvider) {
    return new UseCaseFactory(module, presenterProvider, repositoryProvider);
  }

  public static CardPresenter provideInstance(ScreenModule module, Injector presenterProvider,
      UseCase2<FlowState> repositoryProvider) {
    // A null from provideCardPresenter becomes a NullPointerException, so get() either yields a
    // presenter or throws.
    return Preconditions.checkNotNullFromProvides(module.provideCardPresenter(presenterProvider, repositoryProvider));
  }
}
