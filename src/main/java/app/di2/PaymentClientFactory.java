/*
 * Supplies TransferPaymentUseCase.TransferPaymentView by resolving a ComponentFactory, a Context,
 * a navigation Injector and a UseCase2<FlowState>, then passing them to
 * ActivityModule.provideBillRepository. get resolves all four on every call and delegates to the
 * static provide. Nothing is cached here, and a null from the module becomes a
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.flow2.FlowState;
import lib.ibm.uc.TransferPaymentUseCase;
import app.navigation.Injector;
import app.payment.ComponentFactory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

@DaggerGenerated
public final class PaymentClientFactory implements Factory<TransferPaymentUseCase.TransferPaymentView> {
  public final ActivityModule module;

  /**
   * The app.payment ComponentFactory, the same type LogoutTransferStepPresenterFactory takes.
   */
  public final Provider<ComponentFactory> sourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> clientProvider;

  /**
   * Typed as UseCase2<FlowState>, not the DataCallback<FlowState> other factories here take, so it
   * is a separate binding key that the component has to satisfy on its own.
   */
  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public PaymentClientFactory(
      ActivityModule module,
      Provider<ComponentFactory> sourceProvider,
      Provider<Context> contextProvider,
      Provider<Injector> clientProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static PaymentClientFactory create(
      ActivityModule module,
      Provider<ComponentFactory> sourceProvider,
      Provider<Context> contextProvider,
      Provider<Injector> clientProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new PaymentClientFactory(module, sourceProvider, contextProvider, clientProvider, useCaseProvider);
  }

  public static TransferPaymentUseCase.TransferPaymentView provide(
      ActivityModule instance,
      ComponentFactory source,
      Context context,
      Injector client,
      UseCase2<FlowState> useCase) {
    return checkNotNullFromProvides(instance.provideBillRepository(source, context, client, useCase));
  }

  @Override
  public TransferPaymentUseCase.TransferPaymentView get() {
    return provide(module, sourceProvider.get(), contextProvider.get(), clientProvider.get(), useCaseProvider.get());
  }
}
