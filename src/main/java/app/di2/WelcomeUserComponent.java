package app.di2;

import app.view.WelcomeViews;
import app.di.AppComponent;
import app.di.RequestScope;
import app.events.WelcomeUserHandler;

import com.bridenix.dep.ui.WelcomeSubcomponent;

import dagger.Component;

/**
 * Component for the welcome screen, built on the shared {@link AppComponent}.
 */
@RequestScope
@Component(dependencies = AppComponent.class, modules = WelcomeModule.class)
public interface WelcomeUserComponent extends WelcomeUserHandler {
  /**
   * Supplies the WelcomeModule binding for WelcomeView, which is the request-scoped
   * WelcomePresenter.
   */
  WelcomeViews.WelcomeView dependencyComponent();

  /**
   * Exposed on the component so callers can reach the subcomponent.
   */
  WelcomeSubcomponent welcomeComponent();
}
