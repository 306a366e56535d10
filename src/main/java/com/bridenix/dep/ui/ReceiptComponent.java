package com.bridenix.dep.ui;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import webpayment.WebPaymentViewModel;

/**
 * Scoped bindings from SolroTixWebPaymentModule are shared by everything injected through one instance.
 */
@ApplicationScope
@Component(modules = {
    SolroTixWebPaymentModule.class
}, dependencies = AppComponent.class)
public interface ReceiptComponent {
    void injectWebPayment(WebPaymentViewModel viewModel);
}
