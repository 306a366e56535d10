/*
 * Injects a DetailView using TopicModule's ConfirmPresenter binding and an AppComponent
 * dependency.
 */
package com.bridenix.dep.ui;

import dagger.Component;
import app.view.ViewContracts.DetailView;
import app.di.AppComponent;
import app.di.ApplicationScope;

@ApplicationScope
@Component(modules = {
    TopicModule.class
}, dependencies = AppComponent.class)
public interface DetailComponent {
    void injectDetailView(DetailView view);
}
