/*
 * Holds a PaymentModule and a CardSetupPresenter provider; get() resolves the presenter and
 * returns what provideTransferPresenter makes of it, rejecting null.
 */
package app.di4;

import app.payment.CardSetupPresenter;
import app.view.TransferViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for TransferPresenter. PaymentModule builds it from the CardSetupPresenter resolved on each
 * get().
 */
@DaggerGenerated
public final class RepositoryImplFactory implements Factory<TransferViews.TransferPresenter> {
  public final PaymentModule module;

  public final Provider<CardSetupPresenter> serviceProvider;

  public RepositoryImplFactory(PaymentModule module, Provider<CardSetupPresenter> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    // Each call goes back to the module, so sharing one TransferPresenter would have to come from
    // wrapping this factory, for example in DoubleCheck.
    return provideRepositoryImpl(module, serviceProvider.get());
  }

  public static RepositoryImplFactory create(PaymentModule module,
      Provider<CardSetupPresenter> serviceProvider) {
    return new RepositoryImplFactory(module, serviceProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if provideTransferPresenter returns
   * null.
   */
  public static TransferViews.TransferPresenter provideRepositoryImpl(PaymentModule module,
      CardSetupPresenter service) {
    return Preconditions.checkNotNullFromProvides(module.provideTransferPresenter(service));
  }
}
