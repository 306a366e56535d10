/*
 * Declares a component that depends on AppComponent, includes SettingsModule and injects a
 * SplashViewModel.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;
import app.di.ApplicationScope;
import app.splash.SplashViewModel;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = SettingsModule.class
)
public interface ProfileComponent {
  void inject(SplashViewModel viewModel);
}
