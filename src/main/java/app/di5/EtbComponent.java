/*
 * Declares a per-activity component that depends on AppComponent, installs AppModule and injects
 * the members of the ETB, BNPL, liveness, OCR, e-banking and start view models. Scoped objects
 * from AppModule, such as the step listener and the two DraleRelEtbManager instances, are created
 * once per component instance. Every view model injected through the same instance that asks for
 * one of them receives that same object.
 */
package app.di5;

import app.ralbevio.ETBCardBenefitsViewModel;
import app.ralbevio.ETBCardDetailsViewModel;
import app.ralbevio.ETBCardSelectionViewModel;
import app.ralbevio.ETBCustomerDetailsViewModel;
import app.ralbevio.ETBEmployerDetailsViewModel;
import app.ralbevio.ETBEmploymentDetailsViewModel;
import app.ralbevio.ETBMonthlyExpenseViewModel;
import app.ralbevio.ETBOtherEmployerAddressViewModel;
import app.ralbevio.ETBPLSelectInsuranceViewModel;
import app.ralbevio.ETBPersonalDetailsViewModel;
import app.ralbevio.ETBRequestCallbackViewModel;
import app.ralbevio.ETBReviewViewModel;
import app.ralbevio.ETBSecondaryAddressInfoViewModel;
import app.ralbevio.ETBSuccessViewModel;
import mivotix.BnplCardDetailViewModel;
import mivotix.BnplDranoLorViewModel;
import app.di.AppComponent;
import app.di.PerActivityScope;
import dagger.Component;
import ebanking.EBankingViewModel;
import etb.liveness.EtbLivenessViewModel;
import app.etb.ocr.ETBOcrScanViewModel;
import app.onboard.StartViewModel;

@Component(
    dependencies = AppComponent.class,
    modules = {
        AppModule.class
    }
)
@PerActivityScope
public interface EtbComponent {
  // Dagger picks what to inject from the parameter type alone; names such as activity or title
  // have no effect.
  void inject(ETBCardDetailsViewModel activity);

  void inject(ETBCardSelectionViewModel title);

  void inject(ETBCardBenefitsViewModel activity);

  void inject(ETBPersonalDetailsViewModel activity);

  void inject(ETBCustomerDetailsViewModel activity);

  void inject(ETBEmployerDetailsViewModel activity);

  void inject(ETBOtherEmployerAddressViewModel activity);

  void inject(ETBEmploymentDetailsViewModel activity);

  void inject(ETBSecondaryAddressInfoViewModel activity);

  void inject(ETBMonthlyExpenseViewModel activity);

  void inject(ETBReviewViewModel etbReviewFragment);

  void inject(ETBPLSelectInsuranceViewModel etbPLSelectInsuranceViewModel);

  // Dagger treats any void method with one parameter as a members-injection method, so this call
  // injects the scan view model despite its name.
  void remove(ETBOcrScanViewModel etbReviewFragment);

  void inject(ETBRequestCallbackViewModel etbRequestCallbackFragment);

  void inject(ETBSuccessViewModel etbSuccessFragment);

  void inject(EtbLivenessViewModel etbJaldeRioDetailsFragment);

  void inject(StartViewModel welveTroFragment);

  void inject(EBankingViewModel activity);

  void inject(BnplDranoLorViewModel bnplDranoLorFragment);

  void inject(BnplCardDetailViewModel bnplCardDetailFragment);
}
