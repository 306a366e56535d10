/*
 * Builds and holds the injector for the apply-product screens. The Builder takes a
 * ViewModelModule, or creates a default one, and a required AppComponent. initialize wraps two
 * module factories in DoubleCheck, so each component instance creates one ProductsFlow and one
 * ApplyProductFlow, both lazily. The products, product-details and confirm-contact view models
 * share that one ProductsFlow, and only the success view model receives the ApplyProductFlow.
 * Values taken from AppComponent, which are the tracking service and the message bus, are fetched
 * again and null-checked on each injection.
 */
package app.di5;

import com.selmelor.dralerel.ui.applyproduct.ApplyProductSuccessViewModel;
import com.selmelor.dralerel.ui.applyproduct.ConfirmContactViewModel;
import com.selmelor.dralerel.ui.applyproduct.ProductDetailsViewModel;
import com.selmelor.dralerel.ui.applyproduct.ProductsViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import contracts.ErrorContracts.ApplyProductFlow;
import contracts.ProductContracts.ProductsFlow;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class DaggerApplyProductComponent implements ApplyProductComponent {
  public final DaggerApplyProductComponent self = this;

  public final AppComponent appComponent;

  public Provider<ProductsFlow> productsFlowProvider;

  public Provider<ApplyProductFlow> applyProductFlowProvider;

  public DaggerApplyProductComponent(ViewModelModule viewModelModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(viewModelModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final ViewModelModule viewModelModuleParam,
      final AppComponent appComponentParam) {
    // Both providers are only wrapped here and nothing is created yet. Each factory runs on the
    // first get() of its binding, and later calls return the cached result.
    this.productsFlowProvider = dagger.internal.DoubleCheck.provider(new FeatureConfigFactory(viewModelModuleParam));
    this.applyProductFlowProvider = dagger.internal.DoubleCheck.provider(new AccountInfoFactory(viewModelModuleParam));
  }

  @Override
  public void injectApplyProductSuccess(ApplyProductSuccessViewModel injected) {
    injectSuccess(injected);
  }

  @Override
  public void injectProducts(ProductsViewModel injected) {
    injectProductsMembers(injected);
  }

  /**
   * The register override does members injection just like the inject overrides. It forwards to
   * injectProductDetails, and the returned instance is dropped.
   */
  @Override
  public void register(ProductDetailsViewModel injected) {
    injectProductDetails(injected);
  }

  @Override
  public void injectConfirmContact(ConfirmContactViewModel injected) {
    injectConfirmContactMembers(injected);
  }

  @CanIgnoreReturnValue
  public final ApplyProductSuccessViewModel injectSuccess(ApplyProductSuccessViewModel instance) {
    // If AppComponent returns a null tracking service, NullPointerException is thrown before flow
    // is set.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = applyProductFlowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ConfirmContactViewModel injectConfirmContactMembers(ConfirmContactViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // This is the same cached ProductsFlow that the products and product-details view models
    // receive.
    instance.flow = productsFlowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ProductDetailsViewModel injectProductDetails(ProductDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = productsFlowProvider.get();
    // Only the product-details view model also receives the message bus, and it goes into a field
    // named bank.
    instance.bank = Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    return instance;
  }

  @CanIgnoreReturnValue
  public final ProductsViewModel injectProductsMembers(ProductsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = productsFlowProvider.get();
    return instance;
  }

  /**
   * A builder for {@link DaggerApplyProductComponent}.
   */
  public static final class Builder {
    public ViewModelModule viewModelModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the given module.
     *
     * @param viewModelModule The module to be set.
     * @return This {@code Builder} object.
     */
    public Builder viewModelModule(ViewModelModule viewModelModule) {
      // A null module fails here with NullPointerException, via getClass(), and the builder is
      // left unchanged.
      viewModelModule.getClass();
      this.viewModelModule = viewModelModule;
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
     * Creates an instance of {@link ApplyProductComponent}.
     *
     * @return an instance of {@link ApplyProductComponent}.
     */
    public ApplyProductComponent build() {
      // An unset module defaults to new ViewModelModule(). appComponent has no default, and the
      // next check throws IllegalStateException if it is missing.
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerApplyProductComponent(viewModelModule, appComponent);
    }
  }
}
