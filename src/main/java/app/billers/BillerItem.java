package app.billers;

import lib.ibm.model.Bill;

public class BillerItem {

    /**
     * The details of the biller.
     */
    public Bill.BillIssuer bill;

    /**
     * Whether this is the first biller listed for its category.
     */
    public boolean first;

    public BillerItem() {
    }

    public BillerItem(Bill.BillIssuer bill) {
        this.bill = bill;
    }

    public Bill.BillIssuer getBill() {
        return bill;
    }

    public boolean isFirst() {
        return first;
    }

    /**
     * filterBillers matches the query against this same type string.
     */
    public String getDisplayName() {
        return bill.getType();
    }


}
