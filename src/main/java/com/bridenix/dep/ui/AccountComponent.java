package com.bridenix.dep.ui;

import app.solrotix.CreditCardPaymentViewModel;

import app.di.AppComponent;

import app.di.ApplicationScope;

import dagger.Component;

import prepaid.PrePaidCardViewModel;

/**
 * Within one component instance, both view models receive the same scoped TopUpView from
 * SolroTixModule.
 */
@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = SolroTixModule.class
)
public interface AccountComponent {
    void inject(CreditCardPaymentViewModel target);
    void injectPrePaidCardViewModel(PrePaidCardViewModel target);
}
