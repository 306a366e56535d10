/*
 * Supplies PasswordChangeUseCase.PasswordView by passing the PasswordChangePresenter from
 * presenterProvider to ChapterModule.providePasswordView. The presenter is resolved anew on every
 * get(), and nothing is kept between calls.
 */
package app.di2;

import app.payment.PasswordChangePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.PasswordChangeUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class PasswordViewFactory implements Factory<PasswordChangeUseCase.PasswordView> {
  public final ChapterModule module;

  public final Provider<PasswordChangePresenter> presenterProvider;

  public PasswordViewFactory(ChapterModule module,
      Provider<PasswordChangePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PasswordChangeUseCase.PasswordView get() {
    // Because the presenter is looked up on each call, the view is tied to whatever instance
    // presenterProvider yields at that moment.
    return provideInstance(module, presenterProvider.get());
  }

  public static PasswordViewFactory create(ChapterModule module,
      Provider<PasswordChangePresenter> presenterProvider) {
    return new PasswordViewFactory(module, presenterProvider);
  }

  public static PasswordChangeUseCase.PasswordView provideInstance(ChapterModule module,
      PasswordChangePresenter presenter) {
    // The module's view for this presenter is returned after a null check; a null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePasswordView(presenter));
  }
}
