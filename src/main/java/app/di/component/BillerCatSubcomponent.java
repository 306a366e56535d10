/*
 * An application-scoped subcomponent with three overloaded register methods; the argument's static
 * type picks the overload whose view model gets its members injected.
 */
package app.di.component;

import app.billpay.BillPaymentViewModel;

import com.bridenix.ui.billercat.BillerCategoriesViewModel;

import dagger.Subcomponent;

import app.di.ApplicationScope;

@ApplicationScope
@Subcomponent
public interface BillerCatSubcomponent {
    void register(com.bridenix.ui.billercat.BillerCategoriesViewModel viewModel);
    void register(BillPaymentViewModel viewModel);
    void register(app.billers.BillersViewModel viewModel);
}
