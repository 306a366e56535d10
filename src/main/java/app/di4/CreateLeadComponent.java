package app.di4;

import contracts.StatusContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase2.CreateLead;
import dagger.Component;

/**
 * Request-scoped component built on AppComponent, with PriteRixModule as its only module.
 */
@Component(
    dependencies = AppComponent.class,
    modules = PriteRixModule.class
)
@RequestScope
public interface CreateLeadComponent {
  CreateLead.CreateLeadUi getScreenBuilder();

  StatusContracts.LeadInformationFlow getSessionBuilder();

  void injectReport(CreateLead createLead);
}
