/*
 * Implements ServiceRequestSuccessActivityComponent for a single activity. inject forwards to
 * injectServiceRequestSuccessActivity, which sets activityInjector from AppComponent's tracking
 * service and presenter from sessionProvider. The constructor creates sessionProvider as a
 * DoubleCheck around SessionFactory, so the presenter SessionModule picks on the first injection
 * is reused for the component's lifetime. Builder fills in a default SessionModule and requires an
 * AppComponent.
 */
package app.di5;

import app.di.AppComponent;
import app.dralerel.callbacks.AccountContracts;
import com.selmelor.dralerel.ui.ServiceRequestSuccessActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceRequestSuccessComponent implements ServiceRequestSuccessActivityComponent {
  public final AppComponent appComponent;

  public final ServiceRequestSuccessComponent serviceRequestSuccessComponent = this;

  public Provider<AccountContracts.AccountPresenter> sessionProvider;

  public ServiceRequestSuccessComponent(SessionModule sessionModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(sessionModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final SessionModule sessionModuleParam,
      final AppComponent appComponentParam) {
    // The result is cached, so setting AppStores.accountSource after the first injection does not
    // change the presenter this component hands out.
    this.sessionProvider = DoubleCheck.provider(new SessionFactory(sessionModuleParam));
  }

  @Override
  public void inject(ServiceRequestSuccessActivity serviceRequestSuccessActivity) {
    injectServiceRequestSuccessActivity(serviceRequestSuccessActivity);
  }

  @CanIgnoreReturnValue
  public final ServiceRequestSuccessActivity injectServiceRequestSuccessActivity(
      ServiceRequestSuccessActivity instance) {
    instance.activityInjector = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.presenter = sessionProvider.get();
    return instance;
  }

  public static final class Builder {
    public SessionModule sessionModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new component with its own cached presenter, reusing whatever
     * SessionModule the builder holds.
     */
    public ServiceRequestSuccessComponent build() {
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      // Throws IllegalStateException when appComponent() was not called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ServiceRequestSuccessComponent(sessionModule, appComponent);
    }
  }
}
