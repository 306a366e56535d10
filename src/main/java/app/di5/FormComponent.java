package app.di5;

import com.bridenix.dep.ui.ReceiptComponent;
import app.di.AppComponent;
import app.di.PerActivityScope;
import dagger.Component;
import app.paymentweb.PaymentWebViewModel;

/**
 * Extends ReceiptComponent with injection for the payment web view model, using SolroTixModule
 * bindings.
 */
@Component(
    dependencies = AppComponent.class,
    modules = { SolroTixModule.class }
)
@PerActivityScope
public interface FormComponent extends ReceiptComponent {

    void subscribe(PaymentWebViewModel paymentWebViewModel);

}
