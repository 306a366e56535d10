/*
 * Dagger factory for WelcomeUser.WelcomeSettings: get() draws a CredentialStore from
 * providerProvider and passes it to WelcomeModule.provideWelcomeSettings through the static
 * provideWelcomeUser. No result is cached, so each get() calls the module again with whatever
 * store is supplied then.
 */
package app.di4;

import app.login.CredentialStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.WelcomeUser;

@DaggerGenerated
public final class WelcomeUserFactory implements Factory<WelcomeUser.WelcomeSettings> {
  public final WelcomeModule module;

  public final Provider<CredentialStore> providerProvider;

  public WelcomeUserFactory(WelcomeModule module, Provider<CredentialStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public WelcomeUser.WelcomeSettings get() {
    return provideWelcomeUser(module, providerProvider.get());
  }

  public static WelcomeUserFactory create(WelcomeModule module,
      Provider<CredentialStore> providerProvider) {
    return new WelcomeUserFactory(module, providerProvider);
  }

  public static WelcomeUser.WelcomeSettings provideWelcomeUser(WelcomeModule instance,
      CredentialStore provider) {
    // A null WelcomeSettings from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeSettings(provider));
  }
}
