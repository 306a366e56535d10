/*
 * Declares a Dagger component for the self-onboarding screens with twenty-two members-injection
 * methods. Each method takes a view model that already exists, fills its injectable fields in
 * place and returns nothing. The fields are filled from AppComponent and SelfOnboardingModule.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import app.jalderio.verify.VerifyEmirateIdViewModel;
import app.fatca.DeclarationViewModel;
import app.fatca.FatcaCrsViewModel;
import app.fatca.TnCFatcaViewModel;
import app.kyc.update.UpdateKYCViewModel;
import app.ocr.OcrScanViewModel;
import app.onboard.BaseStartViewModel;
import app.onboard.OnboardingViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CardBenefitsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CardDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CardListViewModel;
import com.selmelor.dralerel.ui.selfonboarding.ContactDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseViewModel;
import com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressViewModel;
import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.RequestCallbackViewModel;
import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel;
import com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceViewModel;
import congratulation.CongratulationsViewModel;

import dagger.Component;

/**
 * Only bindings exposed by AppComponent or declared in SelfOnboardingModule are available. A dependency
 * outside these fails the build, not the app at run time. Application-scoped bindings are created
 * once per component instance and shared by every screen injected below.
 */
@Component(
        dependencies = AppComponent.class,
        modules = {SelfOnboardingModule.class}
)
@ApplicationScope
public interface SelfOnboardingComponentInterface {

    // Dagger decides which fields to set from the parameter type alone, so a method's name has no
    // effect on what gets injected.
    void injectCardDetails(CardDetailsViewModel model);

    void injectCardList(CardListViewModel model);

    void injectCardOption(CardBenefitsViewModel model);

    void injectCustomerDetails(CustomerDetailsViewModel model);

    void injectPersonalDetails(PersonalDetailsViewModel model);

    void injectContactDetails(ContactDetailsViewModel model);

    void injectSecondaryAddress(SecondaryAddressInfoViewModel model);

    // The Injector and DataCallback bindings in SelfOnboardingModule carry no scope. Each
    // injection that needs an Injector therefore gets a newly created one, while the scoped
    // bindings are shared.
    void injectOnboarding(OnboardingViewModel model);

    void injectBaseStart(BaseStartViewModel model);

    void injectEmploymentDetails(EmploymentDetailsViewModel model);

    void injectMonthlyExpense(MonthlyExpenseViewModel model);

    void injectVerifyEmirateId(VerifyEmirateIdViewModel model);

    void injectTnCFatca(TnCFatcaViewModel model);

    void injectFatcaCrs(FatcaCrsViewModel model);

    void injectUpdateKyc(UpdateKYCViewModel kycViewModel);

    void injectOcrScan(OcrScanViewModel viewModel);

    void injectRequestCallback(RequestCallbackViewModel viewModel);

    void injectEmployerDetails(EmployerDetailsViewModel viewModel);

    void injectOtherEmployerAddress(OtherEmployerAddressViewModel viewModel);

    void injectSelectInsurance(SelectInsuranceViewModel viewModel);

    void injectDeclaration(DeclarationViewModel viewModel);

    // A view model's fields stay unset until its matching method has run on that instance, so pass
    // it here before it reads any injected member.
    void injectCongratulations(CongratulationsViewModel viewModel);
}
