/*
 * Declares injection of a DynamicLinkViewModel from AppModule's bindings plus an AppComponent;
 * AppComponentImpl implements it.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.DynamicLinkViewModel;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;

@ApplicationScope
@Component(modules = {
    AppModule.class
}, dependencies = AppComponent.class)
public interface MainComponent {
    void injectDynamicLink(DynamicLinkViewModel obj);
}
