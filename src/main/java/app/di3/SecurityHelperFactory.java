/*
 * Supplies the CredentialStore binding by calling AppModule.provideSecurityHelper, which builds a
 * FingerprintProfileStore from the module's DfApp field. It needs no providers because the app
 * comes from the module; a null result throws a NullPointerException.
 */
package app.di3;

import app.login.CredentialStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SecurityHelperFactory implements Factory<CredentialStore> {
  public final AppModule module;

  public SecurityHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CredentialStore get() {
    return proxyProvideSecurityHelper(module);
  }

  public static SecurityHelperFactory create(AppModule module) {
    return new SecurityHelperFactory(module);
  }

  public static CredentialStore proxyProvideSecurityHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityHelper());
  }
}
