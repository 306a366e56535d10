/*
 * Declares the component over AppComponent and BillDetailsModule. It injects the bill-details
 * activity and view model, the beneficiary-details activity, and the bills and beneficiaries view
 * models. The last two use their own method names rather than inject overloads.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.bridenix.ui.beneficiaries.BeneficiariesViewModel;

import app.bills.BillsViewModel;
import app.di.AppComponent;
import app.di.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = BillDetailsModule.class
)
public interface UiComponent {
  void inject(BillDetailsActivity activity);

  void inject(BillDetailsViewModel viewModel);

  void inject(BeneficiaryDetailsActivity activity);

  void injectBills(BillsViewModel viewModel);

  void injectBeneficiaries(BeneficiariesViewModel viewModel);
}
