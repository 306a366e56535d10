/*
 * Dagger component over AppComponent and ProductModule that injects LeadInformationViewModel and
 * exposes the scoped LeadInformationFlow. Each component instance keeps its own.
 */
package app.di5;

import contracts.StatusContracts.LeadInformationFlow;
import app.di.AppComponent;
import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.applyproduct.LeadInformationViewModel;
import dagger.Component;

@ApplicationScope
@Component(modules = ProductModule.class, dependencies = AppComponent.class)
public interface LeadInformationComponent {
    void injectLeadInformation(LeadInformationViewModel screenModel);
    LeadInformationFlow provideApplyProduct();
}
