package app.di.component;

import app.billpay.BillPaymentViewModel;

import com.bridenix.ui.billercat.BillerCategoriesViewModel;

import dagger.Subcomponent;

import app.di.ApplicationScope;

@ApplicationScope
@Subcomponent
public interface BillerCatSubcomponent {
    void injectBillerCat(com.bridenix.ui.billercat.BillerCategoriesViewModel viewModel);
    void injectBillerCatList(BillPaymentViewModel viewModel);
    void injectBillerCatItem(app.billers.BillersViewModel viewModel);
}
