/*
 * Builds and holds the injector for the lead-information view model. The Builder collects a
 * ProductModule, or makes a default one, and a required AppComponent. The constructor stores the
 * AppComponent and calls initialize, which wraps LeadInformationFlowFactory in DoubleCheck. As a
 * result, injectLeadInformation and provideApplyProduct both hand out one shared
 * LeadInformationFlow, while the tracking service is read from AppComponent again on every
 * injection.
 */
package app.di5;

import com.selmelor.dralerel.ui.applyproduct.LeadInformationViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import contracts.StatusContracts.LeadInformationFlow;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ApplyProductSubComponent implements LeadInformationComponent {
  public final ApplyProductSubComponent self = this;

  public final AppComponent appComponent;

  public Provider<LeadInformationFlow> leadInformationFlowProvider;

  public ApplyProductSubComponent(ProductModule productModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(productModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final ProductModule productModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck defers the factory until the first get(), then returns that same flow for the
    // life of this component. Without the wrapper, each injection and each provideApplyProduct
    // call would get whatever the factory yields on that call.
    this.leadInformationFlowProvider = dagger.internal.DoubleCheck.provider(new LeadInformationFlowFactory(productModuleParam));
  }

  @Override
  public void injectLeadInformation(LeadInformationViewModel injected) {
    injectLeadInformationViewModel(injected);
  }

  @Override
  public LeadInformationFlow provideApplyProduct() {
    return leadInformationFlowProvider.get();
  }

  @CanIgnoreReturnValue
  public final LeadInformationViewModel injectLeadInformationViewModel(LeadInformationViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException when AppComponent returns null. In
    // that case injection stops before flow is assigned.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = leadInformationFlowProvider.get();
    return instance;
  }

  /**
   * A builder for {@link LeadInformationComponent}.
   */
  public static final class Builder {
    public ProductModule productModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the given module.
     *
     * @param productModule The module to be set.
     * @return This {@code Builder} object.
     */
    public Builder productModule(ProductModule productModule) {
      // getClass() serves only as a null check: a null module throws NullPointerException here and
      // the builder is left unchanged.
      productModule.getClass();
      this.productModule = productModule;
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
     * Creates an instance of {@link LeadInformationComponent}.
     *
     * @return an instance of {@link LeadInformationComponent}.
     */
    public LeadInformationComponent build() {
      // An unset module is replaced by new ProductModule(), so only appComponent is mandatory.
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called, before any component
      // is constructed.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ApplyProductSubComponent(productModule, appComponent);
    }
  }
}
