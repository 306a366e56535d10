/*
 * Holds an AuthenticateOtpModule and an OtpPresenter provider. Each get() pulls a presenter and
 * hands it to provideSessionBinding through the static provideInstance, which caches nothing.
 */
package app.di2;

import app.payment.OtpPresenter;
import app.view.DialogViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes an OtpPresenter as DialogViews.DialogPresenter through
 * AuthenticateOtpModule.provideSessionBinding.
 */
@DaggerGenerated
public final class MapperFactory implements Factory<DialogViews.DialogPresenter> {
  private final AuthenticateOtpModule module;

  private final Provider<OtpPresenter> otpPresenterProvider;

  public MapperFactory(AuthenticateOtpModule module, Provider<OtpPresenter> otpPresenterProvider) {
    this.module = module;
    this.otpPresenterProvider = otpPresenterProvider;
  }

  @Override
  public DialogViews.DialogPresenter get() {
    // A fresh provider lookup happens on every call. Two calls return the same presenter only if
    // the supplied provider is itself scoped.
    return provideInstance(module, otpPresenterProvider.get());
  }

  public static MapperFactory create(AuthenticateOtpModule module,
      Provider<OtpPresenter> otpPresenterProvider) {
    return new MapperFactory(module, otpPresenterProvider);
  }

  public static DialogViews.DialogPresenter provideInstance(AuthenticateOtpModule module,
      OtpPresenter presenter) {
    // Rejects a null binding from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSessionBinding(presenter));
  }
}
