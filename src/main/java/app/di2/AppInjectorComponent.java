/*
 * Request-scoped Dagger component built on AppComponent and PresenterModule; its only job is field
 * injection into LoadTransactions.
 */
package app.di2;

import dagger.Component;

import app.usecase.LoadTransactions;
import app.di.AppComponent;
import app.di.RequestScope;

@Component(
        dependencies = AppComponent.class,
        modules = { PresenterModule.class }
)
@RequestScope
public interface AppInjectorComponent {

    void inject(LoadTransactions coordinator);

}
