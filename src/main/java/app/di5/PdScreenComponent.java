/*
 * Dagger component over AppComponent and ManagerModule that injects DfShowPriteRixViewModel. Its
 * scoped bindings live per component instance.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import dagger.Component;
import priterix.DfShowPriteRixViewModel;

@ApplicationScope
@Component(modules = ManagerModule.class, dependencies = AppComponent.class)
public interface PdScreenComponent {
    void inject(DfShowPriteRixViewModel screenModel);
}
