/*
 * Implements SecondaryComponent by giving a ConfigView and a ResetPinViewModel a tracking service
 * from AppComponent and the TransferViews.TransferPresenter from ConfigModule; the
 * ResetPinViewModel also gets the resource provider. The builder creates a ConfigModule when none
 * was set and requires an AppComponent. The presenter comes from a DoubleCheck around
 * ConfigProviderFactory, so both targets receive the same presenter object from one component
 * instance.
 */
package com.bridenix.dep.ui;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.ConfigView;
import app.di.AppComponent;
import app.resetpin.ResetPinViewModel;
import app.view.TransferViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SecondaryComponentImpl implements SecondaryComponent {
  public final SecondaryComponentImpl secondaryComponentImpl = this;

  public final AppComponent appComponent;

  /**
   * Assigned in initialize() during construction. Its first get() calls
   * ConfigModule.provideConfig, and later calls return that cached result.
   */
  public Provider<TransferViews.TransferPresenter> configProvider;

  public SecondaryComponentImpl(ConfigModule configModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(configModule, appComponent);
  }

  public static SecondaryComponentBuilder builder() {
    return new SecondaryComponentBuilder();
  }

  public static final class SecondaryComponentBuilder {
    public ConfigModule configModule;

    public AppComponent appComponent;

    private SecondaryComponentBuilder() {
    }

    public SecondaryComponentBuilder configModule(ConfigModule module) {
      this.configModule = Preconditions.checkNotNull(module);
      return this;
    }

    public SecondaryComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SecondaryComponent build() {
      if (configModule == null) {
        // This default is stored in the builder, so repeated build() calls share one module
        // object.
        this.configModule = new ConfigModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SecondaryComponentImpl(configModule, appComponent);
    }
  }

  public final void initialize(final ConfigModule configModule, final AppComponent appComponent) {
    this.configProvider = DoubleCheck.provider(new ConfigProviderFactory(configModule));
  }

  @CanIgnoreReturnValue
  public final ConfigView injectConfigView(ConfigView instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // A null tracking service throws NullPointerException before configPresenter is assigned.
    instance.configPresenter = configProvider.get();
    return instance;
  }

  @Override
  public void inject(ConfigView view) {
    injectConfigView(view);
  }

  @CanIgnoreReturnValue
  public final ResetPinViewModel injectResetPinViewModel(ResetPinViewModel instance) {
    // Fields are filled in order, so a null tracking service or resource provider throws and
    // leaves flow unset.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.uiValidation = Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    instance.flow = configProvider.get();
    return instance;
  }

  @Override
  public void inject(ResetPinViewModel viewModel) {
    injectResetPinViewModel(viewModel);
  }
}
