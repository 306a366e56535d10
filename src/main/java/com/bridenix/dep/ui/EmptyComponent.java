/*
 * Component over AccountModule and an AppComponent that declares no injection or provision
 * methods.
 */
package com.bridenix.dep.ui;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;

@ApplicationScope
@Component(modules = {
    AccountModule.class
}, dependencies = AppComponent.class)
public interface EmptyComponent {
}
