/*
 * Declares a request-scoped component, over TransferRequestModule and AppComponent, that injects
 * members into a FilterTransactions.
 */
package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase.FilterTransactions;
import dagger.Component;

@Component(
    modules = {TransferRequestModule.class},
    dependencies = AppComponent.class
)
@RequestScope
public interface InjectorComponent {
  void inject(FilterTransactions filterTransactions);
}
