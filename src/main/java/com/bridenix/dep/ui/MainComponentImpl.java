/*
 * Implements BeneficiaryComponent by injecting transfer and beneficiary screens with services read
 * from the parent AppComponent and with six presenters built from one TransferModule. initialize
 * wraps each presenter provider in DoubleCheck. Each presenter is therefore created on first
 * request and then shared by every screen injected through this instance, including callers of
 * getTransferFormView. The inject methods for ConfirmTransferActivity, TransferSuccessActivity and
 * TransferAmountActivity set no fields.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.di.AppComponent;
import app.transfer.viewmodel.TransferSuccessViewModel;
import app.transfer2.ConfirmTransferViewModel;
import app.view.PaymentViews;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesViewModel;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;
import com.bridenix.ui.transferamount.TransferAmountActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import transferamount.TransferAmountViewModel;

@DaggerGenerated
public final class MainComponentImpl implements BeneficiaryComponent {
  private final AppComponent appComponent;

  private final MainComponentImpl self = this;

  /**
   * Backs both getTransferFormView and TransferAmountViewModel.presenter, so those two receive the
   * same object.
   */
  private Provider<PaymentViews.TransferFormView> stateProvider;

  private Provider<ConfirmTransferViewModel.Actions> presenterProvider;

  private Provider<TransferSuccessViewModel.Actions> viewModelProvider;

  /**
   * Shared by three targets. BeneficiariesViewModel and TransferBeneficiariesViewModel get it as
   * toggleFavoriteFlow, and BeneficiaryDetailsActivity gets it as undoHandler.
   */
  private Provider<ReceiptContracts.ReceiptPresenter> repositoryProvider;

  /**
   * Injected as deleteFlow into both beneficiary list view models, so a delete flow started from
   * either screen uses one instance.
   */
  private Provider<TransferContracts.TransferPresenter> serviceProvider;

  private Provider<TransferBeneficiariesViewModel.TransferActions> transferPresenterProvider;

  private MainComponentImpl(TransferModule transferModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(transferModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TransferModule transferModuleParam,
      final AppComponent appComponentParam) {
    // Every factory is constructed from the same TransferModule instance, which the Builder either
    // receives or creates by default.
    this.stateProvider = DoubleCheck.provider(new CategoryFactory(transferModuleParam));
    this.presenterProvider = DoubleCheck.provider(new TransferSourceFactory(transferModuleParam));
    this.viewModelProvider = DoubleCheck.provider(new ContactFactory(transferModuleParam));
    this.repositoryProvider = DoubleCheck.provider(new LimitStatusFactory(transferModuleParam));
    this.serviceProvider = DoubleCheck.provider(new TransferProfileStatusFactory(transferModuleParam));
    this.transferPresenterProvider = DoubleCheck.provider(new TransferFlowFactory(transferModuleParam));
  }

  @Override
  public PaymentViews.TransferFormView getTransferFormView() {
    // Returns the same cached instance that TransferAmountViewModel receives, not a fresh one per
    // call.
    return stateProvider.get();
  }

  @Override
  public void inject(BeneficiaryDetailsActivity activity) {
    injectBeneficiaryDetailsMembers(activity);
  }

  @Override
  public void injectBeneficiaries(BeneficiariesViewModel viewModel) {
    injectBeneficiariesMembers(viewModel);
  }

  @Override
  public void injectConfirmTransferViewModel(ConfirmTransferViewModel viewModel) {
    injectPresenterMembers(viewModel);
  }

  @Override
  public void inject(TransferBeneficiariesViewModel viewModel) {
    injectTransferMembers(viewModel);
  }

  @Override
  public void injectTransferSuccessViewModel(TransferSuccessViewModel viewModel) {
    injectViewModelMembers(viewModel);
  }

  @Override
  public void injectTransferAmountViewModel(TransferAmountViewModel viewModel) {
    injectTransferAmountViewMembers(viewModel);
  }

  /**
   * Leaves the activity unchanged, as do the two inject methods that follow. Any fields these
   * activities need must be set elsewhere.
   */
  @Override
  public void injectConfirmTransferActivity(ConfirmTransferActivity activity) {

  }

  @Override
  public void injectTransferSuccessActivity(TransferSuccessActivity activity) {

  }

  @Override
  public void injectTransferAmountActivity(TransferAmountActivity activity) {

  }

  @CanIgnoreReturnValue
  private BeneficiariesViewModel injectBeneficiariesMembers(BeneficiariesViewModel instance) {
    // checkNotNullFromComponent throws if the parent returns null. The AppComponent getters are
    // called again on every injection, while the providers below return their cached values.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.deleteFlow = serviceProvider.get();
    instance.toggleFavoriteFlow = repositoryProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private BeneficiaryDetailsActivity injectBeneficiaryDetailsMembers(
      BeneficiaryDetailsActivity instance) {
    instance.actionUseCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.sessionTracker = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.undoHandler = repositoryProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfirmTransferViewModel injectPresenterMembers(ConfirmTransferViewModel instance) {
    // Only two fields are set; the view model receives no use case, unlike the beneficiary list
    // view models.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.actions = presenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private TransferAmountViewModel injectTransferAmountViewMembers(TransferAmountViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.presenter = stateProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private TransferBeneficiariesViewModel injectTransferMembers(TransferBeneficiariesViewModel instance) {
    // Sets the same four fields as injectBeneficiariesMembers, in the same order, and adds
    // actions. Both view models therefore share their delete and favourite flows.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.deleteFlow = serviceProvider.get();
    instance.toggleFavoriteFlow = repositoryProvider.get();
    instance.actions = transferPresenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private TransferSuccessViewModel injectViewModelMembers(TransferSuccessViewModel instance) {
    // actions comes from viewModelProvider, which is backed by ContactFactory, and the instance is
    // cached for this component's lifetime.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.actions = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    public TransferModule transferModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder transferModule(TransferModule transferModule) {
      this.transferModule = Preconditions.checkNotNull(transferModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BeneficiaryComponent build() {
      // A missing TransferModule is replaced by a new default instance, so transferModule() is
      // optional.
      if (transferModule == null) {
        this.transferModule = new TransferModule();
      }
      // Throws IllegalStateException if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainComponentImpl(transferModule, appComponent);
    }
  }
}
