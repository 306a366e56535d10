/*
 * Dagger factory that builds a new BillPresenter on each get() from the Injector its provider
 * returns at that moment; newInstance does the same from an Injector given directly.
 */
package app.payment;

import app.navigation.Injector;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class BillPresenterFactory implements Factory<BillPresenter> {
    public final Provider<Injector> provider;

    public BillPresenterFactory(Provider<Injector> provider) {
        this.provider = provider;
    }

    public static BillPresenterFactory create(Provider<Injector> provider) {
        return new BillPresenterFactory(provider);
    }

    public static BillPresenter newInstance(Injector injector) {
        return new BillPresenter(injector);
    }

    @Override
    public BillPresenter get() {
        return newInstance(provider.get());
    }

}
