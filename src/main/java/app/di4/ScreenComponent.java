/*
 * A request-scoped Dagger component over AppComponent and WelcomeModule that exposes a welcome
 * view and a WelcomeSubcomponent alongside what WelcomeUserHandler declares.
 */
package app.di4;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.WelcomeUserHandler;
import app.view.WelcomeViews;
import com.bridenix.dep.ui.WelcomeSubcomponent;
import dagger.Component;

/**
 * Screen component
 */
@RequestScope
@Component(
    dependencies = AppComponent.class,
    modules = WelcomeModule.class
)
public interface ScreenComponent extends WelcomeUserHandler {

  WelcomeViews.WelcomeView getCardBuilder();

  WelcomeSubcomponent getDepositFactory();
}
