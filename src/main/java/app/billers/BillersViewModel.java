package app.billers;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.ui.viewmodel.ObservableData;

import app.di.AppRegistry;

import billpay.contract.BillPayContract;

import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Bill;

/**
 * allBills keeps every loaded issuer; filteredBills is rebuilt from it on each filter and is the
 * list the screen shows.
 */
public class BillersViewModel extends BaseViewModel implements BillPayContract.BillSelectionView
{

    /**
     * Flag indicates whether the items loaded have any records or not
     */
    public ObservableData<Boolean> hasBillersData;


    @Inject
    public BillPayContract.BillPaymentView flow;

    /**
     * Holds the billers to display.
     */

    public ObservableData<List<BillerItem>> billerItemsData;

    public ObservableData<String> titleData;
    public final List<Bill.BillIssuer> allBills = new ArrayList<>();
    /**
     * The billers matching the current filter.
     */
    public List<BillerItem> filteredBills=new ArrayList<>();

    /**
     * Flag indicating whether the filtered list is empty.
     */

    public ObservableData<Boolean> emptyStateData;
    /**
     * Class constructor.
     *
     * @param application The application
     */
    public BillersViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result,Intent data) {
        AppRegistry.getLockManager().register(this);
        repository.dispatch(result, this);

    }

    /**
     * Passes the selected biller to the flow.
     *
     * @param position The position of the biller item that was clicked
     */
    public void payBiller(int position) {

        // position indexes filteredBills, so it must come from the list currently shown, not from
        // allBills.
        flow.showBillItem(filteredBills.get(position).getBill());
    }


    @Override
    public void showIssuers(Bill.BillCategory category, List<Bill.BillIssuer> issuers) {
        getTitleData().setValue(category.getName3());
        // Replaces the full list and resets the shown list to every issuer.
        allBills.clear();

        allBills.addAll(issuers);
        filteredBills.clear();
        for (Bill.BillIssuer item : issuers) {
            filteredBills.add(new BillerItem(item));
}
        // The value posted is the filteredBills instance itself, so a holder of that list sees
        // each clear and refill in place; observers are told only through this call.
        getBillerItemsData().setValue(filteredBills);
    }

    @Override
    public void cancelPending() {

        flow.attachListener(this);
    }
    /**
     * Filters the list of billers based on the search query.
     *
     * @param query The search text to filter the billers by
     */
    public void filterBillers(String query) {

        // Rebuilt from allBills each time, so filters never stack.
        filteredBills.clear();



        for (int i = 0; i < allBills.size(); i++) {
            // Both sides are lowercased so matching ignores case; only the query is trimmed. An
            // empty or blank query matches every biller, since every string contains "".
            String type=allBills.get(i).getType().toLowerCase();
            // query must not be null.
            if (type.contains(query.trim().toLowerCase())) {
                filteredBills.add(new BillerItem(allBills.get(i)));
            }
        }

        getBillerItemsData().setValue(filteredBills);
        // All three flags come from one count: emptyState is the inverse of the other two.
        getEmptyStateData().setValue(filteredBills.size() == 0);
        getHasBillersData().setValue(filteredBills.size() > 0);
        getHasItemsData().setValue(filteredBills.size() > 0);
    }
    /**
     * Gets the flag holding whether the list has items or not.
     *
     * @return the flag indicating whether the filtered list has items or not
     */
    public ObservableData<Boolean> getHasItemsData() {
        // Fields stay null until their getter is first called, so read them through getters.
        if (hasItemsData == null) {
            hasItemsData = new ObservableData<>();
        }

        return hasItemsData;
    }

    public ObservableData<List<BillerItem>> getBillerItemsData() {
        if (billerItemsData == null) {
            billerItemsData = new ObservableData<>();
        }

        return billerItemsData;
    }

    public ObservableData<String> getTitleData() {
        if (titleData == null) {
            titleData = new ObservableData<>();
        }

        return titleData;
    }

    public ObservableData<Boolean> hasItemsData;

    /**
     * Flag indicates whether the items loaded have any records or not
     */

    public ObservableData<Boolean> getHasBillersData() {
        if (hasBillersData == null) {
            hasBillersData = new ObservableData<>();
        }

        return hasBillersData;
    }
    public ObservableData<Boolean> getEmptyStateData() {
        if (emptyStateData == null) {
            emptyStateData = new ObservableData<>();
        }

        return emptyStateData;
    }
}
