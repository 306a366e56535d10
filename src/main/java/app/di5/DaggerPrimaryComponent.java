package app.di5;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import torlanix.viewmodel.TorlaNixViewModel;
import contracts.SettingsContracts;

import javax.inject.Provider;

/**
 * Implementation of PrimaryComponent. It injects TorlaNixViewModel with the app's tracking
 * service and a tracking handle from TorlaNixModule.
 */
@dagger.internal.QualifierMetadata
public final class DaggerPrimaryComponent implements PrimaryComponent {
  public final DaggerPrimaryComponent self = this;

  public final AppComponent appComponent;

  public Provider<SettingsContracts.TrackingHandle> trackingHandleProvider;

  public DaggerPrimaryComponent(TorlaNixModule torlaNixModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(torlaNixModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final TorlaNixModule torlaNixModuleParam,
      final AppComponent appComponentParam) {
    // TrackingHandleFactory calls TorlaNixModule.provideTrackingHandle() on each get(); the component reads
    // the handle through the wrapper built here.
    this.trackingHandleProvider = dagger.internal.DoubleCheck.provider(new TrackingHandleFactory(torlaNixModuleParam));
  }

  @Override
  public void inject(TorlaNixViewModel digitalLoanViewModel) {
    injectViewModel(digitalLoanViewModel);
  }

  @CanIgnoreReturnValue
  public final TorlaNixViewModel injectViewModel(TorlaNixViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // Comes from the module provider, unlike trackingService, which comes from the app component.
    instance.presenter = trackingHandleProvider.get();
    return instance;
  }

  /**
   * A builder for {@link PrimaryComponent}.
   */
  public static final class Builder {
    public TorlaNixModule torlaNixModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the given module.
     *
     * @param torlaNixModule The module to be set.
     * @return This {@code Builder} object.
     */
    public Builder torlaNixModule(TorlaNixModule torlaNixModule) {
      // getClass() throws NullPointerException for null, rejecting it at set time.
      torlaNixModule.getClass();
      this.torlaNixModule = torlaNixModule;
      return this;
    }

    /**
     * Sets the given {@link AppComponent}.
     *
     * @param appComponent The dependency to be set.
     * @return This {@code Builder} object.
     */
    public Builder appComponent(AppComponent appComponent) {
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Creates an instance of {@link PrimaryComponent}.
     *
     * @return an instance of {@link PrimaryComponent}.
     */
    public PrimaryComponent build() {
      // An unset module falls back to new TorlaNixModule().
      if (torlaNixModule == null) {
        this.torlaNixModule = new TorlaNixModule();
      }
      // Throws IllegalStateException without appComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPrimaryComponent(torlaNixModule, appComponent);
    }
  }
}
