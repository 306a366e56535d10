/*
 * Produces LocationUseCase.LocationView from a LocationPermissionFlow through
 * NetworkModule.provideTransport. Each get() pulls the flow from chargeProvider and calls the
 * module again, so this factory keeps no view of its own; create and the constructor only store
 * the module and the provider. The static provideWalletRepository lets callers build the view
 * without a factory object.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.LocationPermissionFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LocationUseCase;

@DaggerGenerated
public final class WalletRepositoryFactory implements Factory<LocationUseCase.LocationView> {
    public final NetworkModule repositoryFactory;

    public final Provider<LocationPermissionFlow> chargeProvider;

    public WalletRepositoryFactory(NetworkModule repositoryFactory,
                                   Provider<LocationPermissionFlow> chargeProvider) {
        this.repositoryFactory = repositoryFactory;
        this.chargeProvider = chargeProvider;
    }

    @Override
    public LocationUseCase.LocationView get() {
        return provideWalletRepository(repositoryFactory, chargeProvider.get());
    }

    public static WalletRepositoryFactory create(NetworkModule repositoryFactory,
                                                 Provider<LocationPermissionFlow> chargeProvider) {
        return new WalletRepositoryFactory(repositoryFactory, chargeProvider);
    }

    public static LocationUseCase.LocationView provideWalletRepository(
            NetworkModule repositoryFactory, LocationPermissionFlow charge) {
        // A null result from provideTransport throws NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(repositoryFactory.provideTransport(charge));
    }
}
