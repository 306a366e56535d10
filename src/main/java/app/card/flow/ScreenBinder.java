/*
 * Runs an apply-card flow on a presenter held in flow7. Most request methods build their step
 * through factory on first use, give it its input, then block in flow7.ask on a key until an
 * answer arrives, and cast that answer to their return type. Callbacks such as publishSummary,
 * onBillingDetails, finishCardFlow and notifyCompleted answer those waits through flow7.reply or
 * flow7.complete on the matching keys. attach stores the presenter and the start state and picks
 * stepHandler; isLoanFlow, isCardFlow and initForm read that start state. The step fields are the
 * shared state: lifecycle events and errors go to the first non-null step in a fixed order, onUndo
 * releases one step, and clear, reached from onComplete, onAbort and restartFlow, finishes and
 * forgets them all.
 */
package app.card.flow;

import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ConsentDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.PersonalDetails;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.OCRMandatoryFieldException;
import com.selmelor.dralerel.uc.OCRSidesNotMatchException;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.identity.ApiResponse;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase;
import app.verify.OnboardPayload;
import cardcontent.CardOffer;
import contracts.ViewContracts;
import idscan.result.DocumentScanResult;
import lib.ibm.model.PhoneNumber;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

/**
 * Coordinates the steps of the apply-card flow: each step is created on demand, handed to the
 * presenter, and receives the lifecycle events and errors routed to the step that is active.
 */
public class ScreenBinder extends ScreenHolder
        implements RalbeVioUseCase.RalbeVioView<FlowState>, ViewContracts.ApplyCardFlowController, DataCallback<FlowState> {

    /**
     * Keys that pair a wait on flow7 with its answer. createLiveness waits on RESULT_STEP and
     * onBillingDetails replies to it. initForm waits on CARD_STEP and finishCardFlow completes it.
     * notifyCompleted completes NOTIFY_STEP and navigate completes NAVIGATE_STEP. Each key comes
     * from InstanceIdStore.loadOrCreateUuid, called with this class and its own index.
     */
    public static final UUID RESULT_STEP = InstanceIdStore.loadOrCreateUuid(26, ScreenBinder.class);
    public static final UUID NOTIFY_STEP = InstanceIdStore.loadOrCreateUuid(27, ScreenBinder.class);
    public static final UUID CARD_STEP = InstanceIdStore.loadOrCreateUuid(28, ScreenBinder.class);
    public static final UUID NAVIGATE_STEP = InstanceIdStore.loadOrCreateUuid(29, ScreenBinder.class);

    /**
     * The injector is passed to ScreenHolder unchanged. No step is created here and no presenter
     * is stored; attach is where flow7 and currentState are set.
     */
    @Inject
    public ScreenBinder(Injector injector) {
        super(injector);
    }

    /**
     * Each step field serves two roles: it caches the step, and it marks which steps are live.
     * Null means the step was never built or was released by onUndo or clear. onFailed, onLoaded
     * and showError choose their target by testing these fields in a fixed order, so building or
     * nulling one changes where events and errors go.
     */
    public ViewContracts.EtbOcrCallbacks ocrUseCase;
    public ViewContracts.VerifyContract nationalityCheck;
    public ViewContracts.PersonalDetailsContract productOffer;
    public ViewContracts.LivenessActions accountOpening;
    public ViewContracts.SummaryContract summary;
    public ViewContracts.CustomerDetailsView customerDetails;
    public ViewContracts.AddressCheckContract addressCheck;
    public ViewContracts.SecondaryAddressView phoneVerification;
    public ViewContracts.CardDetailsView documentUpload;
    public ViewContracts.EmploymentDetailsView branchSelection;
    public ViewContracts.SuccessView referralCheck;
    public ViewContracts.CardListener cardSelection;
    public ViewContracts.OtherEmployerAddressContract review;
    public ViewContracts.ProductDetailContract eligibilityCheck;
    public ViewContracts.IdSubmissionContract idSubmission;
    public ViewContracts.ConsentCaptureContract consentCapture;
    public ViewContracts.MonthlyExpenseContract profileCreation;
    public ViewContracts.CardSelectionView beneficiarySelection;
    public ViewContracts.RequestCallbackView amountEntry;
    public ViewContracts.EmployerDetailsView errorHandler;
    public ViewContracts.CardBenefitsView consentStep;
    public ViewContracts.ApplyContract stepHandler;

    /**
     * Builds the EmployerDetailsView step, loads the employer list, address parts and contact into
     * it, and waits on ID_IDENTITY. The reply is cast to EmploymentForm, so any other type throws
     * ClassCastException. showInvalidIban later waits on the same step and key.
     */
    @Override
    public EmploymentForm createCardRecord(ArrayList<BankInfo> otherEmployers, String otherAddress, String otherCity, String otherCountry, ApiResponse nationalAddress, String sameAddress, ContactDetails email) throws InterruptedException, ExecutionException, UndoException {
        // setUp runs only when the step is created. A later call with different arguments reuses
        // the step and ignores them until onUndo or clear drops it. The other
        // create-on-demand methods follow the same rule.
        if (errorHandler == null) {
            errorHandler = factory.create(ViewContracts.EmployerDetailsView.class);
            errorHandler.onDataLoaded(otherEmployers, otherAddress, otherCity, otherCountry, nationalAddress, sameAddress, email);
        }
        return (EmploymentForm) flow7.ask(this, errorHandler, ID_IDENTITY);
    }

    /**
     * Waits on ID_CONSENT with consentStep as it stands; this method does not build it. The reply
     * is unboxed from Boolean, so a null reply throws NullPointerException.
     */
    @Override
    public boolean isVerified() throws UndoException, InterruptedException {
        return (Boolean) flow7.ask(this, consentStep, ID_CONSENT);
    }

    /**
     * Unlike most builders here, this passes no data to the new step. It only waits on ID_PROFILE
     * and casts the reply to TransactionDetails.
     */
    @Override
    public TransactionDetails getProfileData() throws InterruptedException, ExecutionException, UndoException {
        if (profileCreation == null) {
            profileCreation = factory.create(ViewContracts.MonthlyExpenseContract.class);
        }
        return (TransactionDetails) flow7.ask(this, profileCreation, ID_PROFILE);
    }

    /**
     * The customer, user, card, contact and account values reach documentUpload only when it is
     * created, and the ID_ACCOUNT reply is returned as AccountProfile. Until the step is released,
     * a second call with another card still shows the first card's values.
     */
    @Override
    public AccountProfile buildCardDetails(String customerId, String userId, CardOffer card, ContactDetails mobileNumber, String accountId) throws UndoException, InterruptedException {
        if (documentUpload == null) {
            documentUpload = factory.create(ViewContracts.CardDetailsView.class);
            documentUpload.setupCard(customerId, userId, card, mobileNumber, accountId);
        }
        return (AccountProfile) flow7.ask(this, documentUpload, ID_ACCOUNT);
    }

    /**
     * Shows the invalid-ID message on the OCR step, then waits on ID_SPARE and discards the reply.
     * This method never creates the OCR step; saveApplication does, so the message appears only
     * after that has run.
     */
    @Override
    public void dismiss() throws UndoException, InterruptedException {
        if (ocrUseCase != null) {
            ocrUseCase.showInvalidId();
        }
        flow7.ask(this, ocrUseCase, ID_SPARE);
    }

    /**
     * Follows the same pattern as dismiss, but shows the ID-expired message and waits on ID_OCR.
     * Because the key differs, the answer that releases this wait is not the one that releases
     * dismiss.
     */
    @Override
    public void dismissLoader() throws UndoException, InterruptedException {
        if (ocrUseCase != null) {
            ocrUseCase.showIdExpired();
        }
        flow7.ask(this, ocrUseCase, ID_OCR);
    }

    /**
     * onCardsLoaded runs on every call, not only at creation, so a reused card-selection step
     * always shows the list passed in this call. The chosen CardOffer comes back through
     * ID_SELECT.
     */
    @Override
    public CardOffer chooseAccount(ArrayList<CardOffer> accounts) throws UndoException, InterruptedException {
        if (beneficiarySelection == null) {
            beneficiarySelection = factory.create(ViewContracts.CardSelectionView.class);
        }
        beneficiarySelection.onCardsLoaded(accounts);
        return (CardOffer) flow7.ask(this, beneficiarySelection, ID_SELECT);
    }

    /**
     * Pushes new consent details into consentStep and waits on ID_TEXT, the same key
     * submitApplication waits on. consentStep is only read here; submitApplication is the method
     * that builds it.
     */
    @Override
    public void showAccountList(ConsentDetails details) throws UndoException, InterruptedException {
        consentStep.setConsentDetails(details);
        flow7.ask(this, consentStep, ID_TEXT);
    }

    /**
     * Does nothing before createLead has built accountOpening. Otherwise it goes through
     * cancelStep, where accountOpening has no special branch, so the step is undone with
     * flow7.undo and the flow is not aborted.
     */
    @Override
    public void cancelAccount() {
        if (accountOpening != null) {
            cancelStep(accountOpening);
        }
    }

    /**
     * productOffer gets the national address and application state once and answers on
     * ID_NATIONALITY with PersonalDetails. productOffer appears in showError's chain but not in
     * the onFailed or onLoaded chains.
     */
    @Override
    public PersonalDetails createAccountDetails(ApiResponse nationalAddress, ApplicationState accountType) throws UndoException, InterruptedException {
        if (productOffer == null) {
            productOffer = factory.create(ViewContracts.PersonalDetailsContract.class);
            productOffer.onResponse(nationalAddress, accountType);
        }
        return (PersonalDetails) flow7.ask(this, productOffer, ID_NATIONALITY);
    }

    /**
     * amountEntry waits on RESULT_STEP, a key this class owns. onBillingDetails answers it, so the
     * BillingDetails passed there becomes this method's return value. accountType and limit reach
     * the step only when it is created.
     */
    @Override
    public BillingDetails createLiveness(String accountType, double limit) throws UndoException, InterruptedException {
        if (amountEntry == null) {
            amountEntry = factory.create(ViewContracts.RequestCallbackView.class);
            amountEntry.onValueSelected(accountType, limit);
        }
        return (BillingDetails) flow7.ask(this, amountEntry, RESULT_STEP);
    }

    /**
     * Sends the typed holder name to the existing amountEntry step and waits on ID_ADDRESS,
     * discarding the reply. createLiveness is the method that builds that step.
     */
    public void enterAmount(String accountHolderName) throws UndoException, InterruptedException {
        amountEntry.onInputChanged(accountHolderName);
        flow7.ask(this, amountEntry, ID_ADDRESS);
    }

    /**
     * Builds consentStep, the CardBenefitsView, with the holder name, card and four content
     * sections, and returns its ID_TEXT reply cast to String. isVerified and showAccountList use
     * the same field without creating it.
     */
    @Override
    public String submitApplication(String cardHolderName, CardOffer billingAddress, String countryOfResidence, ParagraphTableContent monthlyIncome, ProductFeaturesTable employerName, DescriptionSection employerDetails, RepaymentPlan employerCountry, FaqContent customNationality) throws UndoException, InterruptedException {
        if (consentStep == null) {
            consentStep = factory.create(ViewContracts.CardBenefitsView.class);
            consentStep.onCardFlowLoaded(cardHolderName, billingAddress, countryOfResidence, monthlyIncome, employerName, employerDetails, employerCountry, customNationality);
        }
        return (String) flow7.ask(this, consentStep, ID_TEXT);
    }

    /**
     * nationalityCheck gets the address and chosen account when it is created and answers on
     * ID_NATIONALITY_CHECK. showError sends NfcAgeExceedException and InvalidNationalityException
     * to this step whatever other steps exist.
     */
    @Override
    public ApiResponse resolveProduct(ApiResponse bankAddress, CardOffer selectedAccount) throws UndoException, InterruptedException {
        if (nationalityCheck == null) {
            nationalityCheck = factory.create(ViewContracts.VerifyContract.class);
            nationalityCheck.onVerified(bankAddress, selectedAccount);
        }
        return (ApiResponse) flow7.ask(this, nationalityCheck, ID_NATIONALITY_CHECK);
    }

    /**
     * Answers the wait that getAdditionalInfo places on ID_SUMMARY; the AddressDetails given here
     * is what that method returns. No step is created and nothing blocks.
     */
    @Override
    public void publishSummary(AddressDetails data) {
        flow7.reply(ID_SUMMARY, data);
    }

    /**
     * The currentState argument is not read; the target depends only on which step fields are
     * non-null. stepHandler comes last as the fallback, and attach sets it, so between attach and
     * clear at least one branch of the chain runs.
     */
    @Override
    public void onFailed(FlowState currentState) {
        if (consentCapture != null) consentCapture.onStart2();
        // Only the first non-null step in this chain is cancelled, so the chain order is the
        // priority. consentCapture sits outside the chain and is cancelled in addition to
        // whichever step wins. The chain has no branch for phoneVerification,
        // profileCreation, productOffer or customerDetails.
        if (amountEntry != null) amountEntry.onStart2();
        else if (referralCheck != null) referralCheck.onStart2();
        else if (idSubmission != null) idSubmission.onStart2();
        else if (eligibilityCheck != null) eligibilityCheck.onStart2();
        else if (addressCheck != null) addressCheck.onStart2();
        else if (documentUpload != null) documentUpload.onStart2();
        else if (review != null) review.onStart2();
        else if (errorHandler != null) errorHandler.onStart2();
        else if (nationalityCheck != null) nationalityCheck.onStart2();
        else if (summary != null) summary.onStart2();
        else if (accountOpening != null) accountOpening.onStart2();
        else if (ocrUseCase != null) ocrUseCase.onStart2();
        else if (branchSelection != null) branchSelection.onStart2();
        else if (consentStep != null) consentStep.onStart2();
        else if (beneficiarySelection != null) beneficiarySelection.onStart2();
        else if (cardSelection != null) cardSelection.onStart2();
        else if (stepHandler != null) stepHandler.onStart2();
    }

    /**
     * For the same set of non-null fields this takes the same branch onFailed takes, so both
     * events reach one step. Its state argument is likewise unused.
     */
    @Override
    public void onLoaded(FlowState currentState) {
        if (consentCapture != null) consentCapture.onStop2();
        // Mirrors onFailed: consentCapture is resumed alongside the first non-null step of
        // the chain. As in onFailed, this chain has a branch for addressCheck, between
        // eligibilityCheck and documentUpload.
        if (amountEntry != null) amountEntry.onStop2();
        else if (referralCheck != null) referralCheck.onStop2();
        else if (idSubmission != null) idSubmission.onStop2();
        else if (eligibilityCheck != null) eligibilityCheck.onStop2();
        else if (addressCheck != null) addressCheck.onStop2();
        else if (documentUpload != null) documentUpload.onStop2();
        else if (review != null) review.onStop2();
        else if (errorHandler != null) errorHandler.onStop2();
        else if (nationalityCheck != null) nationalityCheck.onStop2();
        else if (summary != null) summary.onStop2();
        else if (accountOpening != null) accountOpening.onStop2();
        else if (ocrUseCase != null) ocrUseCase.onStop2();
        else if (branchSelection != null) branchSelection.onStop2();
        else if (consentStep != null) consentStep.onStop2();
        else if (beneficiarySelection != null) beneficiarySelection.onStop2();
        else if (cardSelection != null) cardSelection.onStop2();
        else if (stepHandler != null) stepHandler.onStop2();
    }

    /**
     * Compares by identity, so it depends on FlowState.of returning one shared instance per
     * number. Example: a session attached with FlowState.of(123) gets true here, a LoanFlowStep
     * handler from attach and the BNPL_CARD label in initForm. A session attached with
     * FlowState.of(120) gets false here, an ActionSheetListener handler and the CONVENTIONAL_CARD
     * label.
     */
    @Override
    public boolean isLoanFlow() {
        return currentState == FlowState.of(119) || currentState == FlowState.of(123);
    }

    /**
     * True for one start state only. With FlowState.of(117), attach reaches its else branch and
     * builds a ClickListener, and initForm returns without creating a step.
     */
    @Override
    public boolean isCardFlow() {
        return currentState == FlowState.of(117);
    }

    /**
     * branchSelection receives the pin once and answers on ID_EMAIL with ContactDetails.
     * showStaffIdError reuses this step and this key.
     */
    @Override
    public ContactDetails getProductPlan(String pin) throws InterruptedException, UndoException {
        if (branchSelection == null) {
            branchSelection = factory.create(ViewContracts.EmploymentDetailsView.class);
            branchSelection.onApplicationStateReceived(pin);
        }
        return (ContactDetails) flow7.ask(this, branchSelection, ID_EMAIL);
    }

    /**
     * Creates the OCR step and gives it the three values once, then waits on ID_SCAN and drops the
     * reply. dismiss, dismissLoader, cancelOcrStep and the OCR branches of showError all act on
     * the step built here.
     */
    @Override
    public void saveApplication(String riskScore, String applicationId, String riskGrade) throws UndoException, InterruptedException {
        if (ocrUseCase == null) {
            ocrUseCase = factory.create(ViewContracts.EtbOcrCallbacks.class);
            ocrUseCase.onOcrResult(riskScore, applicationId, riskGrade);
        }
        flow7.ask(this, ocrUseCase, ID_SCAN);
    }

    /**
     * referralCheck shows the status, account type and number once, then waits on ID_SUBMIT. The
     * reply is not returned.
     */
    @Override
    public void showOnboardingResult(StatusResult riskGrade, CardOffer accountType, String accountNumber) throws UndoException, InterruptedException {
        if (referralCheck == null) {
            referralCheck = factory.create(ViewContracts.SuccessView.class);
            referralCheck.showResult(riskGrade, accountType, accountNumber);
        }
        flow7.ask(this, referralCheck, ID_SUBMIT);
    }

    /**
     * accountOpening is initialised with the six inputs only when it is created, and its ID_BANK
     * reply is cast to OnboardPayload. cancelAccount is the route that undoes this step.
     */
    @Override
    public OnboardPayload createLead(String accountName, String isIndividual, String displacedPersonNumber, String isMinor, DocumentScanResult email, CardOffer displacedPersons) throws UndoException, InterruptedException {
        if (accountOpening == null) {
            accountOpening = factory.create(ViewContracts.LivenessActions.class);
            accountOpening.initialize(accountName, isIndividual, displacedPersonNumber, isMinor, email, displacedPersons);
        }
        return (OnboardPayload) flow7.ask(this, accountOpening, ID_BANK);
    }

    /**
     * eligibilityCheck shows the two content sections once and answers on ID_RISK. The reply is
     * unboxed from Boolean, so a null reply throws NullPointerException.
     */
    @Override
    public boolean checkEligibility(ParagraphTableContent score, DescriptionSection accountId) throws InterruptedException, UndoException {
        if (eligibilityCheck == null) {
            eligibilityCheck = factory.create(ViewContracts.ProductDetailContract.class);
            eligibilityCheck.showDetails(score, accountId);
        }
        return (Boolean) flow7.ask(this, eligibilityCheck, ID_RISK);
    }

    /**
     * customerDetails is not in the onFailed, onLoaded or showError chains, so lifecycle events
     * and errors never reach this step; onUndo and clear still release it.
     */
    @Override
    public ApplicantProfile getApplicantProfile(ApplicationState state) throws UndoException, InterruptedException {
        if (customerDetails == null) {
            customerDetails = factory.create(ViewContracts.CustomerDetailsView.class);
            customerDetails.setUp(state);
        }
        return (ApplicantProfile) flow7.ask(this, customerDetails, ID_APPLICANT_PROFILE);
    }

    /**
     * idSubmission is set up with the application state once and waits on ID_IDENTITY_STEP; the
     * reply is discarded.
     */
    @Override
    public void showEligibility(ApplicationState account) throws UndoException, InterruptedException {
        if (idSubmission == null) {
            idSubmission = factory.create(ViewContracts.IdSubmissionContract.class);
            idSubmission.setUp(account);
        }
        flow7.ask(this, idSubmission, ID_IDENTITY_STEP);
    }

    /**
     * Waits on no key. It hands the result to stepHandler if attach built one, passing isGh
     * through unchanged, then resets the presenter.
     */
    @Override
    public void showEtbConfirmation(EligibilityStatus eligibilityStatus, boolean isGh) throws UndoException, InterruptedException {
        if (stepHandler != null) {
            stepHandler.onEligibilityResult(eligibilityStatus, isGh);
        }
        flow7.reset();
    }

    /**
     * phoneVerification gets the registered number once and answers on ID_PHONE with PhoneDetails.
     */
    @Override
    public PhoneDetails getOnboardingState(PhoneNumber accountName) throws InterruptedException, ExecutionException, UndoException {
        if (phoneVerification == null) {
            phoneVerification = factory.create(ViewContracts.SecondaryAddressView.class);
            phoneVerification.setRegisteredNumber(accountName);
        }
        return (PhoneDetails) flow7.ask(this, phoneVerification, ID_PHONE);
    }

    /**
     * review is created with no input. Its ID_SUMMARY wait is the one publishSummary answers, so
     * the returned AddressDetails is whatever that callback passes.
     */
    @Override
    public AddressDetails getAdditionalInfo() throws InterruptedException, ExecutionException, UndoException {
        if (review == null) {
            review = factory.create(ViewContracts.OtherEmployerAddressContract.class);
        }
        return (AddressDetails) flow7.ask(this, review, ID_SUMMARY);
    }

    /**
     * addressCheck is created with no input and answers on ID_DECLARATION with ApplicantDetails.
     */
    @Override
    public ApplicantDetails getDefaultModel() throws InterruptedException, ExecutionException, UndoException {
        if (addressCheck == null) {
            addressCheck = factory.create(ViewContracts.AddressCheckContract.class);
        }
        return (ApplicantDetails) flow7.ask(this, addressCheck, ID_DECLARATION);
    }

    /**
     * Reuses the errorHandler that createCardRecord built, so the data loaded there stays. It
     * shows the IBAN error, resets the presenter, then waits on ID_IDENTITY again. That reply is
     * discarded, not cast to EmploymentForm.
     */
    @Override
    public void showInvalidIban() throws InterruptedException, UndoException {
        errorHandler.onIbanError();
        flow7.reset();
        flow7.ask(this, errorHandler, ID_IDENTITY);
    }

    /**
     * Works like showInvalidIban for the step getProductPlan built: it shows the staff-ID error,
     * resets, then waits again on ID_EMAIL and discards the reply.
     */
    @Override
    public void showStaffIdError() throws UndoException, InterruptedException {
        branchSelection.showStaffIdError();
        flow7.reset();
        flow7.ask(this, branchSelection, ID_EMAIL);
    }

    /**
     * summary is created with no input and waits on ID_CONFIRM.
     */
    @Override
    public void showSuccess() throws UndoException, InterruptedException {
        if (summary == null) {
            summary = factory.create(ViewContracts.SummaryContract.class);
        }
        flow7.ask(this, summary, ID_CONFIRM);
    }

    /**
     * Typed errors are routed first, by class, whatever steps exist. Any other error goes to the
     * first non-null step in the fallback chain. Example: an OCRSidesNotMatchException calls
     * showSidesMismatch even while amountEntry exists. A plain RuntimeException, with amountEntry
     * and review both set, reaches only amountEntry.onError2.
     */
    @Override
    public void showError(Exception error) {
        // The instanceof tests run top to bottom, so if one of these exception types extends
        // another, the earlier branch takes it.
        if (error instanceof OCRException) {
            ocrUseCase.showOcrError();
        } else if (error instanceof OCRSidesNotMatchException) {
            ocrUseCase.showSidesMismatch();
        } else if (error instanceof EIDAExpiredException) {
            ocrUseCase.showIdExpired();
        } else if (error instanceof OCRMandatoryFieldException) {
            ocrUseCase.showMissingFields();
        } else if (error instanceof InvalidEIDAException) {
            ocrUseCase.showInvalidId();
        } else if (error instanceof RequestCallBackException) {
            amountEntry.onError2(error);
        } else if (error instanceof NfcAgeExceedException) {
            nationalityCheck.onError(error);
        } else if (error instanceof InvalidNationalityException) {
            nationalityCheck.onError(error);
        } else if (consentCapture != null) {
            consentCapture.onError(error);
        } else if (amountEntry != null) {
            amountEntry.onError2(error);
        } else if (referralCheck != null) {
            referralCheck.onError(error);
        } else if (idSubmission != null) {
            idSubmission.onError(error);
        } else if (eligibilityCheck != null) {
            eligibilityCheck.onError(error);
        } else if (documentUpload != null) {
            documentUpload.onError2(error);
        } else if (phoneVerification != null) {
            phoneVerification.onError2(error);
        } else if (addressCheck != null) {
            addressCheck.onError(error);
        } else if (profileCreation != null) {
            profileCreation.onError(error);
        } else if (productOffer != null) {
            productOffer.onError(error);
        } else if (errorHandler != null) {
            errorHandler.onError(error);
        } else if (accountOpening != null) {
            accountOpening.onError2(error);
        } else if (summary != null) {
            summary.onError(error);
        } else if (nationalityCheck != null) {
            nationalityCheck.onError(error);
        } else if (ocrUseCase != null) {
            ocrUseCase.showGenericError();
        } else if (branchSelection != null) {
            branchSelection.onError(error);
        } else if (consentStep != null) {
            consentStep.onError2(error);
        } else if (beneficiarySelection != null) {
            beneficiarySelection.onError2(error);
        } else if (stepHandler != null) {
            stepHandler.onError(error);
        } else if (review != null) {
            review.onError(error);
        }

        // Runs after every branch, including when no step matched, so each showError call ends
        // with a presenter reset.
        flow7.reset();
    }

    // --------------------------------------------------------------
    // Flow control
    // --------------------------------------------------------------

    @Override
    public void attach(FlowState startState, Presenter presenter) {
        // Every flow7 call in this class goes to the presenter stored here, and isLoanFlow,
        // isCardFlow and initForm read the state stored here.
        this.currentState = startState;
        this.flow7 = presenter;

        // The general step handler depends on the flow the session starts in.
        if (stepHandler == null) {
            // The handler is built only while stepHandler is null, so a second attach with another
            // start state keeps the first handler until clear. Example: of(111), of(119) or
            // of(120) give an ActionSheetListener; of(123) or of(124) give a LoanFlowStep; any
            // other state, such as of(117), gives a ClickListener. Each product is cast to
            // ApplyContract, and the cast throws ClassCastException if it does not implement it.
            if (startState == FlowState.of(111) || startState == FlowState.of(119) || startState == FlowState.of(120)) {
                stepHandler = (ViewContracts.ApplyContract) factory.create(ViewContracts.ActionSheetListener.class);
            } else if (startState == FlowState.of(123) || startState == FlowState.of(124)) {
                stepHandler = (ViewContracts.ApplyContract) factory.create(ViewContracts.LoanFlowStep.class);
            } else {
                stepHandler = (ViewContracts.ApplyContract) factory.create(ViewContracts.ClickListener.class);
            }
        }
    }

    @Override
    public void initForm() throws UndoException, InterruptedException {
        FlowState state = currentState;
        // Only these four start states get a card-selection step. For any other state this method
        // returns at once, without waiting.
        if (state == FlowState.of(119) || state == FlowState.of(120) || state == FlowState.of(123) || state == FlowState.of(124)) {
            if (cardSelection == null) {
                cardSelection = factory.create(ViewContracts.CardListener.class);
                // of(119) and of(123) label the card BNPL_CARD; of(120) and of(124) label it
                // CONVENTIONAL_CARD. The label is set only when the step is created.
                cardSelection.onSelected((currentState == FlowState.of(119) || currentState == FlowState.of(123)) ? "BNPL_CARD" : "CONVENTIONAL_CARD");
            }
            // Blocks until CARD_STEP is completed. onApplyCard, startFlow and finishCardFlow all
            // do that.
            flow7.ask(this, cardSelection, CARD_STEP);
        }
    }

    /**
     * The state arguments of onComplete and onAbort are not used; both ends of the flow drop every
     * step.
     */
    @Override
    public void onComplete(FlowState nextState) {
        clear();
    }

    @Override
    public void onAbort(FlowState previousState) {
        clear();
    }

    /**
     * Releases the wait that initForm placed on CARD_STEP.
     */
    @Override
    public void finishCardFlow() {
        flow7.complete(CARD_STEP);
    }

    /**
     * Completes NAVIGATE_STEP on the presenter; this method reads and changes no step field.
     */
    @Override
    public void navigate() {
        flow7.complete(NAVIGATE_STEP);
    }

    /** The completion step is done; it waits on NOTIFY_STEP. */
    @Override
    public void onDone() {
        notifyCompleted();
    }

    /** The card is chosen; the card step waits on CARD_STEP. */
    @Override
    public void onApplyCard() {
        finishCardFlow();
    }

    @Override
    public void notifyCompleted() {
        // Releases whatever waits on NOTIFY_STEP; onDone reaches this method.
        flow7.complete(NOTIFY_STEP);
    }

    /**
     * Does nothing before saveApplication has built the OCR step. The OCR step has no special
     * branch in cancelStep, so it is undone rather than the flow being aborted.
     */
    @Override
    public void cancelOcrStep() {
        if (ocrUseCase != null) {
            cancelStep(ocrUseCase);
        }
    }

    @Override
    public void onBillingDetails(BillingDetails data) {
        // Answers createLiveness, which waits on RESULT_STEP; data becomes that method's return
        // value.
        flow7.reply(RESULT_STEP, data);
    }

    @Override
    public void restartFlow() {
        // Aborts first, then onComplete clears every step, so the next request builds each
        // step afresh.
        flow7.abort();
        onComplete(currentState);
    }

    @Override
    public void onUndo(NavigationTarget target, boolean completed) {
        // A completed step is released and forgotten so the next request creates a fresh one.
        if (completed) {
            // Matching is by identity. beneficiarySelection is tested in its own if, ahead of the
            // else-if chain. stepHandler has no branch, so undoing it finishes its screen but
            // leaves the field set. With completed false, nothing is released or finished.
            if (target == beneficiarySelection) beneficiarySelection = null;
            if (target == consentStep) consentStep = null;
            else if (target == branchSelection) branchSelection = null;
            else if (target == consentCapture) consentCapture = null;
            else if (target == amountEntry) amountEntry = null;
            else if (target == errorHandler) errorHandler = null;
            else if (target == ocrUseCase) ocrUseCase = null;
            else if (target == accountOpening) accountOpening = null;
            else if (target == summary) summary = null;
            else if (target == addressCheck) addressCheck = null;
            else if (target == profileCreation) profileCreation = null;
            else if (target == phoneVerification) phoneVerification = null;
            else if (target == eligibilityCheck) eligibilityCheck = null;
            else if (target == productOffer) productOffer = null;
            else if (target == documentUpload) documentUpload = null;
            else if (target == idSubmission) idSubmission = null;
            else if (target == referralCheck) referralCheck = null;
            else if (target == nationalityCheck) nationalityCheck = null;
            else if (target == customerDetails) customerDetails = null;
            else if (target == cardSelection) cardSelection = null;
            else if (target == review) review = null;

            // finishScreen runs for any non-null target, whether or not it matched a field above.
            if (target != null) {
                target.finishScreen();
            }
        }
    }

    @Override
    public void proceed() {
        // This method and the four after it forward a screen action unchanged to an inherited
        // method; none of the five touches a step field itself.
        onNext();
    }

    @Override
    public void acceptTerms() {
        setTermsAccepted(true);
    }

    @Override
    public void applyPromo(String promoCode) {
        updateText(promoCode);
    }

    @Override
    public void submitReview() {
        submitTermsConsent();
    }

    @Override
    public void selectRepaymentPlan(FieldOptions plan) {
        saveRepaymentPlan(plan);
    }

    /**
     * The success step waits on ID_SUBMIT, which loadCards completes.
     */
    @Override
    public void loadSuccessCards() {
        loadCards();
    }

    /**
     * Completes CARD_STEP, where the card step waits.
     */
    @Override
    public void startFlow() {
        finishCardFlow();
    }

    @Override
    public void cancelStep(NavigationTarget step) {
        // Cancelling the card list or the card selection ends the whole flow. consentStep aborts
        // the flow only when beneficiarySelection is null; otherwise it is undone like any other
        // step. Because matching is by identity, a null step aborts whenever beneficiarySelection
        // or cardSelection is null, and otherwise passes null to flow7.undo.
        if (step == beneficiarySelection) {
            flow7.abort();
        } else if (step == cardSelection) {
            flow7.abort();
        } else if (step == consentStep && beneficiarySelection == null) {
            flow7.abort();
        } else {
            flow7.undo(step);
        }
    }

    public final void clear() {
        // Every live screen is told to finish before any field is nulled. stepHandler is the one
        // step nulled without finishScreen; because the field becomes null, the next attach builds
        // a new handler.
        if (consentStep != null) consentStep.finishScreen();
        if (beneficiarySelection != null) beneficiarySelection.finishScreen();
        if (consentCapture != null) consentCapture.finishScreen();
        if (branchSelection != null) branchSelection.finishScreen();
        if (ocrUseCase != null) ocrUseCase.finishScreen();
        if (amountEntry != null) amountEntry.finishScreen();
        if (errorHandler != null) errorHandler.finishScreen();
        if (accountOpening != null) accountOpening.finishScreen();
        if (summary != null) summary.finishScreen();
        if (profileCreation != null) profileCreation.finishScreen();
        if (eligibilityCheck != null) eligibilityCheck.finishScreen();
        if (phoneVerification != null) phoneVerification.finishScreen();
        if (productOffer != null) productOffer.finishScreen();
        if (idSubmission != null) idSubmission.finishScreen();
        if (referralCheck != null) referralCheck.finishScreen();
        if (documentUpload != null) documentUpload.finishScreen();
        if (nationalityCheck != null) nationalityCheck.finishScreen();
        if (addressCheck != null) addressCheck.finishScreen();
        if (customerDetails != null) customerDetails.finishScreen();
        if (cardSelection != null) cardSelection.finishScreen();
        if (review != null) review.finishScreen();

        // After this block every step field is null, so a second clear finishes nothing, and the
        // next request method creates each step afresh.
        beneficiarySelection = null;
        consentStep = null;
        branchSelection = null;
        amountEntry = null;
        errorHandler = null;
        ocrUseCase = null;
        accountOpening = null;
        summary = null;
        profileCreation = null;
        phoneVerification = null;
        eligibilityCheck = null;
        productOffer = null;
        documentUpload = null;
        idSubmission = null;
        referralCheck = null;
        nationalityCheck = null;
        consentCapture = null;
        addressCheck = null;
        stepHandler = null;
        customerDetails = null;
        cardSelection = null;
        review = null;
    }
}
