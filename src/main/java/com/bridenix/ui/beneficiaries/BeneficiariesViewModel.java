/*
 * Holds the beneficiary list state for BeneficiariesActivity and reacts to the flows that act on
 * one beneficiary. Each setSelectedFor... method records the item in the base class and then
 * starts a flow by executing a FlowState on triggers. Results come back as saved, changed or
 * deleted beneficiaries and reach the list through the base class's onBeneficiary... methods. The
 * intent kept in step by onSecondResult decides whether a returned beneficiary is removed or
 * redrawn. A delete that comes while no delayed refresh is running queues a refresh, and
 * onResumeRefresh runs it on a new thread after 100 ms.
 */
package com.bridenix.ui.beneficiaries;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import com.bridenix.dep.ui.BillDetailsModule;
import com.bridenix.dep.ui.MainComponentImpl;
import com.bridenix.dep.ui.TransferModule;
import com.bridenix.dep.ui.UiComponentImpl;
import com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;

import lib.ibm.model.Beneficiary;

import app.core2.ApiRequestTracker;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.billpayment.callback.BillPaymentContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.TransferContracts;
import app.view.BeneficiaryListViews;
import app.view.BeneficiaryViews;
import app.view.PaymentViews;

public class BeneficiariesViewModel extends BaseBeneficiariesViewModel<Beneficiary> implements BeneficiaryViews.BeneficiarySource, BeneficiaryListViews.BeneficiaryListView,
      CountryContracts.CountryLoadCallback<Beneficiary>, PaymentViews.PaymentCallback<Beneficiary>,
      BillPaymentContracts.BillFetchCallback<Beneficiary>, TransferContracts.TransferDataView<Beneficiary> {

   /** True while a delayed refresh is running. */
   public boolean refreshing;
   /** Set when a delete waits for onResumeRefresh to refresh. */
   public boolean refreshQueued;
   /** The tracked API operation; a delete starts with none tracked. */
   public ApiRequestTracker actionState = ApiRequestTracker.getInstance();
   /** The intent the screen was last opened with: its extras tell which step it serves (delete, alias, ...). */
   public Intent step;

   public BeneficiariesViewModel(@NonNull Application application) {
      super(application);
   }

   @Override
   public boolean includeInactive() {
      // Inactive beneficiaries stay in the list, and getOpacity gives their rows 0.4.
      return true;
   }

   @Override
   public void setSelectedForToggle(BeneficiaryItem<Beneficiary> item) {
      super.setSelectedForToggle(item);
      triggers.execute(FlowState.of(34));
   }

   @Override
   public void setSelectedForMove(BeneficiaryItem<Beneficiary> item) {
      super.setSelectedForMove(item);
      triggers.execute(FlowState.of(43));
   }

   @Override
   public void setSelectedForEdit(BeneficiaryItem<Beneficiary> item) {
      super.setSelectedForEdit(item);
      triggers.execute(FlowState.of(52));
   }

   @Override
   public void setSelectedForMark(BeneficiaryItem<Beneficiary> item) {
      super.setSelectedForMark(item);
      triggers.execute(FlowState.of(35));
   }

   @Override
   public void setSelectedForDelete(BeneficiaryItem<Beneficiary> item) {
      super.setSelectedForDelete(item);

      // The tracker is reset before the refresh choice below.
      actionState.reset();

      // While a delayed refresh is running, the refresh flow is triggered again at once and
      // pendingRefresh marks this. Otherwise refreshQueued defers it to the next onResumeRefresh.
      if (refreshing) {
         pendingRefresh = true;
         triggers.execute(FlowState.of(47));
      } else {
         pendingRefresh = false;
         refreshQueued  = true;
      }
   }

   @Override
   public void setItems(List<Beneficiary> items) {
      onBeneficiariesLoaded(items);
   }

   /** A beneficiary the add flow saved joins the list (or, listed already, is shown anew). */
   @Override
   public void onBeneficiarySaved(Beneficiary beneficiary) {
      // An id already in itemsById means the saved beneficiary is listed already, so its row is
      // updated instead of being added a second time.
      if (itemsById.containsKey(beneficiary.getId())) {
         onBeneficiaryChanged(beneficiary);
      } else {
         onBeneficiaryAdded(beneficiary);
      }
   }

   @Override
   public Beneficiary getBeneficiary() {
      return getSelected();
   }

   /** The beneficiary the row's menu picked, for the flow that gives it a nickname. */
   @Override
   public Beneficiary getSelectedBeneficiary() {
      return getSelected();
   }

   /** A beneficiary the flow removed leaves the list; one it changed is shown anew. */
   @Override
   public void showBeneficiary(Beneficiary beneficiary) {
      // A null step or an absent extra counts as false, so the beneficiary is redrawn, not
      // removed.
      if (step != null && step.getBooleanExtra(BeneficiariesActivity.DELETE_KEY, false)) {
         onBeneficiaryDeleted(beneficiary);
      } else {
         onBeneficiaryChanged(beneficiary);
      }
   }

   @Override
   public void onResult(Beneficiary beneficiary) {
      showBeneficiary(beneficiary);
   }

   @Override
   public void openItem(BeneficiaryItem item) {
      triggers.execute(FlowState.of(42));
   }

   @Override
   public void onResumeRefresh() {
      // refreshQueued is cleared before the thread starts, so a later resume does not start a
      // second thread. refreshing stays true until refreshAfterDelay ends.
      if (refreshQueued) {
         refreshQueued = false;
         refreshing    = true;
         new Thread(this::refreshAfterDelay).start();
      }
   }

   private void refreshAfterDelay () {
      try {
         Thread.sleep(100);
      } catch (InterruptedException e) {
         // interruption only shortens the delay
      }
      // The refresh flow runs on this background thread, and refreshing drops back to false only
      // after it has been triggered.
      triggers.execute(FlowState.of(47));
      refreshing = false;
   }

   @Override
   public void onFirstResult(Object data, Intent intent) {
      // Builds a UI component with BillDetailsModule, stores it in AppRegistry.beneficiaryToaster
      // and injects this view model into it before the repository dispatches the data back here.
      UiComponentImpl.Builder builder = UiComponentImpl.builder();
      builder.appComponent = AppRegistry.getComponent();
      builder.appModule = new BillDetailsModule();
      AppRegistry.beneficiaryToaster = builder.build();
      AppRegistry.beneficiaryToaster.injectBeneficiaries(this);
      repository.dispatch(data, this);
   }

   @Override
   public void onSecondResult(Object data, Intent intent) {
      // step is stored first, so a later showBeneficiary sees this intent's delete flag.
      step = intent;
      // Without the transfer extra, the bill-details component is built as in onFirstResult. With
      // it, a MainComponentImpl with TransferModule is built and stored as both transferHelper and
      // loginHelper.
      if (!intent.getBooleanExtra(BeneficiariesActivity.TRANSFER_KEY, false)) {
         UiComponentImpl.Builder builder = UiComponentImpl.builder();
         builder.appComponent = AppRegistry.getComponent();
         builder.appModule = new BillDetailsModule();
         AppRegistry.beneficiaryToaster = builder.build();
         AppRegistry.beneficiaryToaster.injectBeneficiaries(this);
      } else {
         MainComponentImpl.Builder builder = MainComponentImpl.builder();
         builder.appComponent = AppRegistry.getComponent();
         builder.transferModule = new TransferModule();
         AppRegistry.transferHelper = AppRegistry.loginHelper = builder.build();
         AppRegistry.loginHelper.injectBeneficiaries(this);
      }

      repository.dispatch(data, this);
   }

   @Override
   public BeneficiaryItem<Beneficiary> createItem(Context context, Beneficiary beneficiary) {
      // Items are built as BeneficiariesItem, which BeneficiariesAdapter.bindItem casts to.
      return new BeneficiariesItem(context, beneficiary, this);
   }
}
