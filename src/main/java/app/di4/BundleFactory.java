/*
 * Supplies an AccountPresenter by passing a PhoneTransferFlow, taken from providerProvider on each
 * get call, to TransferModule.provideAccountPresenter. The static create and provideBundle methods
 * let a caller build the factory, or run the binding directly, without going through get.
 */
package app.di4;

import app.card.flow.PhoneTransferFlow;
import app.dralerel.callbacks.AccountContracts.AccountPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class BundleFactory implements Factory<AccountPresenter> {
  public final TransferModule module;

  public final Provider<PhoneTransferFlow> providerProvider;

  public BundleFactory(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountPresenter get() {
    return provideBundle(module, providerProvider.get());
  }

  public static BundleFactory create(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    return new BundleFactory(module, providerProvider);
  }

  public static AccountPresenter provideBundle(TransferModule module, PhoneTransferFlow provider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(module.provideAccountPresenter(provider));
  }
}
