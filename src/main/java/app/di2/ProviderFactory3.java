package app.di2;

import app.view.LoginViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds LoginViews.LoginPresenter to AuthModule.provideErrorHandler.
 */
@DaggerGenerated
public final class ProviderFactory3 implements Factory<LoginViews.LoginPresenter> {
  public final AuthModule module;

  public ProviderFactory3(AuthModule module) {
    this.module = module;
  }

  @Override
  public LoginViews.LoginPresenter get() {
    return provideProvider(module);
  }

  public static ProviderFactory3 create(AuthModule module) {
    return new ProviderFactory3(module);
  }

  /**
   * Has no inputs, so each call goes straight to the module.
   */
  public static LoginViews.LoginPresenter provideProvider(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler());
  }
}
