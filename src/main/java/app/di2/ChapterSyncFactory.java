/*
 * Dagger factory supplying a PasswordChangeUseCase.PasswordValidator. Its get resolves a
 * PasswordChangePresenter and hands it to ChapterModule.providePasswordValidator, returning
 * whatever the module builds.
 */
package app.di2;

import app.payment.PasswordChangePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PasswordChangeUseCase;

@DaggerGenerated
public final class ChapterSyncFactory implements Factory<PasswordChangeUseCase.PasswordValidator> {
  public final ChapterModule module;

  public final Provider<PasswordChangePresenter> provider;

  public ChapterSyncFactory(ChapterModule module, Provider<PasswordChangePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PasswordChangeUseCase.PasswordValidator get() {
    // A fresh presenter lookup happens on every get, and any reuse comes from the provider's own
    // scoping.
    return provideChapterSync(module, provider.get());
  }

  public static ChapterSyncFactory create(ChapterModule module,
      Provider<PasswordChangePresenter> provider) {
    return new ChapterSyncFactory(module, provider);
  }

  public static PasswordChangeUseCase.PasswordValidator provideChapterSync(ChapterModule instance,
      PasswordChangePresenter passwordChangePresenter) {
    // Null from the module method raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordValidator(passwordChangePresenter));
  }
}
