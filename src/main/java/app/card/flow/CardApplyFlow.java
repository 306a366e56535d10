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

import stp.StpContracts;

/**
 * Drives the card application steps. Each step is created on first use and then reused until
 * cleared. Its setter arguments are applied only at creation, so later calls with other arguments
 * keep the first values.
 */
public class CardApplyFlow extends IdScanPresenter implements STPApplyCard.StpApplyCardUi<FlowState>, StpContracts.StpFlowNavigator, DataCallback<FlowState> {

    /**
     * Each id is looked up by its own index together with this class. Giving two fields the same
     * index would give two steps the same key.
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

    public StpContracts.CardFetchStep cardFetchStep;
    public StpContracts.EligibilityStep eligibilityStep;
    public StpContracts.ConsentStep consentStep;

    public StpContracts.OcrStep ocrStep;

    public StpContracts.DocumentStep documentStep;
    public StpContracts.RetryStep retryStep;

    public StpContracts.AddressStep addressStep2;
    public StpContracts.AccountStep accountStep;
    public StpContracts.DuplicateCardStep duplicateCardStep;
    public StpContracts.CardApplyStep cardApplyStep;
    public StpContracts.DocumentsListStep documentsListStep;
    public StpContracts.CardStep cardStep;
    public DocumentSection applicationData;

    @Inject
    public CardApplyFlow(Injector injector) {
        super(injector);
    }

    @Override
    public void submitDocumentSection(
            String countryOfIssuance,
            String savedIdentification,
            boolean isPrimary,
            boolean showLogin,
            List<KycDocument> documents) {
        // Kept on the flow so the submitted section stays reachable after the request completes.
        applicationData = new DocumentSection(countryOfIssuance, savedIdentification, isPrimary, showLogin, documents);
        // Completes the wait started in validateDocuments, which uses the same cardFetchRequestId.
        useCase.reply(cardFetchRequestId, applicationData);
    }

    @Override
    public DocumentScanResult findExistingCard(String idType, String countryCode) throws UndoException, InterruptedException {
        if (ocrStep == null) {
            ocrStep = factory.create(StpContracts.OcrStep.class);
            ocrStep.setDocument(idType, countryCode);
        }
        // Shows the scan step and returns what showOcrResult later submits under ocrRequestId2.
        return useCase.ask(this, ocrStep, ocrRequestId2);
    }

    @Override
    public ApplicantProfile createCardRequest(String iban, String selectedAlertOptions, boolean replacing, OwnCard card) throws UndoException, InterruptedException {
        if (cardApplyStep == null) {
            cardApplyStep = factory.create(StpContracts.CardApplyStep.class);
            cardApplyStep.setCardRequest(iban, selectedAlertOptions, replacing, card);
        }
        // Waits on cardRequestId. submitApplicantProfile supplies the result.
        return useCase.ask(this, cardApplyStep, cardRequestId);
    }

    @Override
    public void submitApplicantProfile(ApplicantProfile profile) {
        useCase.reply(cardRequestId, profile);
    }

    @Override
    public List<KycDocument> getDocumentList() throws UndoException, InterruptedException {
        if (documentsListStep == null) {
            documentsListStep = factory.create(StpContracts.DocumentsListStep.class);
        }
        // Completed by submitDocumentList under documentsListRequestId.
        return useCase.ask(this, documentsListStep, documentsListRequestId);
    }

    @Override
    public OnboardPayload checkCardStatus(String referenceId, String city, DocumentScanResult result) throws UndoException, InterruptedException {
        if (documentStep == null) {
            documentStep = factory.create(StpContracts.DocumentStep.class);
            documentStep.setScanResult(referenceId, city, result);
        }
        // Completed by showDocument under documentRequestId.
        return useCase.ask(this, documentStep, documentRequestId);
    }

    @Override
    public KycApplication buildDocumentData(boolean checkConsent, boolean addKyc, boolean updateApplicant) throws UndoException, InterruptedException {
        if (accountStep == null) {
            accountStep = factory.create(StpContracts.AccountStep.class);
            accountStep.setOptions(checkConsent, addKyc, updateApplicant);
        }
        // Completed by submitKycApplication under accountRequestId.
        return useCase.ask(this, accountStep, accountRequestId);
    }

    @Override
    public void navigateNext(ApiResponse response, Boolean forceSkip, OwnCard mergeData) throws UndoException, InterruptedException {
        // forceSkip is a boxed Boolean, so passing null throws on unboxing.
        if (!forceSkip) {
            if (duplicateCardStep == null) {
                duplicateCardStep = factory.create(StpContracts.DuplicateCardStep.class);
                duplicateCardStep.setResponse(response, mergeData);
            }
            // Both branches wait on eligibilityRequestId, so returnToEligibility covers the
            // duplicate-card step and the eligibility step alike.
            useCase.ask(this, duplicateCardStep, eligibilityRequestId);
        } else {
            if (eligibilityStep == null) {
                eligibilityStep = factory.create(StpContracts.EligibilityStep.class);
                // Requires response.getResponse() to be non-null. The value is only read when this
                // step is first created.
                eligibilityStep.setResult(true, response.getResponse().getValue());
            }
            useCase.ask(this, eligibilityStep, eligibilityRequestId);
        }
    }

    @Override
    public CountryDataResponse updateDocument(CountryDataResponse response) throws UndoException, InterruptedException {
        if (addressStep2 == null) {
            addressStep2 = factory.create(StpContracts.AddressStep.class);
            addressStep2.setCountryData(response);
        }
        // Completed by submitCountryData under addressRequestId2.
        return useCase.ask(this, addressStep2, addressRequestId2);
    }

    @Override
    public void returnToOcr() {
        useCase.complete(ocrRequestId2);
    }

    @Override
    public DocumentSection validateDocuments(List<String> documentTypes, String userInputIdType, String country) throws InterruptedException, UndoException {
        if (cardFetchStep == null) {
            cardFetchStep = factory.create(StpContracts.CardFetchStep.class);
            cardFetchStep.setDocumentTypes(documentTypes, userInputIdType, country);
        }
        // Completed by submitDocumentSection under cardFetchRequestId.
        return useCase.ask(this, cardFetchStep, cardFetchRequestId);
    }

    @Override
    public void showInvalidStaffId() throws UndoException, InterruptedException {
        // Requires validateDocuments to have run first, because cardFetchStep is used without a
        // null check. Input is cleared before the reset, and the same step is then shown again.
        cardFetchStep.clearInput();
        useCase.reset();
        useCase.ask(this, cardFetchStep, cardFetchRequestId);
    }

    @Override
    public void returnToEligibility() {
        useCase.complete(eligibilityRequestId);
    }

    @Override
    public void showOcrResult(DocumentScanResult scanResult) {
        useCase.reply(ocrRequestId2, scanResult);
    }

    @Override
    public boolean isEidRead() {
        return state == FlowState.fromCode(2018);
    }

    @Override
    public void showDocument(OnboardPayload onboardPayload) {
        useCase.reply(documentRequestId, onboardPayload);
    }

    @Override
    public void hideLoading() throws UndoException, InterruptedException {
        if (retryStep == null) {
            retryStep = factory.create(StpContracts.RetryStep.class);
        }
        useCase.ask(this, retryStep, retryRequestId2);
    }

    @Override
    public void onFaceDone() {
        useCase.complete(retryRequestId2);
    }

    @Override
    public void showLoading() throws InterruptedException, UndoException {
        if (consentStep == null) {
            consentStep = factory.create(StpContracts.ConsentStep.class);
        }
        useCase.ask(this, consentStep, consentRequestId2);
    }

    @Override
    public void returnToConsent() {
        useCase.complete(consentRequestId2);
    }

    @Override
    public void submitDocumentList(List<KycDocument> documentList) {
        useCase.reply(documentsListRequestId, documentList);
    }

    @Override
    public OwnCard getCard() {
        if (cardStep == null) {
            cardStep = factory.create(StpContracts.CardStep.class);
        }
        return cardStep.getCard();
    }

    @Override
    public void submitKycApplication(String referenceNumber, String email, DfCountry nationality, Date issueDate, String identification, DfCountry countryOfIssue, String occupation, Date expiryDate, String projectOrEmployer, Date dateOfBirth, List<KycDocument> documents) {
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
        useCase.reply(accountRequestId, data);
    }

    @Override
    public void submitCountryData(CountryDataResponse response) {
        useCase.reply(addressRequestId2, response);
    }

    @Override
    public void onReset(FlowState state) {
        clear();
    }

    @Override
    public void showError(Exception e) {
        // OCR errors go to an existing ocrStep, so one must already be open. They also skip the
        // fallback chain below.
        if (e instanceof OCRException) {
            ocrStep.retryScan();
        } else if (e instanceof EligibilityException || e instanceof DuplicateSrException || e instanceof PrimaryCardExpiredException || e instanceof DuplicateCardException) {
            // If the step is created here, setResult is never called on it. It only carries the
            // error.
            if (eligibilityStep == null) {
                eligibilityStep = factory.create(StpContracts.EligibilityStep.class);
            }
            eligibilityStep.showError(e);
            try {
                // An interruption or undo while re-showing is only printed. The reset at the end
                // still runs.
                useCase.ask(this, eligibilityStep, eligibilityRequestId);
            } catch (UndoException | InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        // Otherwise the first active step in this order shows the error
        else if (eligibilityStep != null) {
            eligibilityStep.showError(e);
        } else if (duplicateCardStep != null) {
            duplicateCardStep.showError(e);
        } else if (cardApplyStep != null) {
            cardApplyStep.showError(e);
        } else if (accountStep != null) {
            accountStep.showError(e);
        } else if (addressStep2 != null) {
            addressStep2.showError(e);
        } else if (documentsListStep != null) {
            documentsListStep.showError(e);
        } else if (retryStep != null) {
            retryStep.showError(e);
        } else if (documentStep != null) {
            documentStep.showError(e);
        } else if (ocrStep != null) {
            // The scan step gets no exception object and shows its own scan error.
            ocrStep.showScanError();
        } else if (consentStep != null) {
            consentStep.showError(e);
        } else if (cardFetchStep != null) {
            cardFetchStep.showError(e);
        } else if (cardStep != null) {
            cardStep.showError(e);
        }
        // Runs after every branch, including when no step was open.
        useCase.reset();
    }

    @Override
    public void onClose(FlowState state) {
        clear();
    }

    @Override
    public void stop() {
        useCase.abort();
    }

    @Override
    public void skip() {
        useCase.abort();
        // Aborts first, then clears all steps through onClose.
        onClose(state);
    }

    @Override
    public void bind(FlowState state, Presenter useCase) {
        this.state = state;
        this.useCase = useCase;
    }

    /**
     * Disposes every open step before dropping its reference. cardStep is neither disposed nor
     * nulled here, so getCard keeps the same step across a clear.
     */
    public final void clear() {
        if (cardFetchStep != null) {
            cardFetchStep.dispose();
        }
        if (eligibilityStep != null) {
            eligibilityStep.dispose();
        }
        if (consentStep != null) {
            consentStep.dispose();
        }
        if (addressStep2 != null) {
            addressStep2.dispose();
        }
        if (duplicateCardStep != null) {
            duplicateCardStep.dispose();
        }
        if (retryStep != null) {
            retryStep.dispose();
        }
        if (documentStep != null) {
            documentStep.dispose();
        }
        if (ocrStep != null) {
            ocrStep.dispose();
        }
        if (cardApplyStep != null) {
            cardApplyStep.dispose();
        }
        if (documentsListStep != null) {
            documentsListStep.dispose();
        }
        if (accountStep != null) {
            accountStep.dispose();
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

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void start(FlowState state) {
        // Only the first non-null step in this fixed order is resumed. stop(FlowState) and
        // showError walk the same order, so keep all three lists in sync.
        if (eligibilityStep != null) {
            eligibilityStep.resume();
        } else if (duplicateCardStep != null) {
            duplicateCardStep.resume();
        } else if (cardApplyStep != null) {
            cardApplyStep.resume();
        } else if (accountStep != null) {
            accountStep.resume();
        } else if (addressStep2 != null) {
            addressStep2.resume();
        } else if (documentsListStep != null) {
            documentsListStep.resume();
        } else if (retryStep != null) {
            retryStep.resume();
        } else if (documentStep != null) {
            documentStep.resume();
        } else if (ocrStep != null) {
            ocrStep.resume();
        } else if (consentStep != null) {
            consentStep.resume();
        } else if (cardFetchStep != null) {
            cardFetchStep.resume();
        } else if (cardStep != null) {
            cardStep.resume();
        }
    }

    @Override
    public void stop(FlowState state) {
        if (eligibilityStep != null) {
            eligibilityStep.pause();
        } else if (duplicateCardStep != null) {
            duplicateCardStep.pause();
        } else if (cardApplyStep != null) {
            cardApplyStep.pause();
        } else if (accountStep != null) {
            accountStep.pause();
        } else if (addressStep2 != null) {
            addressStep2.pause();
        } else if (documentsListStep != null) {
            documentsListStep.pause();
        } else if (retryStep != null) {
            retryStep.pause();
        } else if (documentStep != null) {
            documentStep.pause();
        } else if (ocrStep != null) {
            ocrStep.pause();
        } else if (consentStep != null) {
            consentStep.pause();
        } else if (cardFetchStep != null) {
            cardFetchStep.pause();
        } else if (cardStep != null) {
            cardStep.pause();
        }
    }

    @Override
    public void onFlowResult(NavigationTarget step) {
        // A result from the card fetch step ends the whole use case. Any other step's result is
        // passed on to the use case.
        if (step == cardFetchStep) {
            useCase.abort();
        } else {
            useCase.undo(step);
        }
    }

    @Override
    public void onChildRemoved(NavigationTarget step, boolean isCurrent) {
        // Steps are matched by reference, and only when the removed child is the current one.
        // Non-current removals leave fields and steps untouched.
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
            // idScanStep belongs to the parent presenter but is released here as well.
            if (step == idScanStep) {
                idScanStep = null;
            }
            if (step == documentsListStep) {
                documentsListStep = null;
            }
            // Any non-null step is disposed, even one that matches none of these fields.
            if (step != null) {
                step.finishScreen();
            }
        }
    }

}
