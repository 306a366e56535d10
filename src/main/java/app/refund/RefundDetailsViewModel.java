/*
 * Loads one refund transaction by an id passed in the launching intent and exposes its fields as
 * observable values for a detail screen. Each getter creates its holder on first use, and
 * onFirstResult injects the lookup manager, finds the transaction and writes a value into every
 * holder. Injection has to happen inside onFirstResult before the lookup, because the manager
 * field is empty until then.
 */
package app.refund;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.bills.TransactionItem;
import app.di.AppRegistry;
import app.core2.CurrencyFormatter;
import app.ui.viewmodel.ObservableData;

import com.bridenix.ui.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

public class RefundDetailsViewModel extends BaseViewModel {
    /**
     * Set by the injection call at the start of onFirstResult; it stays null before that call.
     */
    @Inject
    public RefundManager refundManager;
    public ObservableData<Double> amount;
    public ObservableData<String> date;
    public ObservableData<String> billName;
    public ObservableData<String> summary;
    public ObservableData<String> transactionId;
    public ObservableData<String> reference;
    public ObservableData<String> status;

    public RefundDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its holder on first use, so a view that observes early and onFirstResult
     * later still share one instance.
     */
    public ObservableData<String> getBillName() {
        if (billName == null) billName = new ObservableData<>();
        return billName;
    }

    public ObservableData<Double> getAmount() {
        if (amount == null) amount = new ObservableData<>();
        return amount;
    }

    public ObservableData<String> getStatus() {
        if (status == null) status = new ObservableData<>();
        return status;
    }

    public ObservableData<String> getReference() {
        if (reference == null) reference = new ObservableData<>();
        return reference;
    }

    public ObservableData<String> getTransactionId() {
        if (transactionId == null) transactionId = new ObservableData<>();
        return transactionId;
    }

    public ObservableData<String> getSummary() {
        if (summary == null) summary = new ObservableData<>();
        return summary;
    }

    public ObservableData<String> getDate() {
        if (date == null) date = new ObservableData<>();
        return date;
    }

    @Override
    public void onFirstResult(Object result, Intent arguments) {
        // This has to run before the lookup below, since refundManager is only assigned here.
        AppRegistry.getTracker().inject(this);
        // The refund id travels in the intent extra "tag.refund" and is passed unchanged to the
        // manager.
        String refundId = arguments.getStringExtra("tag.refund");
        Transaction transaction = refundManager.findTransaction(refundId);
        // The beneficiary has to be a Bill; any other type makes this cast throw
        // ClassCastException.
        Bill bill = (Bill) transaction.getBeneficiary();
        getReference().setValue(bill.getDetails().getReference());
        getTransactionId().setValue(transaction.getId());
        // Produces a two-digit day, a short month name and a four-digit year, with Locale.US
        // fixing the month names to English whatever the device language is.
        getDate().setValue(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(transaction.getDate()));
        getStatus().setValue(TransactionItem.toStatusLabel(transaction.getStatus()));
        getBillName().setValue(bill.getName());
        getAmount().setValue(transaction.getAmount());
        // The summary holder receives only the currency symbol for the transaction's currency,
        // while the amount above stays a raw Double for the view to format.
        getSummary().setValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()));
    }

    /**
     * This is the lookup contract the view model receives through injection, mapping a refund id
     * to its transaction.
     */
    public interface RefundManager {
        Transaction findTransaction(String refundId);
    }
}
