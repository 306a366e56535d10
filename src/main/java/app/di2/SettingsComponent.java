/*
 * Request-scoped component over AppComponent that uses LoadBeneficiariesModule to expose a
 * ListPresenter and inherits whatever ResultHandler declares.
 */
package app.di2;

import dagger.Component;
import app.view.BillListViews.ListPresenter;
import app.events.ResultHandler;
import app.di.AppComponent;
import app.di.RequestScope;

@Component(modules = {LoadBeneficiariesModule.class}, dependencies = {AppComponent.class})
@RequestScope
public interface   SettingsComponent extends ResultHandler {
    ListPresenter getSettings();
}
