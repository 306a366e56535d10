/*
 * Dagger component at request scope that takes upstream bindings from AppComponent and its own
 * from ComponentModule, then fills the fields of a OneTimeBillPay and hands out the bill-details,
 * biller-category and dashboard subcomponents.
 */
package app.di2;

import app.events.GenericEventHandler;
import app.di.component.BillDetailsSubcomponent;
import app.di.component.BillerCatSubcomponent;
import app.di.component.ConfigModule;
import dagger.Component;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase.OneTimeBillPay;

@RequestScope
@Component(
  dependencies = { AppComponent.class },
  modules = { ComponentModule.class }
)
public interface AppGraph extends GenericEventHandler {
    public abstract void inject(OneTimeBillPay useCase);

    public abstract BillDetailsSubcomponent createSubcomponent(ConfigModule psub);

    public abstract BillerCatSubcomponent getRouter();

    public abstract SubComponent dashboard();
}
