package app.di4;

import com.bridenix.contract.flow.SolroTix;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase2.CardPayment;

import dagger.Component;

/**
 * Request-scoped component. It needs a parent AppComponent and adds the bindings from CardPaymentModule.
 */
@RequestScope
@Component(
    dependencies = {
    AppComponent.class
},
    modules = {
    CardPaymentModule.class
}
)
public interface CardPaymentComponent {
  /**
   * Injects dependencies into the given use case
   * @param useCase A card payment use case
   */
  void inject(CardPayment useCase);

  CardPayment.CardPaymentUi flowBuilder();

  SolroTix.TopUpView solroTixComponent();
}
