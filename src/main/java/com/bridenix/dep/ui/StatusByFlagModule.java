/*
 * Dagger module that picks a PaymentContracts.PaymentActions from a boolean fixed at construction.
 * With the flag false, it uses the protocol handler's auth component when that handler is an
 * AddBeneficiaryComponent. With the flag true, it uses the report generator's remittance actions.
 * Each branch has its own empty listener for when its source is missing.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.PaymentContracts;

import app.di.AppRegistry;

import app.di.ApplicationScope;
import app.di2.AddBeneficiaryComponent;
import app.events.HandlerRegistry;

import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class StatusByFlagModule  {
    public final boolean enabled;

    public StatusByFlagModule(boolean enabled) {
        this.enabled = enabled;
    }

    // The flag chooses between the two sources of payment actions.
    @Provides
    @ApplicationScope
    public PaymentContracts.PaymentActions provideStatusByFlag() {
        PaymentContracts.PaymentActions listener;
        if (!enabled) {
            if (HandlerRegistry.getProtocolHandler() instanceof AddBeneficiaryComponent) {
                // the add-beneficiary flow the protocol handler runs (flows 31 to 33)
                listener = ((AddBeneficiaryComponent) HandlerRegistry.getProtocolHandler()).getAuthComponent();
            } else {
                // Example: with enabled false and a protocol handler that is not an
                // AddBeneficiaryComponent, the result is emptyPaymentListener.
                listener = EmptyListeners.emptyPaymentListener;
            }
        } else {
            if (AppRegistry.getReportGenerator() != null) {
                listener = AppRegistry.reportGenerator.getRemittanceActions();
            } else {
                listener = EmptyListeners.emptyRemittanceListener;
            }
        }
        return listener;
    }
}
