/*
 * Wraps one Transaction as a home list row that can gather further transactions into the same row.
 * Most getters forward to the wrapped transaction. The debit total comes from an attached
 * TransactionGroup when one is set, and otherwise from summing the gathered list. The date-only
 * constructors build a flagged placeholder row around an empty transaction.
 */
package com.bridenix.ui;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Merchant;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public class HomeTransaction {

    /**
     * 1.0 from the date-only constructor and 0 from the constructor without a weight.
     */
    public float weight;
    public Transaction transaction;
    /**
     * Holds the primary transaction after most constructors. The copy constructor shares the
     * source's list object, so adding to one row adds to both.
     */
    public List<Transaction> transactions = new ArrayList<>();
    /**
     * Returned by getPosition. Only the copy constructor and setPageSize set it.
     */
    public int pageSize;
    /**
     * Group this row belongs to. When set, its debit amount replaces the summed total.
     */
    public TransactionGroup params;

    public HomeTransaction(Date date) {
        this(1.0F, date);
    }

    // Placeholder entry backed by an empty transaction that only carries a date
    public HomeTransaction(float weight, Date date) {
        // The empty transaction returns null for most fields, a new Merchant as beneficiary, an
        // empty category and zero amounts. Callers reading type, currency or account get null.
        this(weight, new Transaction() {

            @Override
            public String getId() {
                return null;
            }

            @Override
            public String getDescription() {
                return null;
            }

            @Override
            public OwnAccount getAccount() {
                return null;
            }

            @Override
            public Beneficiary getBeneficiary() {
                return new Merchant();
            }

            @Override
            public double getAmount() {
                return 0;
            }

            @Override
            public Type getType() {
                return null;
            }

            @Override
            public Date getDate() {
                return date;
            }

            @Override
            public double getRunningBalance() {
                return 0;
            }

            @Override
            public int getSequence() {
                return 0;
            }

            @Override
            public Currency getCurrency() {
                return null;
            }

            @Override
            public String getCategory() {
                return "";
            }

            @Override
            public int compareTo(@NonNull Transaction o) {
                // Compares equal to every transaction, including ones with other dates.
                return 0;
            }

            @Override
            public Transaction.Status getStatus() {
                return null;
            }

            @Override
            public void setStatus(Transaction.Status status) {
            }

            @Override
            public String getNote() {
                return null;
            }

            @Override
            public void setNote(String note) {
            }

            @Override
            public String getReference() {
                return null;
            }

            @Override
            public Address getAddress() {
                return null;
            }

            @Override
            public void setCategory(String note) {
            }

            @Override
            public PaymentPlan getPaymentPlan() {
                return null;
            }

            @Override
            public void setPaymentPlan(PaymentPlan paymentPlan) {

            }
        }, true);
    }

    public HomeTransaction(float weight, Transaction transaction, boolean flagged) {
        this.weight = weight;
        this.transaction = transaction;
        this.flagged = flagged;
        // The primary transaction is also the list's first entry, so the count starts at 1.
        transactions.add(transaction);
    }
    /**
     * Takes the primary transaction and the same list object, not a copy. params stays null and
     * the row is always flagged.
     */
    public HomeTransaction(float weight, HomeTransaction trans, int pageSize) {
        this.weight = weight;
        this.transaction = trans.transaction;
        this.transactions = trans.transactions;
        this.pageSize = pageSize;
        this.flagged = true;
    }

    /**
     * The weight stays at its default of 0.
     */
    public HomeTransaction(Transaction transaction, boolean flagged) {
        this.transaction = transaction;
        this.flagged = flagged;
        transactions.add(transaction);
    }

    /**
     * True for placeholder and copied rows; otherwise it comes from the constructor argument or
     * setFlagged.
     */
    public boolean flagged;

    public void addTransaction(Transaction transaction) {
        this.transactions.add(transaction);
    }

    public OwnAccount getOwnAccount() {
        return transaction.getAccount();
    }

    public String getReference() {
        // Returns the transaction's category string.
        return transaction.getCategory();
    }

    public Currency getCurrency() {
        return transaction.getCurrency();
    }

    public Date getDate() {
        return transaction.getDate();
    }

    public Beneficiary getBeneficiary() {
        return transaction.getBeneficiary();
    }

    public int getPosition() {
        // Reports pageSize as the position.
        return pageSize;
    }

    public int getCardWidth(Resources res) {
        return res.getDimensionPixelSize(R.dimen.home_transaction_card_width);
    }

    public boolean isEmpty() {
        // False for every row, placeholders included.
        return false;
    }

    public double getAmount() {
        return transaction.getAmount();
    }

    public double getTotalCharge() {
        // Reports the wrapped transaction's running balance.
        return transaction.getRunningBalance();
    }
    public double getDebitTotal() {
        // Without a group, sums the DEBIT amounts only. For example, debits of 10 and 5 plus a
        // credit of 20 give 15. A null type counts as non-debit, so a placeholder adds 0.
        if(params != null) {
            return params.getDebitAmount();
        } else {
            double total = 0;

            for (Transaction transaction : transactions) {
                total += (transaction.getType() == Transaction.Type.DEBIT ? transaction.getAmount() : 0);
            }

            return total;
        }
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }


    public String getId() {
        return transaction.getId();
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Transaction.Status getStatus() {
        return transaction.getStatus();
    }

    /**
     * Text shown beside a settled status; set by whoever builds the row.
     */
    public String statusDetail;

    public String getStatusDetail() {
        return statusDetail;
    }

    public Date getDisplayDate() {
        // Same value as getDate.
        return getDate();
    }

    public Transaction.Type getType() {
        return transaction.getType();
    }

    public int getTransactionCount() {
        // Includes the primary transaction.
        return transactions.size();
    }

    public TransactionGroup getParent() {
        return params;
    }

    public void setParams(TransactionGroup params) {
        this.params = params;
    }
}
