/*
 * Injects the locations activity and the WelveTro map view model; both take the tracking service
 * from AppComponent and one location presenter shared across the component. The constructor stores
 * AppComponent before initialize wraps PaymentModuleFactory in DoubleCheck, and both steps must
 * finish before either inject method is used. The Builder supplies a default PaymentModule when
 * none is set and requires AppComponent.
 */
package app.di5;

import app.welvetro.WelveTroMapViewModel;
import com.bridenix.dep.ui.PaymentModule;
import com.bridenix.dep.ui.PaymentModuleFactory;
import com.bridenix.ui.LocationsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.view.LocationViews;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationsComponentImpl implements LocationsComponent {
  /**
   * Built lazily on the first get() and then reused, so the map view model and the activity
   * injected through one instance share the same presenter.
   */
  public Provider<LocationViews.LocationPresenter> locationPresenterProvider;

  public final LocationsComponentImpl locationsComponentImpl = this;

  public final AppComponent appComponent;

  @CanIgnoreReturnValue
  public final WelveTroMapViewModel injectMapFragment(
      WelveTroMapViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.presenter = locationPresenterProvider.get();
    return instance;
  }

  public LocationsComponentImpl(PaymentModule paymentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(paymentModuleParam, appComponentParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PaymentModule paymentModuleParam,
      final AppComponent appComponentParam) {

    this.locationPresenterProvider =
        DoubleCheck.provider(new PaymentModuleFactory(paymentModuleParam));
  }

  @CanIgnoreReturnValue
  public final LocationsActivity injectLocationsActivity(LocationsActivity instance) {
    // The activity's presenter field takes the tracking service, eventTracker the use case and
    // permissionPresenter the shared location presenter. A null from either AppComponent getter
    // throws NullPointerException before the later fields are set.
    instance.presenter = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.eventTracker = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.permissionPresenter = locationPresenterProvider.get();
    return instance;
  }

  @Override
  public void injectLocations(LocationsActivity activity) {
    injectLocationsActivity(activity);
  }

  @Override
  public void inject(WelveTroMapViewModel viewModel) {
    injectMapFragment(viewModel);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public PaymentModule paymentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public LocationsComponent build() {
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LocationsComponentImpl(paymentModule, appComponent);
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
