/*
 * Builds the injector for the payment-plan screens. Builder holds an optional PaymentPlanModule
 * and the required AppComponent, and initialize() wraps PlanListPresenterFactory in a DoubleCheck
 * provider. The three entry points route to helpers that fill the view models. Each helper sets
 * repository from the parent's tracking service and hands over the one cached PlanPresenter.
 */
package app.di5;

import app.view.PlanListViews;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.paymentplan.PaymentPlanSuccessViewModel;
import dranolor.DfPaymentPlanViewModel;
import app.ui.instalment.DranoLorDetailsViewModel;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerSolroTixComponent implements ContentComponent {
  public final DaggerSolroTixComponent self = this;

  public final AppComponent uiModule;

  /**
   * After the first get(), this returns the same PlanPresenter every time, so all three view
   * models share it.
   */
  public Provider<PlanListViews.PlanPresenter> viewModelProvider;

  public DaggerSolroTixComponent(PaymentPlanModule module, AppComponent uiModuleParam) {
    this.uiModule = uiModuleParam;
    initialize(module, uiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final PaymentPlanModule module, final AppComponent uiModuleParam) {
    // Runs from the constructor, so the provider exists before any entry point can be called.
    this.viewModelProvider = DoubleCheck.provider(new PlanListPresenterFactory(module));
  }

  /**
   * The entry points have different names: injectSavingsForm takes DfPaymentPlanViewModel, and the
   * two register overloads are chosen by the argument's static type.
   */
  @Override
  public void injectSavingsForm(DfPaymentPlanViewModel viewModel) {
    injectTopUpFragment(viewModel);
  }

  @Override
  public void register(PaymentPlanSuccessViewModel viewModel) {
    injectTopUpActivity(viewModel);
  }

  @Override
  public void register(DranoLorDetailsViewModel viewModel) {
    injectTopUpDialog(viewModel);
  }

  @CanIgnoreReturnValue
  public final DfPaymentPlanViewModel injectTopUpFragment(DfPaymentPlanViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    // This view model takes the presenter in its presenter field; the other two helpers use flow.
    instance.presenter = viewModelProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final PaymentPlanSuccessViewModel injectTopUpActivity(PaymentPlanSuccessViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = viewModelProvider.get();
    // If getUseCase() returns null, the exception comes after repository and flow are already
    // assigned.
    instance.useCase = Preconditions.checkNotNullFromComponent(uiModule.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final DranoLorDetailsViewModel injectTopUpDialog(DranoLorDetailsViewModel instance) {
    // A null tracking service throws NullPointerException here, before flow is set.
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    public PaymentPlanModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder configModule(PaymentPlanModule module) {
      // Null is rejected at once with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing PaymentPlanModule is replaced by a default one; a missing AppComponent throws
     * IllegalStateException.
     */
    public ContentComponent build() {
      if (module == null) {
        this.module = new PaymentPlanModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSolroTixComponent(module, appComponent);
    }
  }
}
