/*
 * Runs card onboarding as one long sequence. A card is chosen, a repayment plan is built, a
 * reference and session are saved, and the ID document scan is read and attached to a lead. Then a
 * bank is selected and the lead is saved, the verification payload is sent, and the onboarding
 * status is shown. The ui actor supplies every user choice, the onBoardingManager makes the
 * service calls, and updateManager is called once at the start. Local values such as
 * customerNumber, reference, selectedCard, requestType and applicationState are threaded through
 * almost every later call. Each exception type ends the run in its own way: undo, abort, abort and
 * complete, or only an error shown.
 */
package app.usecase2;

import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.GoogleCaptchaException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.LoadBankException;
import com.selmelor.dralerel.uc.LoadCountryException;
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
import app.util2.LeadStatus;
import app.core.Validators;
import app.verify.OnboardPayload;
import cardcontent.CardOffer;
import idscan.result.DocumentScanResult;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.SanctionedCountryGenericException;
import lib.ibm.uc.VoidUseCase;
import org.apache.commons.lang3.StringUtils;

public class OnBoardingUseCase extends VoidUseCase<Void> {

    @Inject public OnBoardingUi ui;
    @Inject
    public OnBoardingManager onBoardingManager;
    @Inject public OnBoardingUpdateManager updateManager;


    @Override
    public void injectComponent() {
        super.injectComponent();
        // Fills ui, onBoardingManager and updateManager; execute dereferences all three, so this
        // has to run first.
        AppStores.reviewComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> handlers) {
        // No super call here, so only these two actors are registered as actions.
        handlers.add(onBoardingManager);
        handlers.add(updateManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // This default is what gets sent unless the repayment-options step below replaces it.
            ApplicantDetails repaymentDetails = new ApplicantDetails();
            // Runs before anything else. A BlockedCountryException or
            // SanctionedCountryGenericException from it shows the error and aborts before any
            // customer data is fetched.
            updateManager.setPassword("OBD");
            // This value is passed as the cisNumber argument of nearly every manager call that
            // follows.
            String customerNumber = onBoardingManager.getCustomerNumber();
            CardOffer selectedCard = new CardOffer();
            // Nothing in execute fills this object, so the verification payload carries it exactly
            // as constructed here.
            PhoneDetails phoneDetails = new PhoneDetails();

            // A LoadCountryException here aborts and then completes, and no error is shown.
            onBoardingManager.getCountryList(customerNumber);
            // customerNumber fills the interface's flow parameter and the secondary value is null.
            // A LoadHTMLException here aborts and completes.
            ArrayList<CardOffer> cardList = onBoardingManager.getCardList(customerNumber, null, "CARD_INFO");
            // Outside the card flow, the user's choice replaces the empty CardOffer created above.
            if (!ui.isCardFlow()) {
                selectedCard = ui.selectCard(cardList);
            }
            String bin;
            String requestType;
            if (ui.isCardFlow()) {
                bin = onBoardingManager.getSecondaryValue(true);
                requestType = onBoardingManager.getRequestType(true);
                // The card flow takes the first card, so it needs a non-empty list. An empty list
                // makes get(0) throw IndexOutOfBoundsException, which no catch clause here
                // handles.
                selectedCard = cardList.get(0);
            } else {
                bin = selectedCard.getBin();
                requestType = onBoardingManager.getRequestType(false);
            }
            // customerType is always passed as null from here. A LoadHTMLException from this call
            // aborts and completes, the same as for the card list.
            ApplicationState applicationState = onBoardingManager.buildRepaymentPlan(customerNumber, bin, null);

            // In the card flow, the card used from here on is the application state's signature
            // info, replacing cardList.get(0). Its bin is what generateReference,
            // buildOnboardingResult and saveOnboarding receive.
            selectedCard = ui.isCardFlow() ? applicationState.getSignatureInfo() : selectedCard;

            ui.saveCustomer(requestType, selectedCard, customerNumber, applicationState.getEmploymentInfo(),
                    applicationState.getIncomeInfo(), applicationState.getFees(), applicationState.getRepaymentPlan(), applicationState.getLiabilityInfo());
            ContactDetails productPlan = ui.getProductPlan(requestType);
            // Its own exceptions each have a separate handler: UndoOTPException resets the ui and
            // undoes, InvalidStaffIdException navigates back and undoes, and
            // GoogleCaptchaException only shows the error.
            String reference = onBoardingManager.generateReference(customerNumber, productPlan, selectedCard.getBin(), ui.getSelectedCountry());
            ui.saveSession(customerNumber, reference, onBoardingManager.getDeviceId());

            // OCRException, EIDAExpiredException and OCRSidesNotMatchException from this call all
            // show the error and undo.
            DocumentScanResult scanResult = onBoardingManager.getOcrResult(customerNumber);
            // Dates are formatted before attachCustomer, which may reject the result with
            // OCRMandatoryFieldException. The liveness-failed path below still passes the
            // unformatted scanResult to getEfrResult.
            DocumentScanResult formatResult = Validators.formatDateFields(scanResult);
            onBoardingManager.attachCustomer(formatResult);
            String leadId = onBoardingManager.getLeadId();
            OnboardPayload leadDetails = ui.createLead(leadId, customerNumber, reference, onBoardingManager.getDeviceId(), formatResult, selectedCard);

            // Without customer data on the lead, record the failed liveness state and report the result
            if (leadDetails == null || leadDetails.getCustomerData() == null) {
                LeadStatus.setLeadStatus("LEAD_CREATED_EFR_LIVENESS_FAILED");
                BillingDetails result = ui.getEfrResult(scanResult, productPlan);
                StatusResult onboardingResult = onBoardingManager.buildOnboardingResult(customerNumber, result, selectedCard.getBin());
                // An empty status message shows nothing. Either way the method then returns
                // without calling complete, undo or abort.
                if (!onboardingResult.getStatusMessage().equals("")) {
                    ui.showResult(onboardingResult);
                }
                return;
            }

            ApiResponse customerResponse = leadDetails.getCustomerData();
            // Starts empty, so a null code on the profile's country leaves the empty string. The
            // repayment-options test below treats the empty string as a missing code and asks for
            // options.
            String countryCode = "";
            if (customerResponse.getData().getApplicant().getProfile().getCountry().getCountryCode() != null) {
                countryCode = customerResponse.getData().getApplicant().getProfile().getCountry().getCountryCode();
            }
            ArrayList<BankInfo> bankData = onBoardingManager.getBankList(customerNumber);
            EmploymentForm bankResult = ui.selectBank(bankData, customerNumber, reference, onBoardingManager.getDeviceId(), leadDetails.getCustomerData(),requestType,productPlan);
            // An empty employer name skips both the IBAN check and the address step, and the lead
            // is saved exactly as selectBank returned it.
            if (!bankResult.getEmployerName().equals("")) {
                // The employer name is the value checked as the IBAN, and reference goes in the
                // leadId slot.
                if (onBoardingManager.validateIBAN(reference, customerNumber, bankResult.getEmployerName())) {
                    new AddressDetails();
                    // Address details are asked only outside BNPL_CARD, and only when the StringUtils.isNotEmpty
                    // check on the employer phone holds or the employer city is "D". A null answer
                    // leaves bankResult's address details unchanged.
                    if (!requestType.equalsIgnoreCase("BNPL_CARD")
                            && (StringUtils.isNotEmpty(bankResult.getEmployerPhone()) || bankResult.getEmployerCity().equalsIgnoreCase("D"))) {
                        AddressDetails additionalInfo = ui.getAdditionalInfo();
                        if (additionalInfo != null)
                            bankResult.setOccupationInfo(additionalInfo);
                    }
                    // Saves the lead with the address details filled in, when they were asked for
                    // and returned.
                    onBoardingManager.saveLead(bankResult, reference, customerNumber, requestType);
                } else {
                    // A failed IBAN check goes to showConsent and undoes. saveLead is not
                    // called on this path.
                    ui.showConsent();
                    // No return follows undo(). If undo() returns normally, control goes on to
                    // getLeadResult below.
                    undo();
                }
            } else {
                onBoardingManager.saveLead(bankResult, reference, customerNumber, requestType);
            }
            AccountProfile leadResult = ui.getLeadResult(leadDetails.getCustomerData(), applicationState);
            // This country code comes from getProfile().getProfile(), a different path from the
            // getCountry() value read into countryCode above.
            leadResult.setCountryCode(leadDetails.getCustomerData().getData().getApplicant().getProfile().getProfile().getCountryCode());

            // Outside BNPL_CARD, options are asked when the StringUtils.isNotEmpty check on countryCode fails or
            // the code is not "ARE" ignoring case. In every other case the default
            // ApplicantDetails is sent.
            if (!requestType.equalsIgnoreCase("BNPL_CARD")
                    && (!StringUtils.isNotEmpty(countryCode) || !countryCode.equalsIgnoreCase("ARE"))) {
                // For example, with a request type other than BNPL_CARD, countryCode "are" keeps
                // the default, while "IND" or the empty default reaches this call.
                repaymentDetails = ui.getRepaymentOptions();
            }
            ApplicantProfile customerProfile = ui.getCustomerProfile(onBoardingManager.getSource(), onBoardingManager.getChannel(), selectedCard, productPlan,requestType);
            // Combines the lead result, the repayment details, the customer profile and the
            // unfilled phoneDetails into the single payload that saveOnboarding sends.
            VerifyCardRequestBody verifyDetails = new VerifyCardRequestBody(leadResult, repaymentDetails, customerProfile, phoneDetails);
            onBoardingManager.saveOnboarding(customerNumber, verifyDetails, selectedCard.getBin());


            if (!requestType.equalsIgnoreCase("BNPL_CARD")) {
                // BNPL_CARD never reaches this. Otherwise details are updated only when a check is
                // returned and is mandatory or enabled, so a null check, or one that is neither,
                // sends nothing.
                FieldOptions repaymentCheck = ui.getRepaymentCheck(applicationState);
                if (repaymentCheck != null && (repaymentCheck.isMandatory() || repaymentCheck.isEnabled())) {
                    onBoardingManager.updateCustomerDetails(customerNumber, onBoardingManager.getDeviceId(), reference, repaymentCheck);
                }
            }
            // The default showPlan forwards to showSummary.
            ui.showPlan(applicationState);
            // An OnBoardIncompleteException here shows the error and undoes, even though the
            // onboarding payload has already been saved.
            StatusResult onboardingResult = onBoardingManager.getOnboardingStatus(customerNumber);
            // requestType is passed in the parameter the interface names isCardFlow.
            ui.showOnboardingResult(onboardingResult, selectedCard, requestType);
            complete();
        } catch (OnBoardIncompleteException | ExecutionException | LoadBankException | RequestCallBackException
                | OCRSidesNotMatchException | OCRException | OCRMandatoryFieldException e) {
            // Covers the bank list, the callback result, the OCR steps, the status check, and
            // ExecutionException from any call that declares it. All of them show the error and
            // undo.
            ui.showError(e);
            undo();
        } catch (LoadHTMLException e) {
            // A card list or repayment plan that fails to load aborts and then completes, and no
            // error is shown.
            abort();
            complete();
        } catch (UndoOTPException e) {
            // An OTP undo from generateReference clears the ui and undoes, and no error is shown.
            ui.reset();
            undo();
        } catch (EIDAExpiredException e) {
            // Handled in the same way as the first group: the error is shown and the run undoes.
            ui.showError(e);
            undo();
        } catch (InvalidStaffIdException e) {
            // The default navigateBack forwards to showStaffIdError before the run undoes.
            ui.navigateBack();
            undo();
        } catch (SanctionedCountryGenericException e) {
            // Sanctioned and blocked countries, raised by setPassword, show the error and abort
            // with no complete, unlike the load failures.
            ui.showError(e);
            abort();
        }  catch (BlockedCountryException e) {
            ui.showError(e);
            abort();
        } catch (LoadCountryException e) {
            // A country list that fails to load is handled like LoadHTMLException: abort, then
            // complete.
            abort();
            complete();
        } catch (GoogleCaptchaException e) {
            // A captcha failure only shows the error. execute then returns without complete, undo
            // or abort.
            ui.showError(e);
        }
    }

    /**
     * The user-facing actor. execute calls its methods in the order of the flow. Its three default
     * methods only forward, so an implementation provides showInvalidIban, showSummary and
     * showStaffIdError and gets showConsent, showPlan and navigateBack from them.
     */
    public interface OnBoardingUi<E> extends PrimaryActor<E> {

        boolean isVerified() throws UndoException, InterruptedException;

        AddressDetails getAdditionalInfo() throws InterruptedException, ExecutionException, UndoException;

        BillingDetails getEfrResult(DocumentScanResult documentScanResult, ContactDetails provideContact) throws UndoException, InterruptedException;

        String saveCustomer(String type, CardOffer offer, String reference, ParagraphTableContent details, ProductFeaturesTable tableContent, DescriptionSection descriptionSection, RepaymentPlan plan, FaqContent austerityMeasures) throws UndoException, InterruptedException;

        AccountProfile getLeadResult(ApiResponse lead, ApplicationState applicationState) throws UndoException, InterruptedException;

        ApiResponse getLeadSummary(ApiResponse lead, CardOffer offer) throws UndoException, InterruptedException;

        void showOnboardingResult(StatusResult verifyResult, CardOffer offer,String isCardFlow) throws UndoException, InterruptedException;

        /**
         * Unlike most methods here, it declares no checked exceptions, so every catch clause in
         * execute can call it.
         */
        void showError(Exception exception);

        void showInvalidIban() throws InterruptedException, ExecutionException, UndoException;

        /** Called on a failed IBAN check: the bank step is shown again with its IBAN error. */
        default void showConsent() throws InterruptedException, ExecutionException, UndoException {
            showInvalidIban();
        }

        /** Shows the application state once the customer details are sent, before the status check. */
        default void showPlan(ApplicationState applicationState) throws UndoException, InterruptedException {
            showSummary(applicationState);
        }

        /** Called on an invalid staff id: the step that took it is shown again with its error. */
        default void navigateBack() throws UndoException, InterruptedException {
            showStaffIdError();
        }

        void showResult(StatusResult result) throws UndoException, InterruptedException;

        void dismissLoader() throws UndoException, InterruptedException;

        void showSummary(ApplicationState applicationState) throws UndoException, InterruptedException;

        void saveSession(String refId, String channel, String deviceId) throws UndoException, InterruptedException;

        void showStaffIdError() throws UndoException, InterruptedException;

        FieldOptions getRepaymentCheck(ApplicationState applicationState) throws UndoException, InterruptedException;

        void showSuccess() throws UndoException, InterruptedException;

        void showEligibility(ApplicationState repaymentPlan) throws UndoException, InterruptedException;

        void showCountries(ApplicationState applicationUIModel, ArrayList<DfCountry> countryUIModels) throws UndoException, InterruptedException;


        TransactionDetails getVerification() throws InterruptedException, ExecutionException, UndoException;

        CardOffer selectCard(ArrayList<CardOffer> cards) throws UndoException, InterruptedException;

        PhoneNumber getPhoneNumber() throws UndoException, InterruptedException;

        String getFormattedPhone(PhoneNumber phoneDetails) throws UndoException, InterruptedException;

        PhoneDetails getPhoneDetails(PhoneNumber phoneNumber) throws InterruptedException, ExecutionException, UndoException;


        ApplicantDetails getRepaymentOptions() throws InterruptedException, ExecutionException, UndoException;


        ApplicantProfile getCustomerProfile(String source, String channel, CardOffer applicationUIModel, ContactDetails product ,String isCardFlow) throws UndoException, InterruptedException;

        ContactDetails getProductPlan(String isCardFlow) throws InterruptedException, ExecutionException, UndoException;

        /**
         * execute reads this up to three times in one run. An answer that changes between reads
         * mixes the card and non-card branches.
         */
        boolean isCardFlow();

        /**
         * Called only when generateReference throws UndoOTPException, just before undo.
         */
        void reset();

        /**
         * Passed as the country argument of generateReference.
         */
        String getSelectedCountry();

        boolean isPlanApplicable(ParagraphTableContent detail, DescriptionSection section) throws UndoException, InterruptedException;

        /**
         * If the returned form has an empty employer name, execute skips the IBAN check.
         */
        EmploymentForm selectBank(ArrayList<BankInfo> banks,String customerNumber, String referenceid, String cisNumber,ApiResponse applicantData,String requestData, ContactDetails provideDetails) throws InterruptedException, ExecutionException, UndoException;

        /**
         * A null result, or one whose customer data is null, sends execute down the
         * liveness-failed path.
         */
        OnboardPayload createLead(String leadId, String cisNumber, String referenceId, String deviceId ,DocumentScanResult detail, CardOffer offer) throws UndoException, InterruptedException;
    }

    /**
     * execute calls this first, with "OBD". Its blocked and sanctioned country exceptions abort
     * the flow.
     */
    public interface OnBoardingUpdateManager<E> extends SecondaryActor<E> {

        void setPassword(String flow) throws InterruptedException, UndoException, BlockedCountryException, ExecutionException, SanctionedCountryGenericException;
    }

    /**
     * The service-side actor. Most of its calls take the customer number from getCustomerNumber as
     * cisNumber, and execute reads getDeviceId again at every use instead of keeping one value.
     */
    public interface OnBoardingManager<E> extends SecondaryActor<E> {

        boolean verifyLiveness(DocumentScanResult document) throws UndoException, InterruptedException, ExecutionException;

        boolean isEligible(DocumentScanResult documentScan) throws UndoException, InterruptedException, ExecutionException;

        DocumentScanResult getOcrResult(String cisNumber) throws ExecutionException, OCRException, InterruptedException, UndoException, EIDAExpiredException, OCRSidesNotMatchException;

        String getCustomerNumber() throws InterruptedException, UndoException, ExecutionException;

        void attachCustomer(DocumentScanResult detail) throws OCRMandatoryFieldException;

        StatusResult getOnboardingStatus(String cisNumber) throws InterruptedException, UndoException, OnBoardIncompleteException;

        void createCustomer(String deviceId, String cisNumber, ApiResponse leadSummary) throws ExecutionException, NfcAgeExceedException, InvalidNationalityException, ExistedCustomerException;

        StatusResult buildOnboardingResult(String cisNumber, BillingDetails results, String secondaryValue) throws ExecutionException, RequestCallBackException;

        boolean isCaptchaValid(String cisNumber, ContactDetails cpoDetails) throws ExecutionException, GoogleCaptchaException;

        List<String> getErrorList();

        void submitInformation(String cisNumber, String onboardingId, ContactPerson employmentForm) throws ExecutionException, UndoException, UndoOTPException, GoogleCaptchaException;

        /**
         * In the card flow execute takes element 0 of this list, so the list must not be empty
         * there.
         */
        ArrayList<CardOffer> getCardList(String flow, String secondaryValue, String applicationType) throws LoadHTMLException;

        String getReference();

        String getCurrency();

        String getLeadId() throws InterruptedException, UndoException, ExecutionException;

        boolean validateIBAN(String leadId, String cisNumber, String ibanNumber) throws UndoException, InterruptedException, ExecutionException;

        void saveLead(EmploymentForm data, String leadId, String cisNumber, String product) throws ExecutionException;

        /**
         * With true, its value is the bin that the card flow passes to buildRepaymentPlan.
         */
        String getSecondaryValue(boolean isShield);

        ArrayList<DfCountry> getCountryList(String cisNumber) throws InterruptedException, UndoException, LoadCountryException;

        /**
         * The returned state supplies the five saveCustomer arguments, the lead result, the
         * repayment check and the plan that is shown.
         */
        ApplicationState buildRepaymentPlan(String cisNumber, String bin, String customerType) throws InterruptedException, UndoException, LoadHTMLException, ExecutionException;

        void updateCustomerDetails(String cisNumber, String deviceId, String leadId, FieldOptions data) throws ExecutionException;

        double getAmount();

        /** The lowest monthly income the employment step accepts. */
        double getMinimumIncome();

        /**
         * Apart from ExecutionException, each declared exception gets its own handler in execute,
         * as listed at the call.
         */
        String generateReference(String cisNumber, ContactDetails provideContact, String bin, String country) throws ExecutionException, UndoException, UndoOTPException, GoogleCaptchaException, InvalidStaffIdException;

        void saveOnboarding(String cisNumber, VerifyCardRequestBody verificationPayload, String bin) throws ExecutionException;

        String getDeviceId();

        /**
         * Its answer becomes requestType, which decides every BNPL_CARD branch in execute.
         */
        String getRequestType(boolean  isCardFlow);

        String getSource();

        String getChannel();

        ArrayList<BankInfo> getBankList(String cisNumber) throws InterruptedException, UndoException, LoadBankException;
    }

}
