/*
 * Declares a component that injects LocationsActivity using PaymentModule's location presenter and
 * services exposed by the parent AppComponent.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.LocationsActivity;

import app.di.AppComponent;
import app.di.ApplicationScope;
import dagger.Component;

@ApplicationScope
@Component(modules = PaymentModule.class, dependencies = AppComponent.class)
public interface LocationsComponent {
    void injectLocations(LocationsActivity activity);
}
