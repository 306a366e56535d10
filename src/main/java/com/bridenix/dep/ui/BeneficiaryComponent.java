/*
 * Dagger component under ApplicationScope that builds on AppComponent and TransferModule's
 * bindings. It injects the beneficiary screens and, through TransferBaseComponent, the transfer
 * form, amount, confirm and success screens.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;

import com.bridenix.ui.beneficiaries.BeneficiariesViewModel;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;

import app.di.AppComponent;

import app.di.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = TransferModule.class
)
public interface BeneficiaryComponent extends TransferBaseComponent {
    void injectBeneficiaries(BeneficiariesViewModel target);
    void inject(BeneficiaryDetailsActivity target);
    void inject(TransferBeneficiariesViewModel target);
}
