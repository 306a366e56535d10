/*
 * Dagger component under ApplicationScope, built on AppComponent and StatusByFlagModule. It
 * injects the new-beneficiary activity and view model, NewQuavaZaViewModel and
 * AddBillSuccessViewModel. StatusByFlagModule takes a constructor argument, so its instance must
 * be passed in when the component is built.
 */
package com.bridenix.dep.ui;

import app.quavaza.NewQuavaZaViewModel;

import app.beneficiary.details.NewBeneficiaryDetailsViewModel;

import app.di.AppComponent;

import app.di.ApplicationScope;

import com.bridenix.ui.managebeneficiary.NewBeneficiaryDetailsActivity;

import dagger.Component;

import ui.AddBillSuccessViewModel;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = StatusByFlagModule.class
)
public interface NewBeneficiaryComponent {
    void injectNewBeneficiaryDetailsActivity(NewBeneficiaryDetailsActivity target);
    void inject(NewBeneficiaryDetailsViewModel target);
    void injectNewQuavaZaViewModel(NewQuavaZaViewModel target);
    void injectAddBillSuccessViewModel(AddBillSuccessViewModel target);
}
