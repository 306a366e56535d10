/*
 * Holds an applicant's cash-use answers for Gson to map to the keys in each @SerializedName:
 * average monthly spend, average transactions, a cash-transaction consent flag and a
 * cash-transaction percentage.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class CashTransactionInfo {
    @SerializedName("avgSpendPerMonth")
    public double avgSpendPerMonth;
    /**
     * The transaction count and the percentage are Strings, so no numeric range is checked. The
     * spend and the consent flag are primitives and serialize as 0.0 and false when unset.
     */
    @SerializedName("avgTransactions")
    public String avgTransactions;
    @SerializedName("cashTrxConsent")
    public boolean cashTrxConsent;
    @SerializedName("cashTrxPercentage")
    public String cashTrxPercentage;


    public double getAvgSpendPerMonth() {
        return avgSpendPerMonth;
    }

    public void setAvgSpendPerMonth(double avgSpendPerMonth) {
        this.avgSpendPerMonth = avgSpendPerMonth;
    }

    public String getAvgTransactions() {
        return avgTransactions;
    }

    public void setAvgTransactions(String avgTransactions) {
        this.avgTransactions = avgTransactions;
    }

    public boolean isCashTrxConsent() {
        return cashTrxConsent;
    }

    public void setCashTrxConsent(boolean cashTrxConsent) {
        this.cashTrxConsent = cashTrxConsent;
    }

    public String getCashTrxPercentage() {
        return cashTrxPercentage;
    }

    public void setCashTrxPercentage(String cashTrxPercentage) {
        this.cashTrxPercentage = cashTrxPercentage;
    }
}
