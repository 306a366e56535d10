/*
 * Declares a request-scoped component that fills RetrieveTransactionUseCase fields from
 * PaymentUseCaseModule and AppComponent bindings.
 */
package app.di4;

import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;
import app.usecase2.RetrieveTransactionUseCase;

@RequestScope
@Component(dependencies = {AppComponent.class}, modules = {PaymentUseCaseModule.class})
public interface StatementComponent {
    void inject(RetrieveTransactionUseCase useCase);
}
