/*
 * Declares a component that depends on AppComponent, has no modules and injects a SplashActivity.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.splash.SplashActivity;

import app.di.AppComponent;
import app.di.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class)
public interface SplashComponent {
  void inject(SplashActivity activity);
}
