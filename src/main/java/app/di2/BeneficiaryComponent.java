package app.di2;

import app.events.SessionHandler;
import app.billpayment.callback.TransferContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;

/**
 * Request-scoped component. AppComponent must be supplied when it is built.
 */
@Component(
    dependencies = AppComponent.class,
    modules = AppProvidesModule.class
)
@RequestScope
public interface BeneficiaryComponent extends SessionHandler {
  /**
   * Exposed for callers outside the graph.
   */
  TransferContracts.TransferPresenter transferPresenter();
}
