/*
 * Adapts CardPaymentModule.provideTopUpModel into a Factory of CardPayment.TransfersManager. On
 * every get() it pulls five inputs from their own providers: a ComponentFactory, a Context, a
 * Payee, an Applicant and a flow-state callback. It passes them in that order to the static
 * provideInstance, which makes the module call and refuses null.
 */
package app.di4;

import android.content.Context;

import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import app.context.Payee;
import app.flow2.FlowState;
import app.usecase2.CardPayment;

import javax.inject.Provider;

@DaggerGenerated
public final class ScreenFactory implements Factory<CardPayment.TransfersManager> {
  public final CardPaymentModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> serviceProvider;

  public final Provider<Applicant> modelProvider;

  public final Provider<DataCallback<FlowState>> useCaseProvider;

  public ScreenFactory(CardPaymentModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<Payee> serviceProvider,
      Provider<Applicant> modelProvider, Provider<DataCallback<FlowState>> useCaseProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.modelProvider = modelProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CardPayment.TransfersManager get() {
    // Argument order must match provideInstance's parameters. The providers are read left to
    // right, so if modelProvider throws, useCaseProvider is never read.
    return provideInstance(module, managerProvider.get(), contextProvider.get(), serviceProvider.get(), modelProvider.get(), useCaseProvider.get());
  }

  public static ScreenFactory create(CardPaymentModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<Payee> serviceProvider, Provider<Applicant> modelProvider,
      Provider<DataCallback<FlowState>> useCaseProvider) {
    return new ScreenFactory(module, managerProvider, contextProvider, serviceProvider, modelProvider, useCaseProvider);
  }

  public static CardPayment.TransfersManager provideInstance(CardPaymentModule module, ComponentFactory managerProvider,
      Context contextProvider, Payee serviceProvider, Applicant modelProvider,
      DataCallback<FlowState> useCaseProvider) {
    // Nothing is cached here, and a null from provideTopUpModel throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTopUpModel(managerProvider, contextProvider, serviceProvider, modelProvider, useCaseProvider));
  }
}
