/*
 * Declares a request-scoped Dagger component, built on AppComponent and ActivateBeneficiaryModule,
 * that injects ActivateBeneficiary and exposes its PaymentActions binding.
 */
package app.di2;

import app.billpayment.callback.PaymentContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase.ActivateBeneficiary;
import dagger.Component;

@Component(modules = {ActivateBeneficiaryModule.class}, dependencies = {AppComponent.class})
@RequestScope
public interface ActivateBeneficiaryComponent {

    void inject(ActivateBeneficiary activateBeneficiary);

    PaymentContracts.PaymentActions presenterBuilder();
}
