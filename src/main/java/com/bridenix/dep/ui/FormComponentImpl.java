/*
 * Implements NewBeneficiaryComponent, which fills three view models with a tracking service from
 * AppComponent and a PaymentActions flow from StatusByFlagModule. The details view model also
 * receives AppComponent.getMessageBus(). The flow comes from PaymentActionsFactory wrapped in
 * DoubleCheck, which the constructor sets up through initialize(). Services from AppComponent are
 * fetched again on each injection and are not cached here.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.beneficiary.details.NewBeneficiaryDetailsViewModel;
import app.billpayment.callback.PaymentContracts;
import app.quavaza.NewQuavaZaViewModel;
import app.di.AppComponent;
import ui.AddBillSuccessViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All three injected views share one PaymentActions object, created from statusByFlagModule on
 * the first request.
 */
@DaggerGenerated
public final class FormComponentImpl implements NewBeneficiaryComponent {
  public final FormComponentImpl formComponentImpl = this;

  /**
   * Kept so that each inject method can ask AppComponent for its services at injection time.
   */
  public final AppComponent appComponent;

  /**
   * Set once in initialize(). It holds the cached PaymentActions after the first get().
   */
  public Provider<PaymentContracts.PaymentActions> formDataProvider;

  public FormComponentImpl(StatusByFlagModule statusByFlagModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(statusByFlagModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public StatusByFlagModule statusByFlagModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder statusByFlagModule(StatusByFlagModule dependency) {
      // A null dependency throws NullPointerException here, before build() is reached.
      this.statusByFlagModule = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unlike the other builders, there is no default for statusByFlagModule. Both it and
     * appComponent must be set, or build() throws IllegalStateException.
     */
    public NewBeneficiaryComponent build() {
      Preconditions.checkBuilderRequirement(statusByFlagModule, StatusByFlagModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FormComponentImpl(statusByFlagModule, appComponent);
    }
  }

  public final void initialize(StatusByFlagModule statusByFlagModule, AppComponent appComponent) {
    // DoubleCheck makes PaymentActionsFactory run at most once for this component. That happens on
    // the first injection that needs the flow, not at construction.
    this.formDataProvider = DoubleCheck.provider(new PaymentActionsFactory(statusByFlagModule));
  }

  @Override
  public void injectNewBeneficiaryDetailsActivity(NewBeneficiaryDetailsActivity activity) {
  }

  @CanIgnoreReturnValue
  public final NewBeneficiaryDetailsViewModel injectNewBeneficiaryDetailsViewModel(NewBeneficiaryDetailsViewModel instance) {
    // Fields are assigned in order, so a null tracking service throws before flow is
    // set.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = formDataProvider.get();
    // A null message bus throws NullPointerException after repository and flow are
    // already assigned.
    instance.bank = Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    return instance;
  }

  @Override
  public void inject(NewBeneficiaryDetailsViewModel widget) {
    // The public entry point, which delegates and discards the returned instance.
    injectNewBeneficiaryDetailsViewModel(widget);
  }

  @CanIgnoreReturnValue
  public final NewQuavaZaViewModel injectNewQuavaZaViewModelMembers(NewQuavaZaViewModel instance) {
    // The order is the same as in the details view model, so a null tracking service throws before
    // flow is assigned. No message bus is injected here.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = formDataProvider.get();
    return instance;
  }

  @Override
  public void injectNewQuavaZaViewModel(NewQuavaZaViewModel confirm) {
    injectNewQuavaZaViewModelMembers(confirm);
  }

  @CanIgnoreReturnValue
  public final AddBillSuccessViewModel injectAddBillSuccessViewModelMembers(AddBillSuccessViewModel instance) {
    // Mirrors injectNewQuavaZaViewModelMembers; an AddBillSuccessViewModel receives no message
    // bus.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = formDataProvider.get();
    return instance;
  }

  @Override
  public void injectAddBillSuccessViewModel(AddBillSuccessViewModel success) {
    injectAddBillSuccessViewModelMembers(success);
  }
}
