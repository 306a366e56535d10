/*
 * Injects a SplashViewModel with four services read from the parent AppComponent on every call,
 * plus a login presenter built from SettingsModule through SettingsProviderFactory. The presenter
 * provider is wrapped in DoubleCheck when the component is constructed. It is therefore created on
 * first injection and shared by every later one. Instances come only from Builder, which requires
 * an AppComponent.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;
import app.splash.SplashViewModel;
import app.view.LoginViews;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fills fields of SplashViewModel from the parent AppComponent and a SettingsModule.
 * Its cached presenter lives in this instance, so keep one component per scope.
 */
@DaggerGenerated
public final class DaggerProfileComponent implements ProfileComponent {
  private final AppComponent appComponent;

  private final DaggerProfileComponent self = this;

  /**
   * Assigned only in initialize, which the constructor calls before the instance escapes, so
   * inject never sees it null.
   */
  private Provider<LoginViews.LoginPresenter> loginPresenterProvider;

  private DaggerProfileComponent(SettingsModule settingsModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(settingsModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SettingsModule settingsModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck keeps the first result and returns it on every later get(), even across threads,
    // so all view models injected here share one presenter.
    this.loginPresenterProvider = DoubleCheck.provider(new SettingsProviderFactory(settingsModuleParam));
  }

  @Override
  public void inject(SplashViewModel viewModel) {
    injectDialogMembers(viewModel);
  }

  @CanIgnoreReturnValue
  private SplashViewModel injectDialogMembers(SplashViewModel instance) {
    // Each AppComponent getter is wrapped in checkNotNullFromComponent, which throws instead of
    // letting a null reach the field. The getters are called again on every inject.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = loginPresenterProvider.get();
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.androidDelegate = Preconditions.checkNotNullFromComponent(appComponent.getLocationHelper());
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    return instance;
  }

  public static final class Builder {
    public SettingsModule settingsModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileComponent build() {
      // A missing SettingsModule is replaced by a new default instance, so calling
      // settingsModule() is optional.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      // Throws IllegalStateException when appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(settingsModule, appComponent);
    }
  }
}
