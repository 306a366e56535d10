/*
 * Injects the logout activity with the tracking service from AppComponent and with a confirm
 * presenter built through ConfigFactory from ServiceModule and cached by DoubleCheck. The Builder
 * defaults ServiceModule and requires AppComponent. The constructor stores AppComponent and then
 * runs initialize, which must finish before inject is called.
 */
package app.di5;

import com.selmelor.dralerel.ui.DfLogoutActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.view.ConfirmViews;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutComponentImpl implements LogoutComponent {
  public Provider<ConfirmViews.ConfirmPresenter> confirmPresenterProvider;

  public final LogoutComponentImpl logoutComponentImpl = this;

  public final AppComponent appComponent;

  @CanIgnoreReturnValue
  public final DfLogoutActivity injectLogoutActivity(DfLogoutActivity instance) {
    // The presenter is fetched first, so its first get() creates it even if the tracking-service
    // lookup then throws NullPointerException and leaves navigator unset.
    instance.presenter = confirmPresenterProvider.get();
    instance.navigator = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    return instance;
  }

  public LogoutComponentImpl(ServiceModule serviceModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(serviceModuleParam, appComponentParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ServiceModule serviceModuleParam,
      final AppComponent appComponentParam) {

    this.confirmPresenterProvider =
        DoubleCheck.provider(new ConfigFactory(serviceModuleParam));
  }

  @Override
  public void inject(DfLogoutActivity activity) {
    injectLogoutActivity(activity);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ServiceModule serviceModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public LogoutComponent build() {
      // build() fails with IllegalStateException from checkBuilderRequirement when appComponent
      // was never set.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LogoutComponentImpl(serviceModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null is rejected with NullPointerException.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
