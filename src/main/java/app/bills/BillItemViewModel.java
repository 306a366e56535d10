/*
 * Wraps one Bill as a list row and exposes the strings the adapter shows. It also drives a
 * per-bill flow whose progress comes back through the ConfirmDefaults callbacks. onStart2, onStop2
 * and onError2 update the shared loading and failureCount state and post this item to its live
 * data. sendAction and isCompleted read that same state. register must run before cancelFlow can
 * abort anything, because it is what injects flow.
 */
package app.bills;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.billpayment.callback.ConfirmContracts;
import app.core2.BillUtils;
import app.core2.CurrencyFormatter;
import app.di.AppRegistry;
import app.flow2.FlowState;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.model.Bill;

import org.apache.commons.lang3.StringUtils;

public class BillItemViewModel extends BeneficiaryItem<Bill> implements ConfirmContracts.ConfirmDefaults {

  /**
   * Null until register injects it; cancelFlow checks for that.
   */
  @Inject
  public ConfirmContracts.AbortableAction flow;

  /**
   * Set from the constructor; BillsViewModel passes its own triggers.
   */
  public UseCase2<FlowState> useCase;

  public boolean loading;
  /**
   * Raised by each onError2 and never reset in this class. At 2, sendAction stops starting flows
   * and isCompleted turns true.
   */
  public int failureCount;

  public MutableLiveData<BillItemViewModel> liveData;


  public BillItemViewModel(Context context, Bill bill, BillsViewModel viewModel, UseCase2<FlowState> triggers) {
    super(context, bill, viewModel);
    useCase = triggers;
  }

  public double getAmount() {
    return getBill().getAmountRange().getValue();
  }

  public void sendAction() {
    // Starts a flow only for a non-autopay bill that is idle and has failed fewer than 2 times.
    // With failureCount 2 nothing is executed.
    if (!getBill().isAutoPay() && !isLoading() && getFailureCount() < 2) {
      String id = getBill().getId();
      // The bill id goes both into the state and as the second argument of execute.
      useCase.execute(FlowState.createForBill(61, id), id);
    }
  }

  public boolean isCompleted() {
    // Exactly 2 failures count as done, matching the limit in sendAction.
    return getBill().isAutoPay() || getFailureCount() == 2;
  }

  public void cancelFlow() {
    if (flow != null) flow.abort();
  }

  public MutableLiveData<BillItemViewModel> getLiveData() {
    // Created lazily. onBillUpdated and the flow callbacks also go through this getter, so they
    // work before the row is bound.
    if (liveData == null) {
      liveData = new MutableLiveData<>();
    }
    return liveData;
  }

  @Override
  public void setBill(Bill bill) {
    // Does not keep the bill here; it only notifies observers through onBillUpdated.
    onBillUpdated(bill);
  }

  public void onBillUpdated(Bill item) {
    // postValue may be called off the main thread. Several posts before delivery collapse into
    // one, carrying this item.
    getLiveData().postValue(this);
  }

  @Override
  public String getHeader() {
    return context.getString(AppResources.StringRes.bill_label);
  }

  @Override
  public void onError2(Exception exception) {
    // Clearing loading lets the next bind retry, until failureCount reaches 2.
    loading = false;
    failureCount++;
    getLiveData().postValue(this);
  }

  @Override
  public void onStart2() {
    // While loading is true, sendAction will not start a second run for this bill.
    loading = true;
    getLiveData().postValue(this);
  }

  @Override
  public void onStop2() {
    loading = false;
    getLiveData().postValue(this);
  }

  public String getDisplayName() {
    // StringUtils.isEmpty treats null and "" alike, so either falls back to the bill's name.
    return StringUtils.isEmpty(getBill().getNickname()) ? getBill().getName() : getBill().getNickname();
  }

  public String getCurrencySymbol() {
    return CurrencyFormatter.getCurrencySymbol(context, getBill().getCurrency());
  }

  public String getSubtitle() {
    // The char and String concatenation yields " - ". For example, number "123", nickname "Home"
    // and name "Power" give "123 - Power". Without a nickname the result is just "123".
    return getBill().getNumber() + (StringUtils.isNotEmpty(getBill().getNickname()) ? ' ' + "-" + ' ' + getBill().getName() : "");
  }

  public String getStatusText() {
    return BillUtils.getStatusLabel(context, getBill().getStatus());
  }

  public Uri getLogoUri() {
    String value = getBill().getLogo().getUrl();
    // Uri.parse rejects null, so a missing logo URL becomes an empty Uri.
    return Uri.parse(value == null ? "" : value);
  }

  public void register() {
    // Uses the component kept for this item's id to fill flow.
    AppRegistry.getBillComponent(getItemId()).injectBillItem(this);
  }

  public final boolean isLoading() {
    return loading;
  }

  public final int getFailureCount() {
    return failureCount;
  }

  @Override
  public Bill getBill() {
    return getBeneficiary();
  }
}
