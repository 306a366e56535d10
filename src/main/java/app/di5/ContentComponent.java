package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import app.ui.instalment.DranoLorDetailsViewModel;
import dranolor.DfPaymentPlanViewModel;
import app.paymentplan.PaymentPlanSuccessViewModel;
import dagger.Component;

/**
 * Injects the instalment and payment plan view models. The PlanPresenter from PaymentPlanModule is
 * scoped to each instance.
 */
@Component(modules = {PaymentPlanModule.class}, dependencies = AppComponent.class)
@ApplicationScope
public interface ContentComponent {
  void register(DranoLorDetailsViewModel confirmationFragment);

  void register(PaymentPlanSuccessViewModel documentFormFragment);
  void injectSavingsForm(DfPaymentPlanViewModel savingsFormFragment);
}
