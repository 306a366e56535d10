package app.usecase2;

import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.PersonalDetails;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.EligibilityException;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.GoogleCaptchaException;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.LoadBankException;
import com.selmelor.dralerel.uc.LoadHTMLException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.OCRMandatoryFieldException;
import com.selmelor.dralerel.uc.OCRSidesNotMatchException;
import com.selmelor.dralerel.uc.OnBoardIncompleteException;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.di3.AppStores;
import app.identity.ApiResponse;
import app.verify.OnboardPayload;
import cardcontent.CardOffer;
import idscan.result.DocumentScanResult;
import lib.ibm.model.PhoneNumber;

/**
 * Card application of an existing customer (flow states 111, 112, 117, 119, 120, 123, 124): the
 * onboarding steps of OnBoardingUseCase, with the eligible products of the customer in place of
 * the country check, and the ETB requests of the manager.
 */
public class RalbeVioUseCase extends lib.ibm.uc.VoidUseCase<Void> {

    @Inject public RalbeVioView ui;
    @Inject public EtbManager report;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.ralbeVioComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(report);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            ApplicantDetails repaymentDetails = new ApplicantDetails();
            PhoneDetails phoneDetails = new PhoneDetails();
            // BNPL and conventional states ask for the card type first.
            ui.initForm();
            String customerNumber = report.getCustomerNumber();
            EligibilityStatus eligibility = report.getEligibleProducts(customerNumber);
            ui.showEtbConfirmation(eligibility, ui.isLoanFlow());

            ArrayList<CardOffer> cardList = report.getCardInfoList(customerNumber, eligibility.getEligibleLogos());
            CardOffer selectedCard = ui.isCardFlow() ? cardList.get(0) : ui.chooseAccount(cardList);
            String requestType = report.getRequestType(ui.isLoanFlow());
            ApplicationState applicationState = report.buildRepaymentPlan(customerNumber, selectedCard.getBin(), null);

            ui.submitApplication(requestType, selectedCard, customerNumber, applicationState.getEmploymentInfo(),
                    applicationState.getIncomeInfo(), applicationState.getFees(), applicationState.getRepaymentPlan(), applicationState.getLiabilityInfo());
            ContactDetails productPlan = ui.getProductPlan(requestType);
            String reference = report.generateReference(customerNumber, productPlan, selectedCard.getBin(), ui.getSelectedCountry());
            ui.saveApplication(customerNumber, reference, report.getDeviceId());

            DocumentScanResult scanResult = report.uploadOcrDocument(customerNumber);
            report.attachCustomer(scanResult);
            String leadId = report.getLeadId();
            OnboardPayload leadDetails = ui.createLead(leadId, customerNumber, reference, report.getDeviceId(), scanResult, selectedCard);

            // Without customer data on the lead, the customer asks for a call back instead.
            if (leadDetails == null || leadDetails.getCustomerData() == null) {
                BillingDetails callback = ui.createLiveness(requestType, report.getAmount());
                StatusResult result = report.createLead(customerNumber, reference, callback);
                ui.showOnboardingResult(result, selectedCard, requestType);
                complete();
                return;
            }

            ApiResponse leadSummary = ui.resolveProduct(leadDetails.getCustomerData(), selectedCard);
            report.createCustomer(report.getDeviceId(), customerNumber, leadSummary);

            ArrayList<BankInfo> bankData = report.getBankList(customerNumber);
            EmploymentForm bankResult = ui.createCardRecord(bankData, customerNumber, reference, report.getDeviceId(), leadDetails.getCustomerData(), requestType, productPlan);
            if (!bankResult.getEmployerName().equals("")
                    && !report.validateIBAN(reference, customerNumber, bankResult.getEmployerName())) {
                ui.showInvalidIban();
                undo();
                return;
            }
            if (!requestType.equalsIgnoreCase("BNPL_CARD")) {
                AddressDetails additionalInfo = ui.getAdditionalInfo();
                if (additionalInfo != null)
                    bankResult.setOccupationInfo(additionalInfo);
            }
            report.saveLead(bankResult, reference, customerNumber, requestType);

            if (!requestType.equalsIgnoreCase("BNPL_CARD")) {
                repaymentDetails = ui.getDefaultModel();
            }
            AccountProfile accountProfile = ui.buildCardDetails(report.getSource(), report.getChannel(), selectedCard, productPlan, requestType);
            ApplicantProfile applicantProfile = ui.getApplicantProfile(applicationState);
            VerifyCardRequestBody verifyDetails = new VerifyCardRequestBody(accountProfile, repaymentDetails, applicantProfile, phoneDetails);
            report.saveOnboarding(customerNumber, verifyDetails, selectedCard.getBin());

            ui.showEligibility(applicationState);
            StatusResult onboardingResult = report.getOnboardingStatus(customerNumber);
            ui.showOnboardingResult(onboardingResult, selectedCard, requestType);
            complete();
        } catch (OnBoardIncompleteException | ExecutionException | LoadBankException | RequestCallBackException
                | OCRSidesNotMatchException | OCRException | OCRMandatoryFieldException | EIDAExpiredException
                | InvalidEIDAException | GoogleCaptchaException | NfcAgeExceedException | InvalidNationalityException
                | ExistedCustomerException e) {
            ui.showError(e);
            undo();
        } catch (EligibilityException e) {
            ui.showError(e);
            abort();
        } catch (LoadHTMLException e) {
            abort();
            complete();
        } catch (UndoOTPException e) {
            ui.reset();
            undo();
        } catch (InvalidStaffIdException e) {
            ui.showStaffIdError();
            undo();
        }
    }

    /** The screens of the flow (ScreenBinder). */
    public interface RalbeVioView<E> extends OnBoardingUseCase.OnBoardingUi<E> {

        void initForm() throws UndoException, InterruptedException;

        boolean isLoanFlow();

        void showEtbConfirmation(EligibilityStatus eligibilityStatus, boolean isGh) throws UndoException, InterruptedException;

        CardOffer chooseAccount(ArrayList<CardOffer> accounts) throws UndoException, InterruptedException;

        String submitApplication(String type, CardOffer offer, String reference, ParagraphTableContent details,
                ProductFeaturesTable tableContent, DescriptionSection descriptionSection, RepaymentPlan plan,
                FaqContent faqContent) throws UndoException, InterruptedException;

        void showAccountList(com.selmelor.dralerel.model.ConsentDetails details) throws UndoException, InterruptedException;

        void saveApplication(String customerNumber, String reference, String deviceId) throws UndoException, InterruptedException;

        void dismiss() throws UndoException, InterruptedException;

        BillingDetails createLiveness(String accountType, double limit) throws UndoException, InterruptedException;

        ApiResponse resolveProduct(ApiResponse lead, CardOffer offer) throws UndoException, InterruptedException;

        PersonalDetails createAccountDetails(ApiResponse lead, ApplicationState applicationState) throws UndoException, InterruptedException;

        EmploymentForm createCardRecord(ArrayList<BankInfo> banks, String customerNumber, String reference, String deviceId,
                ApiResponse applicantData, String requestType, ContactDetails contactDetails)
                throws InterruptedException, ExecutionException, UndoException;

        ApplicantDetails getDefaultModel() throws InterruptedException, ExecutionException, UndoException;

        AccountProfile buildCardDetails(String source, String channel, CardOffer card, ContactDetails contactDetails, String requestType)
                throws UndoException, InterruptedException;

        ApplicantProfile getApplicantProfile(ApplicationState applicationState) throws UndoException, InterruptedException;

        TransactionDetails getProfileData() throws InterruptedException, ExecutionException, UndoException;

        PhoneDetails getOnboardingState(PhoneNumber phoneNumber) throws InterruptedException, ExecutionException, UndoException;

        boolean checkEligibility(ParagraphTableContent detail, DescriptionSection section) throws InterruptedException, UndoException;
    }

    /** The ETB requests (DraleRelEtbManager), beside the onboarding ones it inherits. */
    public interface EtbManager<E> extends OnBoardingUseCase.OnBoardingManager<E> {

        EligibilityStatus getEligibleProducts(String customerNumber)
                throws UndoException, InterruptedException, ExecutionException, EligibilityException;

        ArrayList<CardOffer> getCardInfoList(String customerNumber, List<String> bins) throws ExecutionException, LoadHTMLException;

        DocumentScanResult uploadOcrDocument(String customerNumber) throws ExecutionException, UndoException, OCRException,
                EIDAExpiredException, InvalidEIDAException, OCRSidesNotMatchException;

        StatusResult createLead(String customerNumber, String reference, BillingDetails callback)
                throws ExecutionException, RequestCallBackException;
    }
}
