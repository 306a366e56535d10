/*
 * A shared set of injection methods, plus one exposed binding, PaymentViews.TransferFormView, for
 * the transfer amount, confirm and success screens and their view models. The interface carries no
 * Dagger annotation, so a component that extends it, such as BeneficiaryComponent, has to supply
 * the bindings.
 */
package com.bridenix.dep.ui;

import app.transfer.viewmodel.TransferSuccessViewModel;

import app.transfer2.ConfirmTransferViewModel;

import app.view.PaymentViews;

import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;

import com.bridenix.ui.transferamount.TransferAmountActivity;

import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import transferamount.TransferAmountViewModel;

public interface TransferBaseComponent {
    PaymentViews.TransferFormView getTransferFormView();
    void injectConfirmTransferActivity(ConfirmTransferActivity target);
    void injectConfirmTransferViewModel(ConfirmTransferViewModel target);
    void injectTransferSuccessActivity(TransferSuccessActivity target);
    void injectTransferAmountActivity(TransferAmountActivity target);
    void injectTransferSuccessViewModel(TransferSuccessViewModel target);
    void injectTransferAmountViewModel(TransferAmountViewModel target);
}
