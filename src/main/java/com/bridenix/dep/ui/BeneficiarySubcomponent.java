/*
 * Declares a Dagger subcomponent with two member-injection entry points, one for the beneficiary
 * details activity and one for the bill details view model.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import dagger.Subcomponent;

@Subcomponent
public interface BeneficiarySubcomponent {

    void injectBeneficiaryDetails(BeneficiaryDetailsActivity beneficiaryDetailsActivity);

    void injectBillDetails(BillDetailsViewModel ledgerListActivity);

}
