package app.bills;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.billpayment.callback.BillPaymentContracts;
import app.billpayment.callback.ConfirmContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.core2.DateTimeUtils;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.ui.viewmodel.ObservableData;
import app.navigation.NavigationTarget;
import app.view.BillListViews;
import app.view.PaymentViews;
import app.view.TransactionViews;

import com.bridenix.dep.ui.BillDetailsModule;
import com.bridenix.dep.ui.UiComponentImpl;
import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.ListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

import org.apache.commons.lang3.StringUtils;

/**
 * Backs the bills screen in two modes: the base class's beneficiary list (normal) and a
 * transaction list (search). Text filtering and reset go to one or the other by mode. Search
 * results are rebuilt from the stored transaction set into items2. Row actions and mode changes
 * start flows through triggers with fixed codes. Flow callbacks update the base list or read and
 * write the selected bill. onFirstResult and onSecondResult inject this object, or a row's view
 * model, before the repository dispatches a result to it.
 */
public class BillsViewModel extends BaseBeneficiariesViewModel<Bill> implements TransferContracts.TransferResultCallback,
    TransferContracts.TransferView, BillPaymentContracts.BillFetchCallback2, BillPaymentContracts.BillSubmitCallback,
    ReceiptContracts.ReceiptActions, ReceiptContracts.ReceiptResultCallback,
    PaymentViews.BillPaymentCallback2, ConfirmContracts.ConfirmDefaults, TransactionViews.TransactionListView,
    BillListViews.BillListCallback, CountryContracts.CountryCallback {
  public static final int MODE_NORMAL = 0;
  public static final int MODE_SEARCH = 1;

  /**
   * Starts at 0, MODE_NORMAL. setMode also accepts other values, which update neither mode flag.
   */
  public int mode;

  public ObservableData<Boolean> normalMode;
  public ObservableData<Boolean> searchMode;
  public ObservableData<String> pendingBillId;
  public ObservableData<List<TransactionItem>> items2;
  public ObservableData<String> selectedBillId;

  /**
   * Replaced wholesale by showTransactions. Search filtering and reset rebuild items2 from this
   * set, in the set's own order.
   */
  public NavigableSet<Transaction> transactions = new TreeSet<>();

  public BillsViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public boolean includeInactive() {
    return false;
  }

  @Override
  public BeneficiaryItem<Bill> createItem(Context context, Bill bill) {
    return new BillItemViewModel(context, bill, this, triggers);
  }

  @Override
  public void filterItems(String query) {
    if (isSearchMode()) {
      TreeSet<Transaction> filtered = new TreeSet<>();
      for (Transaction transaction : transactions) {
        // Every transaction here must carry a Bill, or the cast throws ClassCastException.
        Bill bill = (Bill) transaction.getBeneficiary();
        // The arguments are search term first, then text. For example, query "ELEC" matches the
        // name "Electric Co".
        if (containsIgnoreCase(query, bill.getName())
            || containsIgnoreCase(query, bill.getDetails().getTitle())) {
          filtered.add(transaction);
        }
      }
      // Posts a whole new list built from the matches; the stored set keeps every transaction.
      getItems2().postValue(buildItems(filtered));
    } else {
      super.filterItems(query);
    }
  }

  @Override
  public void resetSearch() {
    if (isSearchMode()) {
      // Rebuilds from the full transaction set, undoing any filter applied in search mode.
      getItems2().postValue(buildItems(transactions));
    } else {
      super.resetSearch();
    }
  }

  @Override
  public void setSelectedForMark(BeneficiaryItem<Bill> item) {
    super.setSelectedForMark(item);
    // Each selection handler records the item in the base class first, then starts the flow for
    // that action with its own code.
    triggers.execute(FlowState.create(37));
  }

  @Override
  public void setSelectedForDelete(BeneficiaryItem<Bill> item) {
    super.setSelectedForDelete(item);
    triggers.execute(FlowState.create(49));
  }

  @Override
  public void setSelectedForEdit(BeneficiaryItem<Bill> item) {
    super.setSelectedForEdit(item);
    triggers.execute(FlowState.create(56));
  }

  @Override
  public void setSelectedForMove(BeneficiaryItem<Bill> item) {
    super.setSelectedForMove(item);
    triggers.execute(FlowState.create(44));
  }

  @Override
  public NavigationTarget findItemAction(String id) {
    // Looks only through items. A bill missing there gets an empty ConfirmDefaults instead of
    // null, which onSecondResult tells apart with instanceof.
    for (ListItem deleg : items.getValue()) {
      if (StringUtils.equals(id, deleg.getItemId())) {
        return deleg;
      }
    }
    return new ConfirmContracts.ConfirmDefaults() {
    };
  }

  @Override
  public void showTransactions(NavigableSet<Transaction> set) {
    // The set is kept by reference and is then shown unfiltered.
    transactions = set;
    getItems2().postValue(buildItems(set));
  }

  @Override
  public void openItem(BeneficiaryItem<Bill> item) {
    getSelectedBillId().setValue(item.getItemId());
  }

  @Override
  public void setBill(Bill bill) {
    onBillUpdated(bill);
  }

  public void onBillUpdated(Bill item) {
    // Starts the same flow code as setSelectedForEdit; the bill argument is not read here.
    triggers.execute(FlowState.create(56));
  }

  /**
   * The bill the flow works on is the one selected in the list.
   */
  @Override
  public void setItems(List<Bill> items) {
    // Hands the loaded bills to the base class's loading path.
    onBeneficiariesLoaded(items);
  }

  @Override
  public Bill getBeneficiary() {
    // getBeneficiary, getBill and getSelectedBeneficiary all return the bill set by
    // onBeneficiaryChosen; resetSelection sets it back to null.
    return getSelected();
  }

  @Override
  public Bill getBill() {
    return getSelected();
  }

  @Override
  public Bill getSelectedBeneficiary() {
    return getSelected();
  }

  /**
   * A flow shows a bill it worked on: its row is redrawn if it is on screen.
   */
  @Override
  public void showBeneficiary(Bill bill) {
    onBeneficiaryChanged(bill);
  }

  /**
   * A biller the add-biller flow saved joins the list.
   */
  @Override
  public void onBeneficiarySaved(Beneficiary beneficiary) {
    onBeneficiaryAdded((Bill) beneficiary);
  }

  @Override
  public void onResult(Bill bill) {
    onBeneficiaryUpdated(bill);
  }

  @Override
  public void onReceiptLoaded(Bill bill) {
    onBeneficiaryChanged(bill);
  }

  @Override
  public void clearReceipt() {
  }

  @Override
  public void onBeneficiaryChosen(Bill bill) {
    selected = bill;
  }

  @Override
  public void resetSelection() {
    selected = null;
  }

  @Override
  public void onFirstResult(Object resultParam, Intent intentParam) {
    // Builds a fresh UI component from the app component plus a BillDetailsModule.
    UiComponentImpl.Builder builder = UiComponentImpl.builder();
    AppComponent appComponent = AppRegistry.getComponent();
    builder.appComponent = appComponent;
    builder.appModule = new BillDetailsModule();
    (AppRegistry.uiComponent = builder.build()).injectBills(this);
    // Dispatch runs after injection, so the result reaches an injected object.
    repository.dispatch(resultParam, this);
  }

  @Override
  public void onSecondResult(Object resultParam, Intent intentParam) {
    // A transfer result reuses the stored component. A result naming a bill goes to that bill's
    // row view model. Any other result rebuilds the component as onFirstResult does.
    if (intentParam.getBooleanExtra("transfer", false)) {
      AppRegistry.getUiComponent().injectBills(this);
      repository.dispatch(resultParam, this);
    } else if (intentParam.getStringExtra("bill.id") != null) {
      String billId = intentParam.getStringExtra("bill.id");
      NavigationTarget target = findItemAction(billId);
      if (!(target instanceof BillItemViewModel)) {
        // The row may be hidden by the current filter, so look in the full list.
        for (ListItem item : allItems) {
          if (StringUtils.equals(billId, item.getItemId())) {
            target = item;
            break;
          }
        }
      }
      // If neither list holds the id, target is still the empty ConfirmDefaults from
      // findItemAction and this cast throws ClassCastException.
      BillItemViewModel billItemViewModel = (BillItemViewModel) target;
      // Injects the row's flow before dispatch, so that row's cancelFlow can abort it afterwards.
      billItemViewModel.register();
      repository.dispatch(resultParam, billItemViewModel);
    } else {
      UiComponentImpl.Builder builder = UiComponentImpl.builder();
      AppComponent appComponent = AppRegistry.getComponent();
      builder.appComponent = appComponent;
      builder.appModule = new BillDetailsModule();
      (AppRegistry.uiComponent = builder.build()).injectBills(this);
      repository.dispatch(resultParam, this);
    }
  }

  @Override
  public void cancelPending() {
    super.cancelPending();
    // Also aborts every bill row's flow, not only what the base class cancels.
    cancelBillFlows();
  }

  public void showRefresh() {
    triggers.execute(FlowState.create(63));
  }

  public void showAddBill() {
    triggers.execute(FlowState.create(54));
  }

  public void selectBill(TransactionItem item) {
    // Publishes the transaction's id, not its bill's id.
    getPendingBillId().setValue(item.transaction.getId());
  }

  public void setMode(int mode) {
    this.mode = mode;
    if (mode == MODE_NORMAL) {
      getNormalMode().setValue(Boolean.TRUE);
      getSearchMode().setValue(Boolean.FALSE);
      triggers.execute(FlowState.create(29));
    } else if (MODE_SEARCH == mode) {
      // Row flows are aborted before the mode flags flip to search.
      cancelBillFlows();
      getNormalMode().setValue(Boolean.FALSE);
      getSearchMode().setValue(Boolean.TRUE);
      triggers.execute(FlowState.create(59));
    }
  }

  public ObservableData<String> getPendingBillId() {
    if (pendingBillId == null) {
      pendingBillId = new ObservableData<>();
    }
    return pendingBillId;
  }

  public ObservableData<String> getSelectedBillId() {
    if (selectedBillId == null) {
      selectedBillId = new ObservableData<>();
    }
    return selectedBillId;
  }

  public final boolean containsIgnoreCase(String search, String in) {
    // A null text acts as empty. Both sides are lowercased with the default locale, so "Water"
    // contains "WAT".
    if (in == null) in = "";
    in = in.toLowerCase();
    return in.contains(search.toLowerCase());
  }

  // Groups transactions by day; only the first transaction of each day shows the date.
  public final List<TransactionItem> buildItems(NavigableSet<Transaction> list) {
    List<TransactionItem> result = new ArrayList<>();

    // The starting group is the start of the day 24 hours from now. It is replaced at the first
    // transaction, because result is empty then.
    long millis = System.currentTimeMillis();
    Date date = new Date(millis + 86400000);

    HomeTransaction currentDateGroup = new HomeTransaction(DateTimeUtils.dayStart(date));

    long currentDate = DateTimeUtils.today().getTime();

    for (Transaction tran : list) {
      boolean showDate = false;
      Date date1 = DateTimeUtils.dayStart(tran.getDate());

      HomeTransaction item;
      // Transactions on days A, A, B in iteration order give date flags true, false, true. The
      // second A is also added to the first A group. Grouping works only when same-day
      // transactions are next to each other in the set's order.
      if (result.size() <= 0 || currentDate != date1.getTime()) {
        item = new HomeTransaction(tran, true);
        currentDate = date1.getTime();
        currentDateGroup = item;
      } else {
        item = new HomeTransaction(tran, showDate);
        currentDateGroup.addTransaction(tran);
      }

      // Each transaction gets its own row, whether it opens a day or not; this view model is
      // passed as the row's callback.
      final TransactionItem transItem = new TransactionItem(getAppContext(), item, this);
      result.add(transItem);
    }
    return result;
  }

  public final boolean isSearchMode() {
    return MODE_SEARCH == mode;
  }

  public final void cancelBillFlows() {
    // Walks allItems rather than items, so rows the filter hides also get cancelled.
    List<ListItem> actionItems = allItems;
    for (ListItem item : actionItems) {
      if (item instanceof BillItemViewModel) {
        BillItemViewModel billItem = (BillItemViewModel) item;
        billItem.cancelFlow();
      }
    }
  }

  /**
   * This getter and the others for observable fields create them on first use, so observers and
   * writers always get the same non-null instance.
   */
  public ObservableData<Boolean> getNormalMode() {
    if (normalMode == null) {
      normalMode = new ObservableData<>();
    }
    return normalMode;
  }

  public ObservableData<Boolean> getSearchMode() {
    if (searchMode == null) {
      searchMode = new ObservableData<>();
    }
    return searchMode;
  }

  public ObservableData<List<TransactionItem>> getItems2() {
    if (items2 == null) {
      items2 = new ObservableData<>();
    }
    return items2;
  }
}
