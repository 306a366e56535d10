/*
 * Assembles an IsamInterceptor by passing a Context, a UseCase2 flow over FlowState, a
 * StringTransformer, a LocaleUtils, a Payee and an IsamInterceptor.DeviceProvider to
 * AppModule.isamInterceptor. get() resolves the providers and delegates to the static provideIsam,
 * which can also be called directly with ready values. No interceptor is kept between calls, so
 * every get() asks the module again. OkHttpClientFactory and SecureOkHttpClientFactory both take a
 * provider of this type.
 */
package app.di;

import android.content.Context;

import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.context.Payee;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.banking.StringTransformer;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class IsamInterceptorFactory implements Factory<IsamInterceptor> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<UseCase2<FlowState>> tectonicProvider;

  /**
   * Yields the StringTransformer passed as the mfp argument.
   */
  public final Provider<StringTransformer> mfpProvider;

  /**
   * Despite its name, this provider yields LocaleUtils, which is passed as the repository
   * argument.
   */
  public final Provider<LocaleUtils> repositoryProvider;

  /**
   * Yields a Payee, passed as the security argument.
   */
  public final Provider<Payee> securityProvider;

  /**
   * Yields the IsamInterceptor.DeviceProvider, passed last as the isamBuilder argument.
   */
  public final Provider<IsamInterceptor.DeviceProvider> isamBuilderProvider;

  public IsamInterceptorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> tectonicProvider, Provider<StringTransformer> mfpProvider,
      Provider<LocaleUtils> repositoryProvider, Provider<Payee> securityProvider,
      Provider<IsamInterceptor.DeviceProvider> isamBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tectonicProvider = tectonicProvider;
    this.mfpProvider = mfpProvider;
    this.repositoryProvider = repositoryProvider;
    this.securityProvider = securityProvider;
    this.isamBuilderProvider = isamBuilderProvider;
  }

  @Override
  public IsamInterceptor get() {
    // All six providers resolve in declaration order on each call. If any of them throws, for
    // example the UseCase2 flow, no interceptor is built.
    return provideIsam(module, contextProvider.get(), tectonicProvider.get(), mfpProvider.get(), repositoryProvider.get(), securityProvider.get(), isamBuilderProvider.get());
  }

  public static IsamInterceptorFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> tectonicProvider, Provider<StringTransformer> mfpProvider,
      Provider<LocaleUtils> repositoryProvider, Provider<Payee> securityProvider,
      Provider<IsamInterceptor.DeviceProvider> isamBuilderProvider) {
    return new IsamInterceptorFactory(module, contextProvider, tectonicProvider, mfpProvider, repositoryProvider, securityProvider, isamBuilderProvider);
  }

  public static IsamInterceptor provideIsam(AppModule module, Context context,
      UseCase2<FlowState> tectonic, StringTransformer mfp, LocaleUtils repository, Payee security,
      IsamInterceptor.DeviceProvider isamBuilder) {
    // A null interceptor from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.isamInterceptor(context, tectonic, mfp, repository, security, isamBuilder));
  }
}
