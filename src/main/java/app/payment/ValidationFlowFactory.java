/*
 * Supplies ValidationFlow instances built from an Injector and a FlowState use case. get draws
 * both from their providers on every call, so each flow gets a fresh pair of lookups. The static
 * create wraps two providers in a new factory, and newValidationFlow builds a flow from values
 * already held.
 */
package app.payment;

import javax.inject.Provider;

import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.Factory;
import app.flow2.FlowState;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class ValidationFlowFactory implements Factory<ValidationFlow> {
  public final Provider<Injector> injectorProvider;

  /**
   * Typed with the same generic use case the constructor takes, so get passes the value without a
   * cast.
   */
  public final Provider<UseCase2<FlowState>> validatorProvider;

  public ValidationFlowFactory(
      Provider<Injector> injectorProvider,
      Provider<UseCase2<FlowState>> validatorProvider) {
    this.injectorProvider = injectorProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public ValidationFlow get() {
    // Injector first, validator second, matching the constructor.
    ValidationFlow instance = new ValidationFlow(injectorProvider.get(), validatorProvider.get());
    return instance;
  }

  public static ValidationFlowFactory create(
      Provider<Injector> injectorProvider,
      Provider<UseCase2<FlowState>> validatorProvider) {
    return new ValidationFlowFactory(injectorProvider, validatorProvider);
  }

  public static ValidationFlow newValidationFlow(
      Injector injector, UseCase2<FlowState> validator) {
    return new ValidationFlow(injector, validator);
  }
}
