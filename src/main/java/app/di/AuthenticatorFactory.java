package app.di;

import com.bridenix.manager.AuthenticatorImpl;

/**
 * Each get() builds a new AuthenticatorDependency through authenticator(). It becomes a single
 * instance only if a scoped holder wraps this factory.
 */
@dagger.internal.e_2
public final class AuthenticatorFactory implements dagger.internal.h_2<AuthenticatorImpl.AuthenticatorDependency> {
  public final AppModule module;

  public AuthenticatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatorImpl.AuthenticatorDependency get() {
    return provideAuthenticator(module);
  }

  public static AuthenticatorFactory create(AppModule module) {
    return new AuthenticatorFactory(module);
  }

  public static AuthenticatorImpl.AuthenticatorDependency provideAuthenticator(AppModule instance) {
    return dagger.internal.o_2.f(instance.authenticator());
  }
}
