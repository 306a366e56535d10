/*
 * Declares a component that injects SplitBillShareActivity using BalanceModule's Applicant and
 * services exposed by the parent AppComponent.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.splitbillshare.SplitBillShareActivity;

import app.di.AppComponent;
import app.di.ApplicationScope;
import dagger.Component;

@ApplicationScope
@Component(modules = BalanceModule.class, dependencies = AppComponent.class)
public interface SplitBillShareComponent {
    void injectSplitBillShare(SplitBillShareActivity activity);
}
