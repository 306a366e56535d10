/*
 * Two ValidationView contracts for a Beneficiary: one screen supplies a beneficiary on request,
 * and the other is given one to show or update.
 */
package app.view;

import app.payment.ValidationView;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryViews {
    interface BeneficiarySource extends ValidationView {
        Beneficiary getBeneficiary();
    }

    interface BeneficiaryCallback extends ValidationView {
        void showBeneficiary(Beneficiary beneficiary);
        void updateBeneficiary(Beneficiary beneficiary);

    }
}
