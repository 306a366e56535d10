/*
 * Request-scoped component over AppComponent and MfpModule that fills the injected members of
 * LoadBeneficiaryDetails.
 */
package app.di2;

import dagger.Component;
import app.usecase.LoadBeneficiaryDetails;
import app.di.AppComponent;
import app.di.RequestScope;

@Component(modules = {MfpModule.class}, dependencies = {AppComponent.class})
@RequestScope
public interface InjectionComponent {
    void inject(LoadBeneficiaryDetails controller);
}
