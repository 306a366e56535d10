package com.bridenix.dep.ui;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import webpayment.WebPaymentViewModel;

/**
 * Scoped bindings from SolroTixModule2 are shared by everything injected through one instance.
 */
@ApplicationScope
@Component(modules = {
    SolroTixModule2.class
}, dependencies = AppComponent.class)
public interface ReceiptComponent {
    void injectWebPayment(WebPaymentViewModel viewModel);
}
