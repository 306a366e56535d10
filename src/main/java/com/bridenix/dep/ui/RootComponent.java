/*
 * Declares a component that injects DeleteBeneficiaryViewModel, drawing on TopUpStatusModule and
 * the parent AppComponent.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;
import app.di.ApplicationScope;
import delete.DeleteBeneficiaryViewModel;
import dagger.Component;

@ApplicationScope
@Component(modules = TopUpStatusModule.class, dependencies = AppComponent.class)
public interface RootComponent {
    void injectRoot(DeleteBeneficiaryViewModel viewModel);

}
