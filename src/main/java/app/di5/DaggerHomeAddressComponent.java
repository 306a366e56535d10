/*
 * Dagger component for the home address screens. build() pairs a HomeAddressModule with a required
 * AppComponent, and initialize wraps HomeAddressFactory in DoubleCheck. The inject overrides copy
 * the AppComponent tracking service plus one cached AddressPresenter into HomeAddressViewModel and
 * HomeAddressSuccessActivity. Because the presenter is cached per component, the view model's flow
 * and the activity's presenter are the same object when one instance injects both.
 */
package app.di5;

import app.di.AppComponent;
import app.view.AddressViews.AddressPresenter;
import com.selmelor.dralerel.ui.HomeAddressActivity;
import com.selmelor.dralerel.ui.HomeAddressSuccessActivity;
import com.selmelor.dralerel.ui.HomeAddressViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerHomeAddressComponent implements HomeAddressComponent {
  public final DaggerHomeAddressComponent self = this;

  /**
   * Cached after its first get(). A new component made from another build() call gets a separate
   * AddressPresenter.
   */
  public Provider<AddressPresenter> presenterProvider;

  public final AppComponent appComponent;

  public DaggerHomeAddressComponent(HomeAddressModule homeAddressModule,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(homeAddressModule, appComponentParam);

  }

  public static HomeAddressComponentBuilder builder() {
    return new HomeAddressComponentBuilder();
  }

  public final void initialize(final HomeAddressModule homeAddressModule,
      final AppComponent appComponentParam) {

    this.presenterProvider = DoubleCheck.provider(new HomeAddressFactory(homeAddressModule));
  }

  @Override
  public void inject(HomeAddressViewModel homeAddressViewModel) {
      injectHomeAddressFields(homeAddressViewModel);
    }

  @Override
  public void inject(HomeAddressActivity activity) {
  }

  @Override
  public void inject(HomeAddressSuccessActivity homeAddressSuccessActivity) {
      injectSuccessActivityFields(homeAddressSuccessActivity);
    }

  @CanIgnoreReturnValue
  public final HomeAddressViewModel injectHomeAddressFields(HomeAddressViewModel instance) {

    // The same tracking service object is stored as repository here and as navigator in the
    // success activity. A null from the AppComponent throws NullPointerException before any field
    // of this view model is set.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.resourceManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());

    instance.flow = presenterProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final HomeAddressSuccessActivity injectSuccessActivityFields(
      HomeAddressSuccessActivity instance) {

    instance.navigator = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.presenter = presenterProvider.get();

    return instance;
  }

  public static final class HomeAddressComponentBuilder {
    public HomeAddressModule module;

    public AppComponent appComponent;

    private HomeAddressComponentBuilder() {
    }

    /**
     * Rejects null at once. Leaving the module unset instead makes build() create a default.
     */
    public HomeAddressComponentBuilder setModule(HomeAddressModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public HomeAddressComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when setAppComponent was never called. The default module is
     * kept in the builder, so repeated builds share it.
     */
    public HomeAddressComponent build() {
      if (module == null) {
        this.module = new HomeAddressModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeAddressComponent(module, appComponent);
    }
  }
}
