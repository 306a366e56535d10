package app.di2;

import app.payment.OtpPresenter;
import app.view.DialogViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes an OtpPresenter as DialogViews.DialogPresenter through
 * ManagerModule3.provideSessionBinding.
 */
@DaggerGenerated
public final class MapperFactory implements Factory<DialogViews.DialogPresenter> {
  private final ManagerModule3 module;

  private final Provider<OtpPresenter> otpPresenterProvider;

  public MapperFactory(ManagerModule3 module, Provider<OtpPresenter> otpPresenterProvider) {
    this.module = module;
    this.otpPresenterProvider = otpPresenterProvider;
  }

  @Override
  public DialogViews.DialogPresenter get() {
    // The presenter is fetched on every call. Sharing depends on its binding's scope, not on this
    // factory.
    return provideInstance(module, otpPresenterProvider.get());
  }

  public static MapperFactory create(ManagerModule3 module,
      Provider<OtpPresenter> otpPresenterProvider) {
    return new MapperFactory(module, otpPresenterProvider);
  }

  public static DialogViews.DialogPresenter provideInstance(ManagerModule3 module,
      OtpPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionBinding(presenter));
  }
}
