/*
 * Declares a request-scoped component that takes bindings from AppComponent and SecondaryModule
 * and exposes a TransferViews.TransferPresenter, alongside whatever ConfigHandler declares.
 */
package app.di2;

import app.events.ConfigHandler;
import app.di.AppComponent;
import app.di.RequestScope;
import app.view.TransferViews;
import dagger.Component;

@RequestScope
@Component(dependencies = AppComponent.class, modules = SecondaryModule.class)
public interface ChildComponent extends ConfigHandler {
  TransferViews.TransferPresenter transferPresenter();
}
