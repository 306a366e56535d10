/*
 * Implements UiComponent by wiring BillDetailsModule bindings and AppComponent services into its
 * injection targets. initialize() builds three adapters that read the Context, the store from
 * getMfpClient and the Payee from getMessageBus out of AppComponent on every call. It then wraps
 * the BillFinder, receipt presenter and transfer presenter factories in DoubleCheck, so each is
 * built once per component and shared. Services injected directly, such as the tracking service
 * and use case, are fetched fresh on each injection.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesViewModel;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.bills.BillsViewModel;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.di.AppComponent;
import app.context.Payee;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class UiComponentImpl implements UiComponent {
  public final UiComponentImpl uiComponentImpl = this;

  public final AppComponent appComponent;

  /**
   * The first get() runs BillDetailsModule.provideBillDetails, which pulls a store, a Context and
   * a Payee through the three adapter providers. Later calls return that first BillFinder.
   */
  public Provider<BillDetailsViewModel.BillFinder> billFindProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> beneficiaryStoreProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> beneficiaryControlProvider;

  /**
   * Injected into BillDetailsViewModel as receiptPresenter, into BeneficiaryDetailsActivity as
   * undoHandler, and into both list view models as toggleFavoriteFlow.
   */
  public Provider<ReceiptContracts.ReceiptPresenter> paymentProcessorProvider;

  /**
   * Used only as deleteFlow in the bills and beneficiaries view models.
   */
  public Provider<TransferContracts.TransferPresenter> paymentExecutorProvider;

  public UiComponentImpl(BillDetailsModule billDetailsModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(billDetailsModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public BillDetailsModule appModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appModule(BillDetailsModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * With no module set, a default BillDetailsModule is created and kept in the builder, so calling
     * build() again reuses that same module object. appComponent has no default, and
     * checkBuilderRequirement throws IllegalStateException when it was never set.
     */
    public UiComponent build() {
      if (appModule == null) {
        this.appModule = new BillDetailsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UiComponentImpl(appModule, appComponent);
    }
  }

  /**
   * Reads AppComponent.getContext() on each get() without caching and throws NullPointerException
   * when it is null. Here it feeds only BillDetailsFactory.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * Adapts AppComponent.getMfpClient() to the BeneficiaryStore type and rejects a null value with
   * NullPointerException on each call.
   */
  public static final class BeneficiaryRepositoryStoreProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent appComponent;

    public BeneficiaryRepositoryStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMfpClient());
    }
  }

  /**
   * Returns AppComponent.getMessageBus() as the Payee passed to provideBillDetails; a null value
   * throws NullPointerException.
   */
  public static final class SessionProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  public final void initialize(final BillDetailsModule billDetailsModule, final AppComponent appComponent) {
    // The three adapters must be assigned before the BillDetailsFactory line, because that
    // factory's constructor captures their current values. The receipt and transfer presenters
    // depend only on the module, so their position does not matter.
    this.paymentProcessorProvider = DoubleCheck.provider(new ConfigSourceFactory(billDetailsModule));
    this.beneficiaryStoreProvider = new BeneficiaryRepositoryStoreProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.beneficiaryControlProvider = new SessionProvider(appComponent);
    this.billFindProvider = DoubleCheck.provider(new BillDetailsFactory(billDetailsModule, beneficiaryStoreProvider, contextProvider, beneficiaryControlProvider));
    this.paymentExecutorProvider = DoubleCheck.provider(new DataSourceFactory(billDetailsModule));
  }

  @Override
  public void inject(BillDetailsActivity activity) {
  }

  @CanIgnoreReturnValue
  public final BillDetailsViewModel injectBillDetailsViewModel(BillDetailsViewModel instance) {
    // Order matters on failure: a null tracking service throws before billFinder is built.
    // Building billFinder on first use reads the three adapter providers, and any of them can
    // throw before triggers is set.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.billFinder = billFindProvider.get();
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.receiptPresenter = paymentProcessorProvider.get();
    return instance;
  }

  @Override
  public void inject(BillDetailsViewModel viewModel) {
    injectBillDetailsViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  public final BeneficiaryDetailsActivity injectBeneficiaryDetailsActivity(BeneficiaryDetailsActivity instance) {
    instance.actionUseCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.sessionTracker = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // The receipt presenter goes into the field named undoHandler. It is the same cached object
    // that the view models receive.
    instance.undoHandler = paymentProcessorProvider.get();
    return instance;
  }

  @Override
  public void inject(BeneficiaryDetailsActivity activity) {
    injectBeneficiaryDetailsActivity(activity);
  }

  @CanIgnoreReturnValue
  public final BillsViewModel injectBillsViewModel(BillsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    // deleteFlow and toggleFavoriteFlow get different presenters: the transfer presenter and the
    // receipt presenter.
    instance.deleteFlow = paymentExecutorProvider.get();
    instance.toggleFavoriteFlow = paymentProcessorProvider.get();
    return instance;
  }

  @Override
  public void injectBills(BillsViewModel viewModel) {
    injectBillsViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  public final BeneficiariesViewModel injectBeneficiariesViewModel(BeneficiariesViewModel instance) {
    // The same four fields, in the same order, as injectBillsViewModel, so both list view models
    // share one transfer presenter and one receipt presenter per component.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.deleteFlow = paymentExecutorProvider.get();
    instance.toggleFavoriteFlow = paymentProcessorProvider.get();
    return instance;
  }

  @Override
  public void injectBeneficiaries(BeneficiariesViewModel viewModel) {
    injectBeneficiariesViewModel(viewModel);
  }
}
