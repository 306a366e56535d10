/*
 * Supplies WelcomeSettings by passing a CredentialStore, read from its provider on each get(), to
 * WelcomeModule.provideWelcomeUserBinding. The static provideWelcomeUser does the same for a
 * caller that already holds the store.
 */
package app.di2;

import javax.inject.Provider;

import app.login.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import lib.ibm.uc.WelcomeUser.WelcomeSettings;

@QualifierMetadata
public final class WelcomeUserFactory implements Factory<WelcomeSettings> {
    public final WelcomeModule module;

    public final Provider<CredentialStore> provider;

    public WelcomeUserFactory(WelcomeModule module, Provider<CredentialStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public WelcomeSettings get() {
        return provideWelcomeUser(module, provider.get());
    }

    public static WelcomeUserFactory create(WelcomeModule module,
            javax.inject.Provider<CredentialStore> provider) {
        return new WelcomeUserFactory(module, provider);
    }

    public static WelcomeSettings provideWelcomeUser(WelcomeModule instance, CredentialStore repo) {
        // A null from provideWelcomeUserBinding makes checkNotNullFromProvides throw
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideWelcomeUserBinding(repo));
    }
}
