package app.di2;

import com.bridenix.dep.ui.BeneficiarySubcomponent;
import dagger.Component;
import app.billpayment.callback.ReceiptContracts;
import app.events.StatusHandler;
import app.di.AppComponent;
import app.di.RequestScope;

/**
 * Request-scoped component that depends on AppComponent; its own bindings come from BillDetailsModule.
 */
@RequestScope
@Component(
    dependencies = AppComponent.class,
    modules = BillDetailsModule.class
)
public interface BillDetailsComponent extends StatusHandler {
  BeneficiarySubcomponent uiComponent();

  ReceiptContracts.ReceiptPresenter flowComponent();
}
