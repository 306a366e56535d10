package ui.history;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.core.CountryRegistry;

import com.selmelor.dralerel.model.DfLineItem;
import com.bridenix.ui.base.BaseViewModel;

import transactions.TransactionItem;

import java.util.List;

public class TransactionDetailViewModel extends BaseViewModel
{

    public DfLineItem transaction;
    public d0_2<String> merchant;
    public d0_2<String> reference;
    public d0_2<List<TransactionItem>> installments;
    public d0_2<String> statusText;
    public d0_2<String> currency;
    public d0_2<Double> amount;
    public d0_2<String> date;
    public d0_2<Integer> count;

    public TransactionDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent extras) {
        // Looks up the entry named by the "tag.transaction" extra. Extras must be non-null. When
        // nothing is found, every holder stays unset.
        transaction = CountryRegistry.getInstance().findCountryById(extras.getStringExtra("tag.transaction"));
        if(transaction != null) populateDetails();
    }

    /**
     * Each getter creates its holder on first use, so callers never get null.
     */
    public d0_2<Integer> getCount() {
        if (count == null)
            count = new d0_2<>();
        return count;
    }

    public d0_2<Double> getAmount() {
        if (amount == null)
            amount = new d0_2<>();
        return amount;
    }

    public d0_2<String> getDate() {
        if (date == null)
            date = new d0_2<>();
        return date;
    }

    /**
     * Requires transaction to be non-null. The getters are used instead of the fields so each
     * holder exists before it is written.
     */
    public void populateDetails()
    {
        getMerchant().o(transaction.getDescription());
        getDate().o(transaction.getFormattedCurrency());
        getAmount().o(transaction.getAmount());

        getReference().o(transaction.getTag());
        getCurrency().o(transaction.getCategoryCode());

        // With no items, the installments holder keeps whatever value it had before.
        if(transaction.getItems() != null)
            getInstallments().o(transaction.getItems());
    }

    public d0_2<String> getCurrency() {
        if (currency == null)
            currency = new d0_2<>();
        return currency;
    }

    public d0_2<List<TransactionItem>> getInstallments() {
        if (installments == null)
            installments = new d0_2<>();
        return installments;
    }

    public d0_2<String> getMerchant() {
        if (merchant == null)
            merchant = new d0_2<>();
        return merchant;
    }

    public d0_2<String> getReference() {
        if (reference == null)
            reference = new d0_2<>();
        return reference;
    }

    public d0_2<String> getStatusText() {
        if (statusText == null)
            statusText = new d0_2<>();
        return statusText;
    }
}
