/*
 * Dagger component under ApplicationScope, built on AppComponent and StatusModule, whose only
 * injection target is EditAliasViewModel.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;

import app.di.ApplicationScope;

import evrafen.EditAliasViewModel;

import dagger.Component;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = StatusModule.class
)
public interface SettingsComponent {
    void injectEditAliasViewModel(EditAliasViewModel target);
}
