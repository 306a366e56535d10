package app.di2;

import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.LocationPermissionFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

/**
 * Builds LocationPermissionFlow through NetworkModule.provideSession. A fresh Injector is
 * requested on every get(), subject to that binding's own scope.
 */
@QualifierMetadata
public final class LocationPermissionFlowFactory implements Factory<LocationPermissionFlow> {
    public final NetworkModule module;

    public final Provider<Injector> provider;

    public LocationPermissionFlowFactory(NetworkModule module, Provider<Injector> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LocationPermissionFlow get() {
        return provideRepository(module, provider.get());
    }

    public static LocationPermissionFlowFactory create(NetworkModule module,
            javax.inject.Provider<Injector> provider) {
        return new LocationPermissionFlowFactory(module, provider);
    }

    /**
     * A null result from provideSession throws instead of being injected.
     */
    public static LocationPermissionFlow provideRepository(NetworkModule instance, Injector navigator) {
        return Preconditions.checkNotNullFromProvides(instance.provideSession(navigator));
    }
}
