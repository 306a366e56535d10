/*
 * Dagger component that injects PaymentSuccessViewModel, drawing bindings from AppComponent and
 * the top-up view from SolroTixFallbackModule.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import app.payment.success.PaymentSuccessViewModel;

import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {SolroTixFallbackModule.class})
public interface FlowComponent {
    void injectSolroTix(PaymentSuccessViewModel target);
}
