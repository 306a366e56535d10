/*
 * Exposes the fields of one line item to a detail screen as lazily created LiveData. onFirstResult
 * reads an id from the intent extra "tag.transaction" and looks it up in the registry. When an
 * item is found, populateDetails posts its description, tag, amount, category, formatted currency
 * and item list. Each getter creates its LiveData on first call, so observers and populateDetails
 * share one instance whichever of them asks first.
 */
package ui.history;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.CountryRegistry;

import com.selmelor.dralerel.model.DfLineItem;
import com.bridenix.ui.base.BaseViewModel;

import transactions.TransactionItem;

import java.util.List;

public class TransactionDetailViewModel extends BaseViewModel
{

    public DfLineItem transaction;
    public MutableLiveData<String> merchant;
    public MutableLiveData<String> reference;
    public MutableLiveData<List<TransactionItem>> installments;
    public MutableLiveData<String> statusText;
    public MutableLiveData<String> currency;
    public MutableLiveData<String> category;
    public MutableLiveData<Double> amount;
    public MutableLiveData<String> date;
    public MutableLiveData<Integer> count;

    public TransactionDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent extras) {
        transaction = CountryRegistry.getInstance().findCountryById(extras.getStringExtra("tag.transaction"));
        // A failed lookup posts nothing, so observers keep any earlier values or see none.
        if(transaction != null) populateDetails();
    }

    public MutableLiveData<Integer> getCount() {
        if (count == null)
            count = new MutableLiveData<>();
        return count;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null)
            amount = new MutableLiveData<>();
        return amount;
    }

    public MutableLiveData<String> getDate() {
        if (date == null)
            date = new MutableLiveData<>();
        return date;
    }

    /**
     * Requires transaction to be non-null. postValue lets this run off the main thread, and
     * observers get the values later on the main thread. The same tag is posted as both date and
     * reference.
     */
    public void populateDetails()
    {
        getMerchant().postValue(transaction.getDescription());
        getDate().postValue(transaction.getTag());
        getAmount().postValue(transaction.getAmount());

        getReference().postValue(transaction.getTag());
        getCategory().postValue(transaction.getCategoryCode());
        getCurrency().postValue(transaction.getFormattedCurrency());

        // A null item list leaves installments unposted rather than posting null to its observers.
        if(transaction.getItems() != null)
            getInstallments().postValue(transaction.getItems());
    }

    public MutableLiveData<String> getCategory() {
        if (category == null)
            category = new MutableLiveData<>();
        return category;
    }

    public MutableLiveData<String> getCurrency() {
        if (currency == null)
            currency = new MutableLiveData<>();
        return currency;
    }

    public MutableLiveData<List<TransactionItem>> getInstallments() {
        if (installments == null)
            installments = new MutableLiveData<>();
        return installments;
    }

    public MutableLiveData<String> getMerchant() {
        if (merchant == null)
            merchant = new MutableLiveData<>();
        return merchant;
    }

    public MutableLiveData<String> getReference() {
        if (reference == null)
            reference = new MutableLiveData<>();
        return reference;
    }

    public MutableLiveData<String> getStatusText() {
        if (statusText == null)
            statusText = new MutableLiveData<>();
        return statusText;
    }
}
