/*
 * Supplies PasswordChangeUseCase.PasswordCallback by passing a CredentialStore to
 * ChapterModule.provideChapterBinding and checking the result for null.
 */
package app.di2;

import javax.inject.Provider;

import app.login.CredentialStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.PasswordChangeUseCase;

/**
 * Not cached: each get() fetches the CredentialStore and calls provideChapterBinding again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideHelperFactory implements Factory<PasswordChangeUseCase.PasswordCallback> {
  // The module instance is held so the static provideInstance can be called with it on every
  // get().
  public final ChapterModule module;

  public final Provider<CredentialStore> tokenStoreProvider;

  public ProvideHelperFactory(ChapterModule module, Provider<CredentialStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PasswordChangeUseCase.PasswordCallback get() {
    // The CredentialStore is resolved at call time.
    return provideInstance(module, tokenStoreProvider.get());
  }

  // Equivalent to calling the constructor directly; it stores the module and the provider without
  // resolving anything.
  public static ProvideHelperFactory create(ChapterModule module,
      Provider<CredentialStore> tokenStoreProvider) {
    return new ProvideHelperFactory(module, tokenStoreProvider);
  }

  public static PasswordChangeUseCase.PasswordCallback provideInstance(ChapterModule module, CredentialStore tokenStore) {
    // If provideChapterBinding returns null, NullPointerException is thrown here rather than at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(module.provideChapterBinding(tokenStore));
  }
}
