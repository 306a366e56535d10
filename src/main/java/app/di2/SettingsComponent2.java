package app.di2;

import app.events.NoticeHandler;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.RequestScope;
import app.view.ConfirmViews;
import dagger.Component;

/**
 * Bindings marked RequestScope are created once per instance of this component.
 */
@RequestScope
@Component(dependencies = {
    AppComponent.class,
    AppComponent2.class
}, modules = AppModule5.class)
public interface SettingsComponent2 extends NoticeHandler {
  ConfirmViews.ConfirmPresenter confirmPresenter();
}
