/*
 * A bill screen contract: a ValidationView that shows a Bill and supplies a Beneficiary.
 */
package app.view;

import app.payment.ValidationView;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public interface BillViews {
    interface BillPlaceholder {

    }

    interface BillCallback extends ValidationView {
        void showBill(Bill bill);
        Beneficiary getBeneficiary();
    }
}
