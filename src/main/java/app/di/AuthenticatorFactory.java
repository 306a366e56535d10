/*
 * Supplies the AuthenticatorImpl.AuthenticatorDependency binding by calling
 * AppModule.authenticator() on the held module. The static provideAuthenticator throws
 * NullPointerException if that call returns null.
 */
package app.di;

import com.bridenix.manager.AuthenticatorImpl;

@dagger.internal.QualifierMetadata
public final class AuthenticatorFactory implements dagger.internal.Factory<AuthenticatorImpl.AuthenticatorDependency> {
  public final AppModule module;

  public AuthenticatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatorImpl.AuthenticatorDependency get() {
    // Since the module method is @Singleton, the object is cached by the scope that wraps this
    // factory, not by this call.
    return provideAuthenticator(module);
  }

  public static AuthenticatorFactory create(AppModule module) {
    return new AuthenticatorFactory(module);
  }

  public static AuthenticatorImpl.AuthenticatorDependency provideAuthenticator(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.authenticator());
  }
}
