package app.di2;

import app.events.NoticeHandler;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.view.ConfirmViews;
import dagger.Component;

/**
 * Bindings marked RequestScope are created once per instance of this component.
 */
@RequestScope
@Component(dependencies = {
    AppComponent.class,
    NetworkComponent.class
}, modules = LogoutModule.class)
public interface LogoutComponent extends NoticeHandler {
  ConfirmViews.ConfirmPresenter confirmPresenter();
}
