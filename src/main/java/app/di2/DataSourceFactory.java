/*
 * Pairs an AuthenticateOtpModule with an IsamInterceptor provider. get() asks that provider on
 * each call and passes the result to the static provideInstance, which can also be called directly
 * with an interceptor already in hand.
 */
package app.di2;

import app.usecase.AuthenticateOtp;
import com.bridenix.isam.IsamInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AuthenticateOtp.OtpContext. AuthenticateOtpModule.provideStorage builds the value
 * from the IsamInterceptor that its provider supplies.
 */
@DaggerGenerated
public final class DataSourceFactory implements Factory<AuthenticateOtp.OtpContext> {
  private final AuthenticateOtpModule module;

  private final Provider<IsamInterceptor> providerProvider;

  public DataSourceFactory(AuthenticateOtpModule module, Provider<IsamInterceptor> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AuthenticateOtp.OtpContext get() {
    return provideInstance(module, providerProvider.get());
  }

  public static DataSourceFactory create(AuthenticateOtpModule module,
      Provider<IsamInterceptor> providerProvider) {
    return new DataSourceFactory(module, providerProvider);
  }

  public static AuthenticateOtp.OtpContext provideInstance(AuthenticateOtpModule module,
      IsamInterceptor provider) {
    // checkNotNullFromProvides throws NullPointerException when provideStorage returns null, so a
    // null OtpContext never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideStorage(provider));
  }
}
