/*
 * Dagger subcomponent under ApplicationScope with no modules of its own. It injects the receipt,
 * receipt-details, card-activation-success and two PIN view models, using bindings from its parent
 * component.
 */
package com.bridenix.dep.ui;

import app.di.ApplicationScope;

import com.bridenix.ui.CardActivationSuccessViewModel;

import dagger.Subcomponent;

import receipt.ReceiptDetailsViewModel;
import receipt.ReceiptViewModel;

@ApplicationScope
@Subcomponent()
public interface ReceiptSubcomponent{
    void injectReceiptViewModel(ReceiptViewModel target);
    void inject(CardActivationSuccessViewModel target);
    void injectReceiptDetailsViewModel(ReceiptDetailsViewModel target);
    void inject(app.pin.BasePinViewModel target);
    void inject(com.selmelor.dralerel.ui.CardPinViewModel target);
}
