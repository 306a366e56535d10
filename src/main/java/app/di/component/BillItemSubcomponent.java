/*
 * An application-scoped subcomponent that fills a BillItemViewModel's injected members.
 */
package app.di.component;

import app.bills.BillItemViewModel;

import dagger.Subcomponent;

import app.di.ApplicationScope;

@ApplicationScope
@Subcomponent
public interface BillItemSubcomponent {
    void injectBillItem(BillItemViewModel viewModel);
}
