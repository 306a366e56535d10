/*
 * Binds the bill-details objects for UiComponent: a BeneficiaryRepository built from the injected
 * store, Context and Payee, plus transfer and receipt presenters chosen from FeatureRegistry. Each
 * method is @ApplicationScope, and UiComponentImpl caches each result with DoubleCheck. So the
 * choice between a registered presenter and the empty fallback is made on first use and then kept.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.di.ApplicationScope;
import app.cropimage.FeatureRegistry;
import app.usecase.NoOpListener;
import app.payment.EmptyListeners;
import app.context.Payee;

import dagger.Module;
import dagger.Provides;

@Module
public class BillDetailsModule {

  @ApplicationScope
  @Provides
  public BillDetailsViewModel.BillFinder provideBillDetails(BeneficiaryRepository.BeneficiaryStore store,
                                               Context context,
                                               Payee beneficiaryControl) {
    // The repository is returned as the BillFinder type, and its fourth argument is always
    // NoOpListener.getInstance() rather than an injected value.
    return new BeneficiaryRepository(store, context, beneficiaryControl, NoOpListener.getInstance());
  }

  // Falls back to the shared no-op presenter when the feature is not registered.
  @ApplicationScope
  @Provides
  public TransferContracts.TransferPresenter provideDataSource() {
    if (FeatureRegistry.getTransferFeature() != null) {
      return FeatureRegistry.transferFeature.getTransferPresenter();
    } else {
      return EmptyListeners.emptyBeneficiaryListener;
    }
  }

  // Falls back to the shared no-op presenter when the feature is not registered.
  @ApplicationScope
  @Provides
  public ReceiptContracts.ReceiptPresenter provideConfigSource() {
    if (FeatureRegistry.getReceiptFeature() != null) {
      return FeatureRegistry.receiptFeature.getReceiptPresenter();
    } else {
      return EmptyListeners.emptyConfirmListener;
    }
  }
}
