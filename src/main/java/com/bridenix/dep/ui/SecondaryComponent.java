/*
 * Declares a component that depends on AppComponent and uses ConfigModule's bindings to inject a
 * ConfigView and a ResetPinViewModel.
 */
package com.bridenix.dep.ui;

import config.ConfigView;
import app.di.AppComponent;
import app.di.ApplicationScope;
import app.resetpin.ResetPinViewModel;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = ConfigModule.class
)
public interface SecondaryComponent {
  void inject(ConfigView view);

  void inject(ResetPinViewModel viewModel);
}
