/*
 * Dagger factory that builds a FirebaseDeepLinkCreator from an Applicant provider and an
 * AppLinkParams provider. get pulls a value from each provider and passes them to provideInstance,
 * which calls the constructor, so every get returns a new creator.
 */
package app.deeplink;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class FirebaseDeepLinkCreatorFactory implements Factory<FirebaseDeepLinkCreator> {
  public final Provider<Applicant> userRepositoryProvider;

  public final Provider<AppLinkConfig.AppLinkParams> appLinkParamsProvider;

  public FirebaseDeepLinkCreatorFactory(Provider<Applicant> userRepositoryProvider,
      Provider<AppLinkConfig.AppLinkParams> appLinkParamsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appLinkParamsProvider = appLinkParamsProvider;
  }

  @Override
  public FirebaseDeepLinkCreator get() {
    return provideInstance(userRepositoryProvider.get(), appLinkParamsProvider.get());
  }

  public static FirebaseDeepLinkCreatorFactory create(Provider<Applicant> userRepositoryProvider,
      Provider<AppLinkConfig.AppLinkParams> appLinkParamsProvider) {
    return new FirebaseDeepLinkCreatorFactory(userRepositoryProvider, appLinkParamsProvider);
  }

  /**
   * Being static, this builds a creator from plain values without going through the providers.
   */
  public static FirebaseDeepLinkCreator provideInstance(Applicant userRepository,
      AppLinkConfig.AppLinkParams appLinkParams) {
    return new FirebaseDeepLinkCreator(userRepository, appLinkParams);
  }
}
