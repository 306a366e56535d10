/*
 * A fragment-scoped Dagger subcomponent that fills the injected members of five view models, each
 * through its own inject method. It adds ConfigModule's two presenter bindings to whatever
 * TransferBaseComponent declares.
 */
package app.di.component;

import app.billpayment.PaymentDetailsViewModel;

import app.bills.BillsViewModel;

import app.di.FragmentScope;

import app.refund2.ConfirmRefundViewModel;

import app.dordedor.BillPaymentSuccessViewModel;

import com.bridenix.dep.ui.TransferBaseComponent;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import dagger.Subcomponent;

/**
 * Matches the FragmentScope on ConfigModule's providers, which Dagger requires before it will
 * install those scoped bindings here.
 */
@FragmentScope
@Subcomponent(modules = {ConfigModule.class})
public interface BillDetailsSubcomponent extends TransferBaseComponent {
    void injectBillDetails(BillDetailsViewModel viewModel);

    void injectEditor(BillsViewModel viewModel);

    void injectSummary(PaymentDetailsViewModel viewModel);

    void injectHandler(BillPaymentSuccessViewModel viewModel);

    void injectComponent(ConfirmRefundViewModel viewModel);
}
