/*
 * Implements LocationsComponent by filling a LocationsActivity with a tracking service and a use
 * case from AppComponent and a LocationPresenter from PaymentModule. The builder creates a
 * PaymentModule when none is given and requires an AppComponent. initialize() wraps
 * PaymentModuleFactory in DoubleCheck, so the presenter is built on the first injection and reused
 * by later ones through the same component.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.LocationsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.AppComponent;
import app.view.LocationViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationsComponentImpl implements LocationsComponent {
  public final LocationsComponentImpl locationsComponentImpl = this;

  public final AppComponent appComponent;

  public Provider<LocationViews.LocationPresenter> locationProvider;

  /**
   * The constructor runs initialize() immediately, so locationProvider is set before any inject
   * call.
   */
  public LocationsComponentImpl(PaymentModule paymentModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(paymentModule, appComponent);
  }

  public static LocationsComponentBuilder builder() {
    return new LocationsComponentBuilder();
  }

  public static final class LocationsComponentBuilder {
    public PaymentModule paymentModule;

    public AppComponent appComponent;

    private LocationsComponentBuilder() {
    }

    public LocationsComponentBuilder paymentModule(PaymentModule locations) {
      this.paymentModule = Preconditions.checkNotNull(locations);
      return this;
    }

    public LocationsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LocationsComponent build() {
      if (paymentModule == null) {
        // The default module is kept in the builder, so a second build() shares it.
        this.paymentModule = new PaymentModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LocationsComponentImpl(paymentModule, appComponent);
    }
  }

  public final void initialize(final PaymentModule paymentModule, final AppComponent appComponent) {
    this.locationProvider = DoubleCheck.provider(new PaymentModuleFactory(paymentModule));
  }

  @CanIgnoreReturnValue
  public final LocationsActivity injectLocationsActivity(LocationsActivity instance) {
    // The tracking service goes into the field named presenter and the use case into eventTracker.
    // Fields are set in this order, so a null from AppComponent throws before permissionPresenter
    // is assigned.
    instance.presenter = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.eventTracker = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.permissionPresenter = locationProvider.get();
    return instance;
  }

  @Override
  public void injectLocations(LocationsActivity activity) {
    injectLocationsActivity(activity);
  }
}
