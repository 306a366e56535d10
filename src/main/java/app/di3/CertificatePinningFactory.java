/*
 * Supplies the certificate pinning Boolean from AppModule.provideCertificatePinning, which returns
 * true. get builds nothing itself; it forwards to the static proxy, which rejects a null result
 * with a NullPointerException.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CertificatePinningFactory implements Factory<Boolean> {
    public final AppModule module;

    public CertificatePinningFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return proxyProvideCertificatePinning(module);
    }

    public static CertificatePinningFactory create(AppModule module) {
        return new CertificatePinningFactory(module);
    }

    public static Boolean proxyProvideCertificatePinning(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCertificatePinning());
    }
}
