/*
 * Drives a card application as a chain of screens. Most step methods create a screen through
 * useCaseFactory, configure it once, then call useCase.ask under a fixed request id; the matching
 * submit or return method answers that id with reply or complete. The step fields are shared
 * state, and showError, start and stop scan them in one fixed priority order to reach a screen.
 * bind, reached through attach, sets the use case and state. clear is reached from onAbort,
 * onComplete and skip; it finishes each open step screen and drops it, so the next ask builds a
 * fresh one.
 */
package app.card.flow;

import app.usecase.DataCallback;

import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.DocumentSection;
import com.selmelor.dralerel.model.KycApplication;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.dralerel.uc.DuplicateCardException;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.EligibilityException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.PrimaryCardExpiredException;
import com.selmelor.dralerel.uc.STPApplyCard;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.identity.CountryDataResponse;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.verify.OnboardPayload;

import idscan.result.DocumentScanResult;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import contracts.DocumentContracts;

public class CardApplyFlow extends IdScanPresenter implements STPApplyCard.StpApplyCardUi<FlowState>, DocumentContracts.StpFlowNavigator, DataCallback<FlowState> {

    /**
     * Each request id pairs one ask with the reply or complete that answers it. The duplicate-card
     * and eligibility screens both wait under eligibilityRequestId, so returnToEligibility
     * completes whichever of them is waiting.
     */
    public static final UUID eligibilityRequestId = InstanceIdStore.loadOrCreateUuid(2, CardApplyFlow.class);
    public static final UUID consentRequestId2 = InstanceIdStore.loadOrCreateUuid(3, CardApplyFlow.class);

    public static final UUID cardFetchRequestId = InstanceIdStore.loadOrCreateUuid(1, CardApplyFlow.class);
    public static final UUID ocrRequestId2 = InstanceIdStore.loadOrCreateUuid(4, CardApplyFlow.class);

    public static final UUID documentRequestId = InstanceIdStore.loadOrCreateUuid(5, CardApplyFlow.class);
    public static final UUID retryRequestId2 = InstanceIdStore.loadOrCreateUuid(6, CardApplyFlow.class);
    public static final UUID addressRequestId2 = InstanceIdStore.loadOrCreateUuid(7, CardApplyFlow.class);
    public static final UUID cardRequestId = InstanceIdStore.loadOrCreateUuid(8, CardApplyFlow.class);

    public static final UUID accountRequestId = InstanceIdStore.loadOrCreateUuid(10, CardApplyFlow.class);
    public static final UUID documentsListRequestId = InstanceIdStore.loadOrCreateUuid(11, CardApplyFlow.class);

    /**
     * Each step screen is null until its step method first creates it, and again after clear or
     * onChildRemoved drops it. The non-null fields are what showError, start and stop look at.
     */
    public DocumentContracts.StpCardHolderView cardFetchStep;
    public DocumentContracts.StpErrorListener eligibilityStep;
    public DocumentContracts.StpUpdateInfoView consentStep;

    public DocumentContracts.StpOcrScanView ocrStep;

    public DocumentContracts.StpLivenessView documentStep;
    public DocumentContracts.StpLivenessConfirmView retryStep;

    public DocumentContracts.StpVerifyEidView addressStep2;
    public DocumentContracts.StpFlowListener accountStep;
    public DocumentContracts.StpSuccessListener duplicateCardStep;
    public DocumentContracts.StpCardDetailsView cardApplyStep;
    public DocumentContracts.StpUploadDocumentView documentsListStep;
    public DocumentContracts.CardChangeListener cardStep;
    /**
     * Holds the last section built by submitDocumentSection, which keeps it after replying.
     */
    public DocumentSection applicationData;
    /**
     * Set by bind; isEidRead compares against it.
     */
    public FlowState state;

    @Inject
    public CardApplyFlow(Injector injector) {
        super(injector);
    }

    /**
     * Answers the pending validateDocuments ask, which shares cardFetchRequestId, so
     * validateDocuments returns the section built here.
     */
    public void submitDocumentSection(
            String countryOfIssuance,
            String savedIdentification,
            boolean isPrimary,
            boolean showLogin,
            List<KycDocument> documents) {
        applicationData = new DocumentSection(countryOfIssuance, savedIdentification, isPrimary, showLogin, documents);
        useCase.reply(cardFetchRequestId, applicationData);
    }

    @Override
    public DocumentScanResult findExistingCard(String idType, String countryCode) throws UndoException, InterruptedException {
        // Arguments reach the screen only when it is first created. A repeat call while ocrStep is
        // still set re-asks the same screen with its earlier document type and country.
        if (ocrStep == null) {
            ocrStep = useCaseFactory.create(DocumentContracts.StpOcrScanView.class);
            ocrStep.setDocument(idType, countryCode);
        }
        // Answered by showOcrResult with a scan result, or ended by returnToOcr, which completes
        // this id instead.
        return useCase.ask(this, ocrStep, ocrRequestId2);
    }

    @Override
    public ApplicantProfile createCardRequest(String iban, String selectedAlertOptions, boolean replacing, OwnCard card) throws UndoException, InterruptedException {
        // Same create-once rule: a later call with another iban or card reuses the first
        // configuration until the step is dropped.
        if (cardApplyStep == null) {
            cardApplyStep = useCaseFactory.create(DocumentContracts.StpCardDetailsView.class);
            cardApplyStep.setCardRequest(iban, selectedAlertOptions, replacing, card);
        }
        // submitApplicantProfile replies under cardRequestId with the profile returned here.
        return useCase.ask(this, cardApplyStep, cardRequestId);
    }

    public void submitApplicantProfile(ApplicantProfile profile) {
        useCase.reply(cardRequestId, profile);
    }

    @Override
    public List<KycDocument> getDocumentList() throws UndoException, InterruptedException {
        // Nothing is configured on creation; the list comes back through submitDocumentList.
        if (documentsListStep == null) {
            documentsListStep = useCaseFactory.create(DocumentContracts.StpUploadDocumentView.class);
        }
        return useCase.ask(this, documentsListStep, documentsListRequestId);
    }

    @Override
    public OnboardPayload checkCardStatus(String referenceId, String city, DocumentScanResult result) throws UndoException, InterruptedException {
        // The reference id, city and scan result reach the screen only on first creation.
        if (documentStep == null) {
            documentStep = useCaseFactory.create(DocumentContracts.StpLivenessView.class);
            documentStep.setScanResult(referenceId, city, result);
        }
        // showDocument, also reached from setPayload, replies with the payload returned here.
        return useCase.ask(this, documentStep, documentRequestId);
    }

    @Override
    public KycApplication buildDocumentData(boolean checkConsent, boolean addKyc, boolean updateApplicant) throws UndoException, InterruptedException {
        // The three options are applied only on first creation; submitKycApplication answers under
        // accountRequestId.
        if (accountStep == null) {
            accountStep = useCaseFactory.create(DocumentContracts.StpFlowListener.class);
            accountStep.setOptions(checkConsent, addKyc, updateApplicant);
        }
        return useCase.ask(this, accountStep, accountRequestId);
    }

    @Override
    public void navigateNext(ApiResponse response, Boolean forceSkip, OwnCard mergeData) throws UndoException, InterruptedException {
        // With forceSkip false, the duplicate-card screen gets the response and mergeData. With
        // true, the eligibility screen gets a true status and the value inside the response, so
        // response.getResponse() must be non-null on that path. Both screens wait under
        // eligibilityRequestId, and the ask result is discarded.
        if (!forceSkip) {
            if (duplicateCardStep == null) {
                duplicateCardStep = useCaseFactory.create(DocumentContracts.StpSuccessListener.class);
                duplicateCardStep.onResult(response, mergeData);
            }
            useCase.ask(this, duplicateCardStep, eligibilityRequestId);
        } else {
            if (eligibilityStep == null) {
                eligibilityStep = useCaseFactory.create(DocumentContracts.StpErrorListener.class);
                eligibilityStep.onStatusChanged(true, response.getResponse().getValue());
            }
            useCase.ask(this, eligibilityStep, eligibilityRequestId);
        }
    }

    @Override
    public CountryDataResponse updateDocument(CountryDataResponse response) throws UndoException, InterruptedException {
        if (addressStep2 == null) {
            addressStep2 = useCaseFactory.create(DocumentContracts.StpVerifyEidView.class);
            addressStep2.onNfcDataReceived(response);
        }
        // submitCountryData answers this id; setCountryData and submit both route there.
        return useCase.ask(this, addressStep2, addressRequestId2);
    }

    /**
     * Completes the OCR request without a scan result; openFallback routes here.
     */
    public void returnToOcr() {
        useCase.complete(ocrRequestId2);
    }

    @Override
    public DocumentSection validateDocuments(List<String> documentTypes, String userInputIdType, String country) throws InterruptedException, UndoException {
        // This is the first step of the flow: when its screen goes back, onFlowResult aborts the
        // whole use case instead of undoing a step.
        if (cardFetchStep == null) {
            cardFetchStep = useCaseFactory.create(DocumentContracts.StpCardHolderView.class);
            cardFetchStep.onDocumentsLoaded(documentTypes, userInputIdType, country);
        }
        return useCase.ask(this, cardFetchStep, cardFetchRequestId);
    }

    @Override
    public void showInvalidStaffId() throws UndoException, InterruptedException {
        // Expects cardFetchStep to exist from an earlier validateDocuments call. The input is
        // cleared and the use case reset before the same screen is asked again under
        // cardFetchRequestId. The new answer is not returned to the caller.
        cardFetchStep.clearInput();
        useCase.reset();
        useCase.ask(this, cardFetchStep, cardFetchRequestId);
    }

    /**
     * Called by resubmit and completeSuccess; it completes whichever of the duplicate-card or
     * eligibility asks is waiting.
     */
    public void returnToEligibility() {
        useCase.complete(eligibilityRequestId);
    }

    @Override
    public void showOcrResult(DocumentScanResult scanResult) {
        // Answers the ask made in findExistingCard.
        useCase.reply(ocrRequestId2, scanResult);
    }

    @Override
    public boolean isEidRead() {
        // Uses a reference comparison, so it is true only when bind stored the very instance that
        // fromCode returns for this code.
        return state == FlowState.fromCode(2018);
    }

    @Override
    public void showDocument(OnboardPayload onboardPayload) {
        useCase.reply(documentRequestId, onboardPayload);
    }

    @Override
    public void hideLoading() throws UndoException, InterruptedException {
        // Asks the liveness-confirm screen and discards the result. onFaceDone, reached from
        // confirmLiveness, completes retryRequestId2 for it.
        if (retryStep == null) {
            retryStep = useCaseFactory.create(DocumentContracts.StpLivenessConfirmView.class);
        }
        useCase.ask(this, retryStep, retryRequestId2);
    }

    @Override
    public void onFaceDone() {
        useCase.complete(retryRequestId2);
    }

    @Override
    public void showLoading() throws InterruptedException, UndoException {
        // Asks the update-info screen. returnToConsent, reached from continueAfterUpdateInfo,
        // completes consentRequestId2.
        if (consentStep == null) {
            consentStep = useCaseFactory.create(DocumentContracts.StpUpdateInfoView.class);
        }
        useCase.ask(this, consentStep, consentRequestId2);
    }

    public void returnToConsent() {
        useCase.complete(consentRequestId2);
    }

    public void submitDocumentList(List<KycDocument> documentList) {
        useCase.reply(documentsListRequestId, documentList);
    }

    @Override
    public OwnCard getCard() {
        // Unlike the other steps, this one is never asked: the selected card is read straight from
        // the screen.
        if (cardStep == null) {
            cardStep = useCaseFactory.create(DocumentContracts.CardChangeListener.class);
        }
        return cardStep.getSelectedCard();
    }

    public void submitKycApplication(String referenceNumber, String email, DfCountry nationality, Date issueDate, String identification, DfCountry countryOfIssue, String occupation, Date expiryDate, String projectOrEmployer, Date dateOfBirth, List<KycDocument> documents) {
        // The argument order must match the KycApplication constructor; showPersonalDetails maps
        // its positional parameters onto this order.
        KycApplication data = new KycApplication(
                referenceNumber,
                email,
                nationality,
                issueDate,
                identification,
                countryOfIssue,
                occupation,
                expiryDate,
                projectOrEmployer,
                dateOfBirth,
                documents);
        // Answers the ask made in buildDocumentData.
        useCase.reply(accountRequestId, data);
    }

    public void submitCountryData(CountryDataResponse response) {
        useCase.reply(addressRequestId2, response);
    }

    public void onReset(FlowState state) {
        // Reached from onAbort; finishes and drops every step screen.
        clear();
    }

    @Override
    public void showError(Exception e) {
        // Expects ocrStep to have been created by findExistingCard.
        if (e instanceof OCRException) {
            ocrStep.onOcrError();
        } else if (e instanceof EligibilityException || e instanceof DuplicateSrException || e instanceof PrimaryCardExpiredException || e instanceof DuplicateCardException) {
            // These four exceptions always go to the eligibility screen, which is created if
            // needed. It is then asked again under eligibilityRequestId.
            if (eligibilityStep == null) {
                eligibilityStep = useCaseFactory.create(DocumentContracts.StpErrorListener.class);
            }
            eligibilityStep.onError(e);
            try {
                // An interruption or undo while re-showing is printed, and the reset at the end
                // is skipped.
                useCase.ask(this, eligibilityStep, eligibilityRequestId);
            } catch (UndoException | InterruptedException e1) {
                e1.printStackTrace();
                if (e1 instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
        }
        // Otherwise the first active step in this order shows the error
        else if (eligibilityStep != null) {
            eligibilityStep.onError(e);
        } else if (duplicateCardStep != null) {
            duplicateCardStep.onError(e);
        } else if (cardApplyStep != null) {
            cardApplyStep.onError(e);
        } else if (accountStep != null) {
            accountStep.onError(e);
        } else if (addressStep2 != null) {
            addressStep2.onError(e);
        } else if (documentsListStep != null) {
            documentsListStep.onError(e);
        } else if (retryStep != null) {
            retryStep.onError(e);
        } else if (documentStep != null) {
            documentStep.onError(e);
        } else if (ocrStep != null) {
            // The scan screen gets showScanError instead of onError, and the exception is not
            // passed on.
            ocrStep.showScanError();
        } else if (consentStep != null) {
            consentStep.onError(e);
        } else if (cardFetchStep != null) {
            cardFetchStep.onError(e);
        } else if (cardStep != null) {
            cardStep.onError(e);
        }
        // Runs after every branch, including when no step was open, unless re-showing the error
        // step was interrupted or undone.
        useCase.reset();
    }

    /**
     * Reached from onComplete and from skip.
     */
    public void onClose(FlowState state) {
        clear();
    }

    @Override
    public void stop() {
        // Aborts without finishing any screens; onCancel, onStop and cancelScan all come here.
        useCase.abort();
    }

    @Override
    public void skip() {
        // Unlike stop(), this also finishes and drops every step screen through onClose.
        useCase.abort();
        onClose(state);
    }

    /**
     * Sets the use case used by every ask, reply and complete, and the state that isEidRead
     * checks; attach delegates here.
     */
    public void bind(FlowState state, Presenter useCase) {
        this.state = state;
        this.useCase = useCase;
    }

    /**
     * Final, so subclasses keep this teardown. Each open screen is finished before its field is
     * nulled, so the next step method builds a new screen rather than reusing a finished one.
     */
    public final void clear() {
        if (cardFetchStep != null) {
            cardFetchStep.finishScreen();
        }
        if (eligibilityStep != null) {
            eligibilityStep.finishScreen();
        }
        if (consentStep != null) {
            consentStep.finishScreen();
        }
        if (addressStep2 != null) {
            addressStep2.finishScreen();
        }
        if (duplicateCardStep != null) {
            duplicateCardStep.finishScreen();
        }
        if (retryStep != null) {
            retryStep.finishScreen();
        }
        if (documentStep != null) {
            documentStep.finishScreen();
        }
        if (ocrStep != null) {
            ocrStep.finishScreen();
        }
        if (cardApplyStep != null) {
            cardApplyStep.finishScreen();
        }
        if (documentsListStep != null) {
            documentsListStep.finishScreen();
        }
        if (accountStep != null) {
            accountStep.finishScreen();
        }
        cardFetchStep = null;
        eligibilityStep = null;
        consentStep = null;
        addressStep2 = null;
        accountStep = null;
        duplicateCardStep = null;
        retryStep = null;
        documentStep = null;
        ocrStep = null;
        cardApplyStep = null;
        documentsListStep = null;
    }

    public void onShown() {

    }

    public void onHidden() {

    }

    public void start(FlowState state) {
        // Only the first non-null step in this order shows loading, the same order as the fallback
        // in showError. With no step open, nothing happens. onFailed calls this.
        if (eligibilityStep != null) {
            eligibilityStep.showLoading();
        } else if (duplicateCardStep != null) {
            duplicateCardStep.showLoading();
        } else if (cardApplyStep != null) {
            cardApplyStep.showLoading();
        } else if (accountStep != null) {
            accountStep.showLoading();
        } else if (addressStep2 != null) {
            addressStep2.showLoading();
        } else if (documentsListStep != null) {
            documentsListStep.showLoading();
        } else if (retryStep != null) {
            retryStep.showLoading();
        } else if (documentStep != null) {
            documentStep.showLoading();
        } else if (ocrStep != null) {
            ocrStep.showLoading();
        } else if (consentStep != null) {
            consentStep.showLoading();
        } else if (cardFetchStep != null) {
            cardFetchStep.showLoading();
        } else if (cardStep != null) {
            cardStep.showLoading();
        }
    }

    public void stop(FlowState state) {
        // Mirror of start, hiding loading on the first open step; onLoaded calls this.
        if (eligibilityStep != null) {
            eligibilityStep.hideLoading();
        } else if (duplicateCardStep != null) {
            duplicateCardStep.hideLoading();
        } else if (cardApplyStep != null) {
            cardApplyStep.hideLoading();
        } else if (accountStep != null) {
            accountStep.hideLoading();
        } else if (addressStep2 != null) {
            addressStep2.hideLoading();
        } else if (documentsListStep != null) {
            documentsListStep.hideLoading();
        } else if (retryStep != null) {
            retryStep.hideLoading();
        } else if (documentStep != null) {
            documentStep.hideLoading();
        } else if (ocrStep != null) {
            ocrStep.hideLoading();
        } else if (consentStep != null) {
            consentStep.hideLoading();
        } else if (cardFetchStep != null) {
            cardFetchStep.hideLoading();
        } else if (cardStep != null) {
            cardStep.hideLoading();
        }
    }

    @Override
    public void onFlowResult(NavigationTarget step) {
        // Uses a reference comparison: the card fetch screen going back aborts the flow, while any
        // other screen is undone as one step.
        if (step == cardFetchStep) {
            useCase.abort();
        } else {
            useCase.undo(step);
        }
    }

    public void onChildRemoved(NavigationTarget step, boolean isCurrent) {
        // Only a current step is handled; a removed step that is not current keeps its field and
        // its screen.
        if (isCurrent) {
            if (step == cardFetchStep) {
                cardFetchStep = null;
            }
            if (step == eligibilityStep) {
                eligibilityStep = null;
            }
            if (step == consentStep) {
                consentStep = null;
            }
            if (step == addressStep2) {
                addressStep2 = null;
            }
            if (step == accountStep) {
                accountStep = null;
            }
            if (step == duplicateCardStep) {
                duplicateCardStep = null;
            }
            if (step == retryStep) {
                retryStep = null;
            }
            if (step == documentStep) {
                documentStep = null;
            }
            if (step == ocrStep) {
                ocrStep = null;
            }
            if (step == cardApplyStep) {
                cardApplyStep = null;
            }
            // idScanStep is inherited from IdScanPresenter and is dropped here as well.
            if (step == idScanStep) {
                idScanStep = null;
            }
            if (step == documentsListStep) {
                documentsListStep = null;
            }
            // The screen is finished even when it matched none of the fields.
            if (step != null) {
                step.finishScreen();
            }
        }
    }

    @Override
    public void attach(FlowState state, Presenter useCase) {
        bind(state, useCase);
    }

    @Override
    public void onFailed(FlowState state) {
        // onFailed shows loading and onLoaded hides it, through start and stop.
        start(state);
    }

    @Override
    public void onLoaded(FlowState state) {
        stop(state);
    }

    @Override
    public void onAbort(FlowState state) {
        // Abort and completion both end in clear, through onReset and onClose.
        onReset(state);
    }

    @Override
    public void onComplete(FlowState state) {
        onClose(state);
    }

    @Override
    public void onUndo(NavigationTarget step, boolean isCurrent) {
        onChildRemoved(step, isCurrent);
    }

    // DocumentContracts.StpFlowNavigator: what the STP screens report, each handed on to the step
    // of this flow that waits for it.

    @Override
    public void setPayload(OnboardPayload onboardPayload) {
        showDocument(onboardPayload);
    }

    @Override
    public void setDocumentScanResult(DocumentScanResult documentScanResult) {
        showOcrResult(documentScanResult);
    }

    @Override
    public void setApplicantProfile(ApplicantProfile applicantProfile) {
        submitApplicantProfile(applicantProfile);
    }

    @Override
    public void setDocuments(List<KycDocument> documents) {
        submitDocumentList(documents);
    }

    @Override
    public void setCountryData(CountryDataResponse countryDataResponse) {
        submitCountryData(countryDataResponse);
    }

    @Override
    public void submit(CountryDataResponse details) {
        submitCountryData(details);
    }

    @Override
    public void showPersonalDetails(String firstText, String secondText, DfCountry firstCountry, Date firstDate, String thirdText, DfCountry secondCountry, String fourthText, Date secondDate, String fifthText, Date thirdDate, List<KycDocument> documents) {
        // Positional mapping: firstText is the reference number, secondText the email, thirdText
        // the identification, fourthText the occupation and fifthText the project or employer. The
        // first and second countries are nationality and country of issue. The first and second
        // dates are issue and expiry, and the third is the date of birth.
        submitKycApplication(firstText, secondText, firstCountry, firstDate, thirdText, secondCountry, fourthText, secondDate, fifthText, thirdDate, documents);
    }

    @Override
    public void showUploadDocuments(String firstText, String secondText, boolean firstFlag, boolean secondFlag, List<KycDocument> documents) {
        // firstText becomes the country of issuance, secondText the saved identification,
        // firstFlag isPrimary and secondFlag showLogin.
        submitDocumentSection(firstText, secondText, firstFlag, secondFlag, documents);
    }

    /**
     * A screen going back: its step is undone (the card fetch step ends the flow).
     */
    @Override
    public void setNavigator(NavigationTarget navigationTarget) {
        onFlowResult(navigationTarget);
    }

    @Override
    public void removeListener(NavigationTarget listener) {
        // Takes the same path as setNavigator.
        onFlowResult(listener);
    }

    @Override
    public void onCancel() {
        stop();
    }

    @Override
    public void onStop() {
        stop();
    }

    @Override
    public void cancelScan() {
        stop();
    }

    /**
     * The scan step ends without a result, so the flow takes its no-scan path.
     */
    @Override
    public void openFallback() {
        returnToOcr();
    }

    @Override
    public void skipScan() {
        // Aborts and also clears screens, unlike cancelScan and onStop, which only abort.
        skip();
    }

    /**
     * The personal details step is undone, so the card scan before it shows again.
     */
    @Override
    public void startScan() {
        // Does nothing when the personal details step was never created or has already been
        // dropped.
        if (addressStep2 != null) {
            onFlowResult(addressStep2);
        }
    }

    @Override
    public void resubmit() {
        returnToEligibility();
    }

    @Override
    public void completeSuccess() {
        // Shares the eligibility completion with resubmit.
        returnToEligibility();
    }

    @Override
    public void confirmLiveness() {
        onFaceDone();
    }

    @Override
    public void continueAfterUpdateInfo() {
        returnToConsent();
    }
}
