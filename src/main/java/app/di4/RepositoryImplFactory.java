package app.di4;

import app.payment.CardPresenter2;
import app.view.TransferViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for TransferPresenter. PaymentModule builds it from the CardPresenter2 resolved on each
 * get().
 */
@DaggerGenerated
public final class RepositoryImplFactory implements Factory<TransferViews.TransferPresenter> {
  public final PaymentModule module;

  public final Provider<CardPresenter2> serviceProvider;

  public RepositoryImplFactory(PaymentModule module, Provider<CardPresenter2> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    return provideRepositoryImpl(module, serviceProvider.get());
  }

  public static RepositoryImplFactory create(PaymentModule module,
      Provider<CardPresenter2> serviceProvider) {
    return new RepositoryImplFactory(module, serviceProvider);
  }

  public static TransferViews.TransferPresenter provideRepositoryImpl(PaymentModule module,
      CardPresenter2 service) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTransferPresenter(service));
  }
}
