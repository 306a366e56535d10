/*
 * Wraps one HomeTransaction as a row of the bills list and turns its fields into display strings:
 * an ordinal day with a month abbreviation, a currency symbol, the issuer and details values of
 * its Bill beneficiary, and a status label. The stored Context feeds the formatters. Clicks go to
 * the view model via selectBill(this).
 */
package app.bills;

import android.content.Context;

import com.bridenix.ui.HomeTransaction;

import java.text.SimpleDateFormat;
import java.util.Locale;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;

public class TransactionItem {

    // Reference to the actual transaction data
    public HomeTransaction transaction;
    public Context context;
    public BillsViewModel viewModel;

    public TransactionItem(Context context, HomeTransaction transaction, BillsViewModel viewModel) {
        this.transaction = transaction;
        this.context = context;
        this.viewModel = viewModel;
    }


    public double getAmount() {
        return transaction.getAmount();
    }
    public final Bill getBill() {
        // The cast requires the beneficiary to be a Bill; getBillNumber and getMerchantName both
        // rely on it.
        return (Bill) transaction.getBeneficiary();
    }

    public String getBillNumber() {
        return getBill().getIssuer().getValue();
    }

    public String getCurrency() {
        return CurrencyFormatter.getCurrencySymbol(context, transaction.getCurrency());
    }
    public String getDateText() {
        String dayPart = DateTimeUtils.formatOrdinalDay(context, transaction.getDate());
        // The month is abbreviated in the device's default locale, "Mar" in English for example,
        // and joined to the day part with one space.
        String monthPart = new SimpleDateFormat("MMM", Locale.getDefault())
                .format(transaction.getDate());
        return dayPart + " " + monthPart;
    }
    public boolean isHighlighted() {
        return transaction.isFlagged();
    }
    public String getDescription() {
        return transaction.getTransaction().getDescription();
    }
    public String getMerchantName() {
        return getBill().getDetails().getValue();
    }
    public String getStatusText() {
        return toStatusLabel(transaction.getStatus());
    }

    /**
     * Maps a transaction status to its display label.
     */
    public static String toStatusLabel(Transaction.Status status) {
        if (status == Transaction.Status.PENDING) return "Processing";
        if (status == Transaction.Status.REJECTED) return "Rejected";
        if (status == Transaction.Status.SETTLED) return "Done";
        // Any other status, including null, gives an empty label; == comparison never throws on
        // null.
        return "";
    }


    // Handle item clicks
    public void onItemClick() {
        // Passes itself, so the view model can reach the transaction and its bill.
        viewModel.selectBill(this);
    }
}
