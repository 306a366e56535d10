/*
 * Runs an onboarding flow one screen at a time by pairing each screen with a UUID key on the
 * Presenter held in flow7. Getter methods build a screen through the factory, give it its data,
 * and call flow7.ask under that screen's key. Setter and notify methods answer that wait under the
 * same key, with flow7.reply when there is a value or flow7.complete when there is none. Each
 * screen stays cached in a public field, and showError, onFailed and onLoaded use the non-null
 * fields to choose which screen to address. attach must run first to set flow7 and the starting
 * screen; onUndo drops one screen, while onComplete and onAbort drop all of them.
 */
package app.card.flow;

import app.identity.ApiResponse;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.EmptyFlowListener;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import app.verify.OnboardPayload;

import cardcontent.CardOffer;
import contracts.ActionContracts;
import contracts.ViewContracts;
import idscan.result.DocumentScanResult;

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
import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.uc.EIDAExpiredException;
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

import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.SanctionedCountryGenericException;

/**
 * One instance is both what the onboarding use case asks for input and what the screens and data
 * callbacks report back to, so all the waiting and answering goes through the same flow7 and the
 * same cached fields.
 */
public class ScreenHolder extends EmptyFlowListener implements OnBoardingUseCase.OnBoardingUi<FlowState>, ActionContracts.ApplicationModel, DataCallback<FlowState> {

    /**
     * Each key is tied to its own index for this class. Indexes run from 1 to 31. Give a new key
     * an index not used above.
     */
    public static final UUID ID_TEXT = InstanceIdStore.loadOrCreateUuid(1, ScreenHolder.class);
    /**
     * Asked by getProductPlan and again by showStaffIdError; setContactDetails answers it with the
     * ContactDetails that getProductPlan returns.
     */
    public static final UUID ID_EMAIL = InstanceIdStore.loadOrCreateUuid(2, ScreenHolder.class);
    /**
     * The value replied here is cast to PhoneNumber by getPhoneNumber, so it must be a PhoneNumber
     * or null.
     */
    public static final UUID ID_MOBILE = InstanceIdStore.loadOrCreateUuid(3, ScreenHolder.class);
    /**
     * Asked on kycStep by getEfrResult and again by showResult; setBillingDetails answers with
     * BillingDetails.
     */
    public static final UUID ID_ADDRESS = InstanceIdStore.loadOrCreateUuid(4, ScreenHolder.class);
    /**
     * Only notifyFinished uses this key in this class, and it completes it without a value.
     */
    public static final UUID ID_CANCEL = InstanceIdStore.loadOrCreateUuid(5, ScreenHolder.class);
    /**
     * acceptAccount replies TRUE (through onNext) and markAccepted replies FALSE (through onBack);
     * no getter in this class waits on it.
     */
    public static final UUID ID_ACCEPTED = InstanceIdStore.loadOrCreateUuid(6, ScreenHolder.class);
    public static final UUID ID_PHONE_INFO = InstanceIdStore.loadOrCreateUuid(7, ScreenHolder.class);
    /**
     * Asked on identityStep by selectBank and by showInvalidIban; setEmploymentForm answers it.
     */
    public static final UUID ID_IDENTITY = InstanceIdStore.loadOrCreateUuid(8, ScreenHolder.class);
    /**
     * saveSession waits here, and notifyTimeout completes it without a value.
     */
    public static final UUID ID_SCAN = InstanceIdStore.loadOrCreateUuid(9, ScreenHolder.class);
    /**
     * createLead waits here for the OnboardPayload that setPayload replies.
     */
    public static final UUID ID_BANK = InstanceIdStore.loadOrCreateUuid(10, ScreenHolder.class);
    /**
     * showCountries waits here; notifyRetry completes it, reached through submitFatcaDetails.
     */
    public static final UUID ID_COUNTRY = InstanceIdStore.loadOrCreateUuid(11, ScreenHolder.class);
    public static final UUID ID_NATIONALITY_CHECK = InstanceIdStore.loadOrCreateUuid(12, ScreenHolder.class);
    public static final UUID ID_APPLICANT_PROFILE = InstanceIdStore.loadOrCreateUuid(13, ScreenHolder.class);
    /**
     * isVerified asks nameStep under this key, and setConsent replies the boolean.
     */
    public static final UUID ID_CONSENT = InstanceIdStore.loadOrCreateUuid(14, ScreenHolder.class);
    /**
     * getLeadSummary waits here for the ApiResponse that setApiResponse replies.
     */
    public static final UUID ID_RISK = InstanceIdStore.loadOrCreateUuid(15, ScreenHolder.class);
    /**
     * getRepaymentOptions waits here; setApplicantDetails replies with data, while
     * confirmDeclaration completes it with none.
     */
    public static final UUID ID_DECLARATION = InstanceIdStore.loadOrCreateUuid(16, ScreenHolder.class);
    /**
     * getPhoneDetails waits here for the PhoneDetails that setPhoneContact replies.
     */
    public static final UUID ID_PHONE = InstanceIdStore.loadOrCreateUuid(17, ScreenHolder.class);
    /**
     * isPlanApplicable asks eligibilityStep here, and setTermsAccepted replies the boolean.
     */
    public static final UUID ID_DOC_CHECK = InstanceIdStore.loadOrCreateUuid(18, ScreenHolder.class);
    /**
     * showEligibility waits here; notifyResend completes it.
     */
    public static final UUID ID_DOCUMENTS = InstanceIdStore.loadOrCreateUuid(19, ScreenHolder.class);
    /**
     * showSummary waits here; notifyIdentityStep completes it.
     */
    public static final UUID ID_IDENTITY_STEP = InstanceIdStore.loadOrCreateUuid(20, ScreenHolder.class);
    /**
     * showOnboardingResult waits here; notifyRetryCall completes it, reached through loadCards.
     */
    public static final UUID ID_SUBMIT = InstanceIdStore.loadOrCreateUuid(21, ScreenHolder.class);
    /**
     * getLeadResult waits here for the AccountProfile that setAccountProfile replies.
     */
    public static final UUID ID_NATIONALITY = InstanceIdStore.loadOrCreateUuid(22, ScreenHolder.class);
    /**
     * getCustomerProfile waits here for the ApplicantProfile that setApplicantProfile replies.
     */
    public static final UUID ID_ACCOUNT = InstanceIdStore.loadOrCreateUuid(23, ScreenHolder.class);
    /**
     * getVerification waits here for the TransactionDetails that setTransactionDetails replies.
     */
    public static final UUID ID_PROFILE = InstanceIdStore.loadOrCreateUuid(24, ScreenHolder.class);
    /**
     * selectCard waits here for the CardOffer that selectCardOffer replies.
     */
    public static final UUID ID_SELECT = InstanceIdStore.loadOrCreateUuid(25, ScreenHolder.class);
    /**
     * getRepaymentCheck waits here; publishFee replies, reached through saveRepaymentPlan.
     */
    public static final UUID ID_PLAN = InstanceIdStore.loadOrCreateUuid(26, ScreenHolder.class);
    /**
     * Only publishPlan replies under this key, so a value sent here does not answer
     * getRepaymentCheck.
     */
    public static final UUID ID_PLAN_SHOWN = InstanceIdStore.loadOrCreateUuid(27, ScreenHolder.class);
    /**
     * showSuccess waits here; notifyNotYet completes it.
     */
    public static final UUID ID_CONFIRM = InstanceIdStore.loadOrCreateUuid(28, ScreenHolder.class);
    /**
     * dismissLoader asks the scan screen here, and start completes it.
     */
    public static final UUID ID_OCR = InstanceIdStore.loadOrCreateUuid(29, ScreenHolder.class);
    public static final UUID ID_SPARE = InstanceIdStore.loadOrCreateUuid(30, ScreenHolder.class);
    /**
     * getAdditionalInfo waits here for the AddressDetails that setAddressDetails replies.
     */
    public static final UUID ID_SUMMARY = InstanceIdStore.loadOrCreateUuid(31, ScreenHolder.class);
    /**
     * This key and the next two are completed by startFlow, navigateToLiveness and
     * navigateToResult; no method in this class asks under them.
     */
    public static final UUID ID_START = InstanceIdStore.loadOrCreateUuid(32, ScreenHolder.class);
    public static final UUID ID_LIVENESS = InstanceIdStore.loadOrCreateUuid(33, ScreenHolder.class);
    public static final UUID ID_RESULT = InstanceIdStore.loadOrCreateUuid(34, ScreenHolder.class);

    /**
     * Each screen field is null until its getter first builds it, and stays cached until onUndo or
     * clear sets it back to null. While a screen is cached, most getters reuse it and skip
     * seeding, so the arguments of later calls are not passed on.
     */
    public ActionContracts.CardBenefitsView nameStep;
    public ActionContracts.EmploymentDetailsView emailStep;
    public ActionContracts.ContactDetailsView mobileStep;
    public ActionContracts.RequestCallbackView kycStep;
    public ActionContracts.IdScreen idStep;
    public ActionContracts.OtherEmployerAddressView summaryStep;
    public ActionContracts.OcrScanViewCallbacks ocrStep;
    public ActionContracts.LivelinessView bankStep;
    public ActionContracts.ConfirmScreen confirmStep;
    /**
     * phoneNumberStep and mobileStep share the ContactDetailsView type but are separate instances;
     * onUndo and the routing chains tell them apart by reference.
     */
    public ActionContracts.ContactDetailsView phoneNumberStep;
    public ActionContracts.CardSelectionView selectStep;
    public ActionContracts.DeclarationView declarationStep;
    public ActionContracts.SecondaryAddressInfoView phoneStep;
    public ActionContracts.ProductDetailView eligibilityStep;
    public ActionContracts.VerifyEmirateIdView riskStep;
    public ActionContracts.CardDetailsView fetchStep;
    public ActionContracts.PersonalDetailsCallback nationalityStep;
    public ActionContracts.MonthlyExpenseView profileStep;
    public ActionContracts.CongratulationsView submitStep;
    public ActionContracts.EmployerDetailsView identityStep;
    public ActionContracts.BoardingTermsView documentStep;
    public ActionContracts.BoardingFatcaView countryStep;
    public ActionContracts.SelectInsuranceView planStep;
    /**
     * Built only by showError, for blocked or sanctioned country errors, and never asked for
     * input.
     */
    public ActionContracts.ErrorView errorStep;
    /**
     * Set by attach. Every ask, reply, complete, reset, abort and undo goes through it without a
     * null check, so attach has to run before any of them.
     */
    public Presenter flow7;
    /**
     * Written by updateText and setCurrentText, and read back by getSelectedCountry.
     */
    public String currentText;
    /**
     * Saved by attach; isCardFlow compares against it and onRestart passes it to onAbort.
     */
    public FlowState currentState;

    /**
     * The Injector goes to EmptyFlowListener. The factory used below to build screens is not
     * declared here; it comes from that superclass.
     */
    @Inject
    public ScreenHolder(Injector factory) {
        super(factory);
    }

    /**
     * Calls finishScreen on every cached screen, then sets every screen field to null, errorStep
     * included. A later getter therefore builds and seeds a new screen instead of asking a
     * finished one. Runs from onComplete and onAbort.
     */
    private void clear() {
        if (submitStep != null) submitStep.finishScreen();
        if (selectStep != null) selectStep.finishScreen();
        if (nameStep != null) nameStep.finishScreen();
        if (emailStep != null) emailStep.finishScreen();
        if (mobileStep != null) mobileStep.finishScreen();
        if (kycStep != null) kycStep.finishScreen();
        if (phoneNumberStep != null) phoneNumberStep.finishScreen();
        if (mobileStep != null) mobileStep.finishScreen();
        if (identityStep != null) identityStep.finishScreen();
        if (ocrStep != null) ocrStep.finishScreen();
        if (bankStep != null) bankStep.finishScreen();
        if (confirmStep != null) confirmStep.finishScreen();
        if (declarationStep != null) declarationStep.finishScreen();
        if (phoneStep != null) phoneStep.finishScreen();
        if (eligibilityStep != null) eligibilityStep.finishScreen();
        if (nationalityStep != null) nationalityStep.finishScreen();
        if (countryStep != null) countryStep.finishScreen();
        if (idStep != null) idStep.finishScreen();
        if (documentStep != null) documentStep.finishScreen();
        if (fetchStep != null) fetchStep.finishScreen();
        if (riskStep != null) riskStep.finishScreen();
        if (profileStep != null) profileStep.finishScreen();
        if (planStep != null) planStep.finishScreen();
        if (summaryStep != null) summaryStep.finishScreen();
        selectStep = null;
        nameStep = null;
        emailStep = null;
        mobileStep = null;
        kycStep = null;
        phoneNumberStep = null;
        identityStep = null;
        ocrStep = null;
        bankStep = null;
        confirmStep = null;
        declarationStep = null;
        phoneStep = null;
        eligibilityStep = null;
        nationalityStep = null;
        fetchStep = null;
        countryStep = null;
        idStep = null;
        documentStep = null;
        submitStep = null;
        riskStep = null;
        profileStep = null;
        planStep = null;
        summaryStep = null;
        errorStep = null;
    }

    @Override
    public ApplicantProfile getCustomerProfile(String firstName, String middleName, CardOffer accounts, ContactDetails contactDetails, String mobileNumber) throws UndoException, InterruptedException {
        // Seeds fetchStep only when building it. If the screen is already cached, for example
        // after the flow comes back to it without clearing, the new names, offer and contact
        // details are ignored and the cached screen is asked again.
        if (fetchStep == null) {
            fetchStep = factory.create(ActionContracts.CardDetailsView.class);
            fetchStep.setupCard(firstName, middleName, accounts, contactDetails, mobileNumber);
        }
        // The reply from setApplicantProfile is cast to ApplicantProfile, so a value of any other
        // type throws ClassCastException here.
        return (ApplicantProfile) flow7.ask(this, fetchStep, ID_ACCOUNT);
    }

    @Override
    public AccountProfile getLeadResult(ApiResponse details, ApplicationState subTypes) throws UndoException, InterruptedException {
        // nationalityStep gets the response and state only on first build; setAccountProfile's
        // reply becomes the result.
        if (nationalityStep == null) {
            nationalityStep = factory.create(ActionContracts.PersonalDetailsCallback.class);
            nationalityStep.onResponse(details, subTypes);
        }
        return (AccountProfile) flow7.ask(this, nationalityStep, ID_NATIONALITY);
    }

    @Override
    public String getFormattedPhone(PhoneNumber mobileContact) throws UndoException, InterruptedException {
        // Example: setContactPerson(person, true) replies person.getEmailAddress() under
        // ID_PHONE_INFO, and that string is what this method returns.
        if (phoneNumberStep == null) {
            phoneNumberStep = factory.create(ActionContracts.ContactDetailsView.class);
            phoneNumberStep.onPhoneVerified(mobileContact);
        }
        return (String) flow7.ask(this, phoneNumberStep, ID_PHONE_INFO);
    }

    @Override
    public EmploymentForm selectBank(ArrayList<BankInfo> employmentStatuses, String occupation, String occupationSource, String occupationType, ApiResponse employment, String monthlyIncome, ContactDetails contactDetails) throws InterruptedException, ExecutionException, UndoException {
        // The seven values reach identityStep only on first build. showInvalidIban later reuses
        // the same cached screen, so its fields keep what the user entered.
        if (identityStep == null) {
            identityStep = factory.create(ActionContracts.EmployerDetailsView.class);
            identityStep.onDataLoaded(employmentStatuses, occupation, occupationSource, occupationType, employment, monthlyIncome, contactDetails);
        }
        return (EmploymentForm) flow7.ask(this, identityStep, ID_IDENTITY);
    }

    @Override
    public void showSummary(ApplicationState addressDetailsModel) throws UndoException, InterruptedException {
        if (documentStep == null) {
            documentStep = factory.create(ActionContracts.BoardingTermsView.class);
            documentStep.onDataLoaded(addressDetailsModel);
        }
        // Nothing is returned; notifyIdentityStep completes ID_IDENTITY_STEP without a value, and
        // the ask result is dropped.
        flow7.ask(this, documentStep, ID_IDENTITY_STEP);
    }

    @Override
    public void showEligibility(ApplicationState identityModel) throws UndoException, InterruptedException {
        if (idStep == null) {
            idStep = factory.create(ActionContracts.IdScreen.class);
            idStep.init(identityModel);
        }
        // Completed by notifyResend, which carries no value, so the result is dropped.
        flow7.ask(this, idStep, ID_DOCUMENTS);
    }

    @Override
    public ApplicantDetails getRepaymentOptions() throws InterruptedException, ExecutionException, UndoException {
        // Built without seed data; the ApplicantDetails comes from setApplicantDetails replying
        // under ID_DECLARATION.
        if (declarationStep == null) {
            declarationStep = factory.create(ActionContracts.DeclarationView.class);
        }
        return (ApplicantDetails) flow7.ask(this, declarationStep, ID_DECLARATION);
    }

    @Override
    public void showCountries(ApplicationState countries, ArrayList<DfCountry> isoCode) throws UndoException, InterruptedException {
        if (countryStep == null) {
            countryStep = factory.create(ActionContracts.BoardingFatcaView.class);
            countryStep.onCountriesLoaded(countries, isoCode);
        }
        // Completed through submitFatcaDetails, which calls notifyRetry.
        flow7.ask(this, countryStep, ID_COUNTRY);
    }

    @Override
    public void dismissLoader() throws UndoException, InterruptedException {
        // The expiry notice is shown only when the scan screen is cached. The ask below then waits
        // on ID_OCR until start completes it.
        if (ocrStep != null) {
            ocrStep.showIdExpired();
        }
        flow7.ask(this, ocrStep, ID_OCR);
    }

    /**
     * Routing has two stages: known exception types go to a fixed screen first, and every other
     * exception goes to the first cached screen in the chain below. The flow is reset in all
     * cases.
     */
    @Override
    public void showError(Exception obj) {
        // The four scan errors each call the matching method on ocrStep without a null check, so
        // the scan screen must be cached when they arrive.
        if (obj instanceof OCRException) {
            ocrStep.showOcrError();
        } else if (obj instanceof OCRSidesNotMatchException) {
            ocrStep.showSidesMismatch();
        } else if (obj instanceof EIDAExpiredException) {
            ocrStep.showIdExpired();
        } else if (obj instanceof OCRMandatoryFieldException) {
            ocrStep.showMissingFields();
        } else if (obj instanceof RequestCallBackException) {
            kycStep.onError(obj);
        } else if (obj instanceof NfcAgeExceedException) {
            riskStep.onError2(obj);
        } else if (obj instanceof InvalidNationalityException) {
            riskStep.onError2(obj);
        } else if (obj instanceof BlockedCountryException || obj instanceof SanctionedCountryGenericException) {
            if (errorStep == null) {
                errorStep = factory.create(ActionContracts.ErrorView.class);
                errorStep.onError(obj);
            }
        } else if (kycStep != null) {
            kycStep.onError(obj);
        } else if (submitStep != null) {
            submitStep.onError2(obj);
        } else if (documentStep != null) {
            documentStep.onError2(obj);
        } else if (planStep != null) {
            planStep.onError2(obj);
        } else if (idStep != null) {
            idStep.onError2(obj);
        } else if (countryStep != null) {
            countryStep.onError2(obj);
        } else if (eligibilityStep != null) {
            eligibilityStep.onError(obj);
        } else if (fetchStep != null) {
            fetchStep.onError2(obj);
        } else if (phoneStep != null) {
            phoneStep.onError2(obj);
        } else if (profileStep != null) {
            profileStep.onError2(obj);
        } else if (declarationStep != null) {
            declarationStep.onError2(obj);
        } else if (nationalityStep != null) {
            nationalityStep.onError2(obj);
        } else if (identityStep != null) {
            identityStep.onError(obj);
        } else if (bankStep != null) {
            bankStep.onError2(obj);
        } else if (confirmStep != null) {
            confirmStep.onError2(obj);
        } else if (riskStep != null) {
            riskStep.onError2(obj);
        } else if (ocrStep != null) {
            ocrStep.showGenericError();
        } else if (phoneNumberStep != null) {
            phoneNumberStep.onError(obj);
        } else if (mobileStep != null) {
            mobileStep.onError(obj);
        } else if (emailStep != null) {
            emailStep.onError(obj);
        } else if (nameStep != null) {
            nameStep.onError2(obj);
        } else if (selectStep != null) {
            selectStep.onError2(obj);
        } else if (summaryStep != null) {
            summaryStep.onError2(obj);
        }
        // Runs after the chosen screen has been told, for every exception type including the ones
        // routed above.
        flow7.reset();
    }

    @Override
    public boolean isVerified() throws UndoException, InterruptedException {
        // nameStep is asked as it stands, without building it, so attach on state id 118 or
        // saveCustomer must have created it. The reply from setConsent is unboxed to boolean, so a
        // null reply throws NullPointerException.
        return (Boolean) flow7.ask(this, nameStep, ID_CONSENT);
    }

    @Override
    public void showSuccess() throws UndoException, InterruptedException {
        // Built without data; notifyNotYet completes ID_CONFIRM to let it go on.
        if (confirmStep == null) {
            confirmStep = factory.create(ActionContracts.ConfirmScreen.class);
        }
        flow7.ask(this, confirmStep, ID_CONFIRM);
    }

    @Override
    public CardOffer selectCard(ArrayList<CardOffer> inward) throws UndoException, InterruptedException {
        // Unlike most getters, the card list is passed on every call, so a repeated call shows the
        // new list. For any state other than id 118, attach has usually already built selectStep
        // without data.
        if (selectStep == null) {
            selectStep = factory.create(ActionContracts.CardSelectionView.class);
        }
        selectStep.onCardsLoaded(inward);
        // Answered by selectCardOffer with the chosen CardOffer.
        return (CardOffer) flow7.ask(this, selectStep, ID_SELECT);
    }

    @Override
    public void onRestart() {
        // Resets and aborts flow7, then clears every cached screen through onAbort, using the
        // state saved by attach.
        flow7.reset();
        flow7.abort();
        onAbort(currentState);
    }

    @Override
    public void saveSession(String accountNumber, String amount, String presentation) throws UndoException, InterruptedException {
        // The three values reach ocrStep only on first build; notifyTimeout completes ID_SCAN
        // without a value.
        if (ocrStep == null) {
            ocrStep = factory.create(ActionContracts.OcrScanViewCallbacks.class);
            ocrStep.onOcrResult(accountNumber, amount, presentation);
        }
        flow7.ask(this, ocrStep, ID_SCAN);
    }

    @Override
    public void setContactDetails(ContactDetails payload) throws UndoException, InterruptedException {
        // Answers getProductPlan, and also the repeat ask that showStaffIdError makes under
        // ID_EMAIL.
        flow7.reply(ID_EMAIL, payload);
    }

    @Override
    public void setTermsAccepted(boolean enabled) {
        // The boolean is boxed and cast back to Boolean by isPlanApplicable.
        flow7.reply(ID_DOC_CHECK, enabled);
    }

    @Override
    public void showResult(StatusResult errorResult) throws UndoException, InterruptedException {
        // Uses kycStep without building it, so getEfrResult must have run first. It updates that
        // screen with the status and asks ID_ADDRESS again, so the next setBillingDetails answers
        // this wait; the returned value is dropped.
        kycStep.onStatusResult(errorResult);
        flow7.ask(this, kycStep, ID_ADDRESS);
    }

    @Override
    public void selectCardOffer(CardOffer value) {
        // Answers selectCard.
        flow7.reply(ID_SELECT, value);
    }

    @Override
    public TransactionDetails getVerification() throws InterruptedException, ExecutionException, UndoException {
        // Built without data; setTransactionDetails replies under ID_PROFILE.
        if (profileStep == null) {
            profileStep = factory.create(ActionContracts.MonthlyExpenseView.class);
        }
        return (TransactionDetails) flow7.ask(this, profileStep, ID_PROFILE);
    }

    @Override
    public void setApplicantDetails(ApplicantDetails accountRequestDetails) throws UndoException, InterruptedException {
        // Answers getRepaymentOptions with the declaration data.
        flow7.reply(ID_DECLARATION, accountRequestDetails);
    }

    @Override
    public ContactDetails getProductPlan(String email) throws InterruptedException, UndoException {
        // The email reaches emailStep only on first build; showStaffIdError reuses this cached
        // screen.
        if (emailStep == null) {
            emailStep = factory.create(ActionContracts.EmploymentDetailsView.class);
            emailStep.onApplicationStateReceived(email);
        }
        return (ContactDetails) flow7.ask(this, emailStep, ID_EMAIL);
    }

    @Override
    public void onNext() {
        // onNext and onBack are the two paths that reply under ID_ACCEPTED, with TRUE and FALSE
        // respectively.
        acceptAccount();
    }

    public void acceptAccount() {
        flow7.reply(ID_ACCEPTED, Boolean.TRUE);
    }

    @Override
    public void setContactPerson(ContactPerson data, boolean emailMode) throws UndoException, InterruptedException {
        // In email mode the address goes to ID_PHONE_INFO, the key getFormattedPhone waits on.
        // Otherwise the phone number goes to ID_MOBILE, the key getPhoneNumber waits on.
        if (emailMode) {
            flow7.reply(ID_PHONE_INFO, data.getEmailAddress());
        } else {
            flow7.reply(ID_MOBILE, data.getPhoneNumber());
        }
    }

    @Override
    public void setAccountProfile(AccountProfile result) {
        // Answers getLeadResult.
        flow7.reply(ID_NATIONALITY, result);
    }

    @Override
    public void notifyNotYet() {
        // Completes ID_CONFIRM without a value, letting showSuccess go on.
        flow7.complete(ID_CONFIRM);
    }

    @Override
    public void setAddressDetails(AddressDetails details) {
        // Answers getAdditionalInfo.
        flow7.reply(ID_SUMMARY, details);
    }

    @Override
    public void setConsent(boolean value) {
        // Answers isVerified; the boolean is boxed for the reply.
        flow7.reply(ID_CONSENT, value);
    }

    /** The screen is left: the flow goes back over it (cancelStep). */
    @Override
    public void setNavigator(NavigationTarget currentScreen) {
        cancelStep(currentScreen);
    }

    /**
     * Example: on state id 118, attach builds only nameStep, so selectStep is null and leaving
     * nameStep aborts. On other states selectStep exists, so leaving nameStep is undone instead.
     */
    public void cancelStep(NavigationTarget currentScreen) {
        // Leaving the first step of the flow aborts it
        if (currentScreen == selectStep) {
            flow7.abort();
        } else if (currentScreen == nameStep && selectStep == null) {
            flow7.abort();
        } else {
            // Any other screen is handed to undo, so the flow goes back over that step.
            flow7.undo(currentScreen);
        }
    }

    @Override
    public void setCurrentText(String email) throws UndoException, InterruptedException {
        // The text is stored before completing, so getSelectedCountry already returns it once the
        // waiting step goes on. The complete carries no value, unlike updateText's reply under the
        // same key.
        currentText = email;
        flow7.complete(ID_TEXT);
    }

    @Override
    public void setPhoneContact(PhoneDetails phoneContact) throws UndoException, InterruptedException {
        // Answers getPhoneDetails.
        flow7.reply(ID_PHONE, phoneContact);
    }

    @Override
    public PhoneNumber getPhoneNumber() throws UndoException, InterruptedException {
        // Built without data; setContactPerson with emailMode false replies the PhoneNumber.
        if (mobileStep == null) {
            mobileStep = factory.create(ActionContracts.ContactDetailsView.class);
        }
        return (PhoneNumber) flow7.ask(this, mobileStep, ID_MOBILE);
    }

    @Override
    public void showInvalidIban() throws InterruptedException, UndoException {
        // Uses identityStep without building it, so selectBank must have run first. It marks the
        // IBAN error, resets, then asks ID_IDENTITY again so that setEmploymentForm answers once
        // more; showStaffIdError follows the same reset-then-ask order.
        identityStep.onIbanError();
        flow7.reset();
        flow7.ask(this, identityStep, ID_IDENTITY);
    }

    @Override
    public FieldOptions getRepaymentCheck(ApplicationState identityModel) throws UndoException, InterruptedException {
        // The state reaches planStep only on first build. The answer must come under ID_PLAN
        // through publishFee; publishPlan replies under ID_PLAN_SHOWN and does not answer this
        // wait.
        if (planStep == null) {
            planStep = factory.create(ActionContracts.SelectInsuranceView.class);
            planStep.onResultLoaded(identityModel);
        }
        return (FieldOptions) flow7.ask(this, planStep, ID_PLAN);
    }

    @Override
    public void showStaffIdError() throws UndoException, InterruptedException {
        // Uses emailStep without building it, so getProductPlan must have run first; the repeat
        // ask drops its result.
        emailStep.showStaffIdError();
        flow7.reset();
        flow7.ask(this, emailStep, ID_EMAIL);
    }

    @Override
    public String getSelectedCountry() {
        // Returns whatever updateText or setCurrentText stored last, or null before either has
        // run.
        return currentText;
    }

    @Override
    public void cancelAccount() {
        // Does the same as cancel, leaving the scan screen through cancelStep; it does nothing
        // when that screen is not cached.
        if (ocrStep != null) {
            cancelStep(ocrStep);
        }
    }

    @Override
    public void onCancel() {
        // Does nothing when the liveness screen was never built.
        if (bankStep != null) {
            cancelStep(bankStep);
        }
    }

    @Override
    public void openCamera() {
        // Leaves the Emirates ID check, so the card scan before it shows again.
        if (riskStep != null) {
            cancelStep(riskStep);
        }
    }

    @Override
    public void cancelDigital() {
        // By cancelStep's rules this aborts the flow when selectStep is null, and undoes the step
        // otherwise.
        if (nameStep != null) {
            cancelStep(nameStep);
        }
    }

    @Override
    public OnboardPayload createLead(String accountNumber, String firstName, String middleName, String familyName, DocumentScanResult result, CardOffer selectedAccount) throws UndoException, InterruptedException {
        // The six values reach bankStep only on first build; setPayload replies the
        // OnboardPayload.
        if (bankStep == null) {
            bankStep = factory.create(ActionContracts.LivelinessView.class);
            bankStep.initialize(accountNumber, firstName, middleName, familyName, result, selectedAccount);
        }
        return (OnboardPayload) flow7.ask(this, bankStep, ID_BANK);
    }

    @Override
    public void setEmploymentForm(EmploymentForm response) throws UndoException, InterruptedException {
        // Answers both selectBank and the repeat ask from showInvalidIban.
        flow7.reply(ID_IDENTITY, response);
    }

    @Override
    public BillingDetails getEfrResult(DocumentScanResult scan, ContactDetails accountInfo) throws UndoException, InterruptedException {
        // The scan and account details reach kycStep only on first build; showResult later reuses
        // this screen, and kycStep comes first in the error chain of showError.
        if (kycStep == null) {
            kycStep = factory.create(ActionContracts.RequestCallbackView.class);
            kycStep.onRequestLoaded(scan, accountInfo);
        }
        return (BillingDetails) flow7.ask(this, kycStep, ID_ADDRESS);
    }

    /**
     * Calls onStart2 on exactly one screen, the first cached one in this order. Example: with
     * kycStep null and both fetchStep and identityStep cached, only fetchStep.onStart2 runs; with
     * none cached, nothing runs. countryStep, idStep, phoneStep, profileStep, declarationStep and
     * nationalityStep are not in this list.
     */
    @Override
    public void onFailed(FlowState state) {
        if (kycStep != null) {
            kycStep.onStart2();
        } else if (submitStep != null) {
            submitStep.onStart2();
        } else if (documentStep != null) {
            documentStep.onStart2();
        } else if (planStep != null) {
            planStep.onStart2();
        } else if (eligibilityStep != null) {
            eligibilityStep.onStart2();
        } else if (fetchStep != null) {
            fetchStep.onStart2();
        } else if (summaryStep != null) {
            summaryStep.onStart2();
        } else if (identityStep != null) {
            identityStep.onStart2();
        } else if (riskStep != null) {
            riskStep.onStart2();
        } else if (confirmStep != null) {
            confirmStep.onStart2();
        } else if (bankStep != null) {
            bankStep.onStart2();
        } else if (ocrStep != null) {
            ocrStep.onStart2();
        } else if (phoneNumberStep != null) {
            phoneNumberStep.onStart2();
        } else if (mobileStep != null) {
            mobileStep.onStart2();
        } else if (emailStep != null) {
            emailStep.onStart2();
        } else if (nameStep != null) {
            nameStep.onStart2();
        } else if (selectStep != null) {
            selectStep.onStart2();
        }
    }

    /**
     * Picks the same single screen that onFailed would pick, so while the cached set is unchanged,
     * the screen that got onStart2 is the one that gets onStop2.
     */
    @Override
    public void onLoaded(FlowState state) {
        // Same order and coverage as onFailed; keep the two lists matching.
        if (kycStep != null) {
            kycStep.onStop2();
        } else if (submitStep != null) {
            submitStep.onStop2();
        } else if (documentStep != null) {
            documentStep.onStop2();
        } else if (planStep != null) {
            planStep.onStop2();
        } else if (eligibilityStep != null) {
            eligibilityStep.onStop2();
        } else if (fetchStep != null) {
            fetchStep.onStop2();
        } else if (summaryStep != null) {
            summaryStep.onStop2();
        } else if (identityStep != null) {
            identityStep.onStop2();
        } else if (riskStep != null) {
            riskStep.onStop2();
        } else if (confirmStep != null) {
            confirmStep.onStop2();
        } else if (bankStep != null) {
            bankStep.onStop2();
        } else if (ocrStep != null) {
            ocrStep.onStop2();
        } else if (phoneNumberStep != null) {
            phoneNumberStep.onStop2();
        } else if (mobileStep != null) {
            mobileStep.onStop2();
        } else if (emailStep != null) {
            emailStep.onStop2();
        } else if (nameStep != null) {
            nameStep.onStop2();
        } else if (selectStep != null) {
            selectStep.onStop2();
        }
    }

    @Override
    public void notifyResend() {
        // Completes ID_DOCUMENTS, letting showEligibility go on.
        flow7.complete(ID_DOCUMENTS);
    }

    @Override
    public void notifyTimeout() {
        // Completes ID_SCAN, letting saveSession go on.
        flow7.complete(ID_SCAN);
    }

    /** The FATCA step, waiting on ID_COUNTRY, is submitted. */
    @Override
    public void submitFatcaDetails() {
        notifyRetry();
    }

    public void notifyRetry() {
        flow7.complete(ID_COUNTRY);
    }

    /** The terms step, waiting on ID_IDENTITY_STEP, is submitted. */
    @Override
    public void submitTermsConsent() {
        notifyIdentityStep();
    }

    public void notifyIdentityStep() {
        flow7.complete(ID_IDENTITY_STEP);
    }

    @Override
    public void setPayload(OnboardPayload bundle) {
        // Answers createLead.
        flow7.reply(ID_BANK, bundle);
    }

    @Override
    public String saveCustomer(String firstName, CardOffer accounts, String email, ParagraphTableContent cards, ProductFeaturesTable features, DescriptionSection activities, RepaymentPlan years, FaqContent years2) throws UndoException, InterruptedException {
        // nameStep may already exist from attach on state id 118, so it is seeded on every call
        // rather than only on first build; otherwise the screen built by attach would never get
        // its content.
        if (nameStep == null) {
            nameStep = factory.create(ActionContracts.CardBenefitsView.class);
        }
        nameStep.onCardFlowLoaded(firstName, accounts, email, cards, features, activities, years, years2);
        // Answered through updateText or applyPromoCode with a string; setCurrentText completes
        // the same key without one.
        return (String) flow7.ask(this, nameStep, ID_TEXT);
    }

    @Override
    public boolean isPlanApplicable(ParagraphTableContent suggestion, DescriptionSection options) throws InterruptedException, UndoException {
        // The two sections reach eligibilityStep only on first build. The reply from
        // setTermsAccepted is unboxed, so a null reply throws NullPointerException.
        if (eligibilityStep == null) {
            eligibilityStep = factory.create(ActionContracts.ProductDetailView.class);
            eligibilityStep.showDetails(suggestion, options);
        }
        return (Boolean) flow7.ask(this, eligibilityStep, ID_DOC_CHECK);
    }

    @Override
    public void setApplicantProfile(ApplicantProfile result) {
        // Answers getCustomerProfile.
        flow7.reply(ID_ACCOUNT, result);
    }

    @Override
    public void setApiResponse(ApiResponse value) {
        // Answers getLeadSummary.
        flow7.reply(ID_RISK, value);
    }

    @Override
    public boolean isCardFlow() {
        // True exactly when attach took the branch that builds nameStep instead of selectStep.
        return currentState == FlowState.forId(118);
    }

    @Override
    public ApiResponse getLeadSummary(ApiResponse account, CardOffer selectedAccount) throws UndoException, InterruptedException {
        // The account and offer reach riskStep only on first build; openCamera leaves this screen
        // through cancelStep.
        if (riskStep == null) {
            riskStep = factory.create(ActionContracts.VerifyEmirateIdView.class);
            riskStep.onVerified(account, selectedAccount);
        }
        return (ApiResponse) flow7.ask(this, riskStep, ID_RISK);
    }

    @Override
    public void setBillingDetails(BillingDetails value) {
        // Answers getEfrResult and the repeat ask from showResult.
        flow7.reply(ID_ADDRESS, value);
    }

    @Override
    public void updateText(String text) {
        // Stores the text before replying, so getSelectedCountry returns it as soon as the waiting
        // step goes on.
        currentText = text;
        flow7.reply(ID_TEXT, text);
    }

    @Override
    public void startFlow() {
        // Completes ID_START without a value; no method in this class waits on it.
        flow7.complete(ID_START);
    }

    @Override
    public void navigateToLiveness() {
        flow7.complete(ID_LIVENESS);
    }

    @Override
    public void navigateToResult() {
        flow7.complete(ID_RESULT);
    }

    /** The card benefits step waits on ID_TEXT for the promo code, as updateText replies it. */
    @Override
    public void applyPromoCode(String promoCode) {
        updateText(promoCode);
    }

    /** The congratulations step, waiting on ID_SUBMIT, goes on to the cards. */
    @Override
    public void loadCards() {
        notifyRetryCall();
    }

    public void notifyRetryCall() {
        flow7.complete(ID_SUBMIT);
    }

    /**
     * Progress updates and dismiss events are accepted and ignored.
     */
    @Override
    public void onItemUpdated(FlowState state, int percent) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void reset() {
        // Only resets flow7 and leaves the cached screens in place, unlike onRestart, which also
        // aborts the flow and clears them.
        flow7.reset();
    }

    @Override
    public PhoneDetails getPhoneDetails(PhoneNumber number) throws InterruptedException, ExecutionException, UndoException {
        // The registered number reaches phoneStep only on first build; setPhoneContact replies.
        if (phoneStep == null) {
            phoneStep = factory.create(ActionContracts.SecondaryAddressInfoView.class);
            phoneStep.setRegisteredNumber(number);
        }
        return (PhoneDetails) flow7.ask(this, phoneStep, ID_PHONE);
    }

    @Override
    public void setTransactionDetails(TransactionDetails details) throws UndoException, InterruptedException {
        // Answers getVerification.
        flow7.reply(ID_PROFILE, details);
    }

    @Override
    public AddressDetails getAdditionalInfo() throws InterruptedException, ExecutionException, UndoException {
        // Built without data; setAddressDetails replies under ID_SUMMARY.
        if (summaryStep == null) {
            summaryStep = factory.create(ActionContracts.OtherEmployerAddressView.class);
        }
        return (AddressDetails) flow7.ask(this, summaryStep, ID_SUMMARY);
    }

    @Override
    public void onBack() {
        // Replies FALSE under ID_ACCEPTED, the counterpart of onNext's TRUE.
        markAccepted();
    }

    public void markAccepted() {
        flow7.reply(ID_ACCEPTED, Boolean.FALSE);
    }

    @Override
    public void showOnboardingResult(StatusResult result, CardOffer account, String message) throws UndoException, InterruptedException {
        // The result, offer and message reach submitStep only on first build, so a second call
        // while it is cached shows the earlier result. loadCards completes ID_SUBMIT to let it go
        // on.
        if (submitStep == null) {
            submitStep = factory.create(ActionContracts.CongratulationsView.class);
            submitStep.showResult(result, account, message);
        }
        flow7.ask(this, submitStep, ID_SUBMIT);
    }

    @Override
    public void publishPlan(FieldOptions value) {
        // Replies under ID_PLAN_SHOWN, so this value does not answer getRepaymentCheck.
        flow7.reply(ID_PLAN_SHOWN, value);
    }

    /** The plan step, waiting on ID_PLAN, hands over the chosen plan. */
    @Override
    public void saveRepaymentPlan(FieldOptions value) {
        publishFee(value);
    }

    public void publishFee(FieldOptions value) {
        flow7.reply(ID_PLAN, value);
    }

    @Override
    public void onComplete(FlowState state) {
        // Clears every screen; flow7 and currentState are kept.
        clear();
    }

    @Override
    public void onAbort(FlowState state) {
        clear();
    }

    @Override
    public void notifyFinished() {
        // Completes ID_CANCEL without a value.
        flow7.complete(ID_CANCEL);
    }

    @Override
    public void cancel() {
        // Does nothing when the scan screen is not cached.
        if (ocrStep != null) {
            cancelStep(ocrStep);
        }
    }

    /**
     * The scan screen waits on ID_OCR after a reset; starting the scan again lets it go on.
     */
    @Override
    public void start() {
        flow7.complete(ID_OCR);
    }

    /**
     * The router opens the main screen with its help extra for this target.
     */
    @Override
    public void help() {
        // The created object is not kept here.
        factory.create(ViewContracts.ActionSheetListener.class);
    }

    /**
     * Lets the declaration step, waiting on ID_DECLARATION, go on.
     */
    @Override
    public void confirmDeclaration() {
        // Completes ID_DECLARATION with no value, unlike setApplicantDetails, which replies with
        // one under the same key.
        flow7.complete(ID_DECLARATION);
    }

    @Override
    public void attach(FlowState state, Presenter controller) {
        // The state and presenter are stored before anything else, since every later method reads
        // flow7.
        currentState = state;
        flow7 = controller;

        // Builds the starting screen without data: nameStep for state id 118, selectStep for any
        // other, and keeps it if it is already cached. Its content arrives later through
        // saveCustomer or selectCard, both of which seed on every call.
        if (state != FlowState.forId(118)) {
            if (selectStep == null) {
                selectStep = factory.create(ActionContracts.CardSelectionView.class);
            }
        } else {
            if (nameStep == null) {
                nameStep = factory.create(ActionContracts.CardBenefitsView.class);
            }
        }
    }

    @Override
    public void onUndo(NavigationTarget target, boolean clear) {
        // When clear is false nothing changes, so the screen stays cached and its getter will
        // reuse it without reseeding.
        if (clear) {
            // selectStep is checked outside the chain below. When a target matches none of these
            // fields, no field changes.
            if (target == selectStep) {
                selectStep = null;
            }
            if (target == nameStep) {
                nameStep = null;
            } else if (target == emailStep) {
                emailStep = null;
            } else if (target == mobileStep) {
                mobileStep = null;
            } else if (target == kycStep) {
                kycStep = null;
            } else if (target == identityStep) {
                identityStep = null;
            } else if (target == summaryStep) {
                summaryStep = null;
            } else if (target == ocrStep) {
                ocrStep = null;
            } else if (target == bankStep) {
                bankStep = null;
            } else if (target == confirmStep) {
                confirmStep = null;
            } else if (target == phoneNumberStep) {
                phoneNumberStep = null;
            } else if (target == declarationStep) {
                declarationStep = null;
            } else if (target == profileStep) {
                profileStep = null;
            } else if (target == phoneStep) {
                phoneStep = null;
            } else if (target == eligibilityStep) {
                eligibilityStep = null;
            } else if (target == nationalityStep) {
                nationalityStep = null;
            } else if (target == fetchStep) {
                fetchStep = null;
            } else if (target == countryStep) {
                countryStep = null;
            } else if (target == idStep) {
                idStep = null;
            } else if (target == documentStep) {
                documentStep = null;
            } else if (target == submitStep) {
                submitStep = null;
            } else if (target == riskStep) {
                riskStep = null;
            } else if (target == planStep) {
                planStep = null;
            }
            // finishScreen runs for any non-null target, including one held in no field, such as
            // errorStep.
            if (target != null) {
                target.finishScreen();
            }
        }
    }
}
