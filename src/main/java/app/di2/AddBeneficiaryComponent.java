package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.di.component.ConfigSubcomponent;
import app.billpayment.callback.PaymentContracts.PaymentActions;
import app.events.ProtocolHandler;

import dagger.Component;

/**
 * Bindings missing from AppModule are taken from AppComponent. RequestScope bindings live exactly
 * as long as one instance of this component.
 */
@Component(dependencies = AppComponent.class, modules = {AppModule.class})
@RequestScope
public interface AddBeneficiaryComponent extends ProtocolHandler {


    PaymentActions getAuthComponent();


    ConfigSubcomponent getProfileComponent();


}
