package app.di2;

import dagger.Component;

import app.di.AppComponent;
import app.di.AppScope;
import app.events.StatusHandler;
import app.billpayment.callback.BillPaymentContracts.BillPresenter;

/**
 * Building this component needs an AppDependencies instance, while BeneficiaryFlowModule supplies module
 * bindings.
 */
@Component(
    dependencies = AppComponent.class,
    modules = BeneficiaryFlowModule.class
)
@AppScope
public interface BeneficiaryFlowComponent extends StatusHandler {
	BillPresenter screenBuilder();
}
