/*
 * Produces a CardPresenter by resolving four dependencies from providers (a ComponentFactory, a
 * FlowState UseCase2, an Injector and a UiValidation) and passing them to
 * ControllerModule.provideUseCase. The numbered provider fields map by position onto the module
 * method's parameters, so create, the constructor and provideReportUseCase must keep the same
 * argument order.
 */
package app.di2;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.CardPresenter;
import app.payment.ComponentFactory;

import com.bridenix.ui.UiValidation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ControllerModule.provideUseCase().
 */
@DaggerGenerated
public final class ReportUseCaseFactory implements Factory<CardPresenter> {
  public final ControllerModule module;

  /**
   * provider1 through provider4 feed userComponent, validateAccount, contextRouter and
   * validations, in that order.
   */
  public final Provider<ComponentFactory> provider1;
  public final Provider<com.morkim.tectonic.usecase.UseCase2<FlowState>> provider2;
  public final Provider<Injector> provider3;

  public final Provider<UiValidation> provider4;

  public ReportUseCaseFactory(ControllerModule module, Provider<ComponentFactory> provider1,
      Provider<com.morkim.tectonic.usecase.UseCase2<FlowState>> provider2, Provider<Injector> provider3,
      Provider<UiValidation> provider4) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public CardPresenter get() {
    // All four providers are queried on every get, from left to right, before the module is
    // called; nothing is cached.
    return provideReportUseCase(module, provider1.get(), provider2.get(), provider3.get(), provider4.get());
  }

  public static ReportUseCaseFactory create(ControllerModule module,
      Provider<ComponentFactory> provider1, Provider<com.morkim.tectonic.usecase.UseCase2<FlowState>> provider2,
      Provider<Injector> provider3, Provider<UiValidation> provider4) {
    return new ReportUseCaseFactory(module, provider1, provider2, provider3, provider4);
  }

  public static CardPresenter provideReportUseCase(ControllerModule module,
      ComponentFactory userComponent,
      com.morkim.tectonic.usecase.UseCase2<FlowState> validateAccount, Injector contextRouter,
      UiValidation validations) {
    // A null from provideUseCase throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideUseCase(userComponent, validateAccount, contextRouter, validations));
  }
}
