package app.di4;

import app.card.flow.ChallengeFlow;
import app.flow2.FlowState;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Factory for ChallengeFlow via PaymentUseCaseModule. FeatureComponent wraps it in DoubleCheck, so
 * there it runs at most once per component.
 */
@DaggerGenerated
public final class ChallengeFlowFactory implements Factory<ChallengeFlow> {
  public final PaymentUseCaseModule module;

  public final Provider<Injector> routerProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public ChallengeFlowFactory(PaymentUseCaseModule module, Provider<Injector> routerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ChallengeFlow get() {
    return providePresenter(module, routerProvider.get(), useCaseProvider.get());
  }

  public static ChallengeFlowFactory create(PaymentUseCaseModule module,
      Provider<Injector> routerProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
    return new ChallengeFlowFactory(module, routerProvider, useCaseProvider);
  }

  public static ChallengeFlow providePresenter(PaymentUseCaseModule module, Injector router,
      UseCase2<FlowState> useCase) {
    // Throws NullPointerException if provideChallengeFlow returns null.
    return Preconditions.checkNotNullFromProvides(module.provideChallengeFlow(router, useCase));
  }
}
